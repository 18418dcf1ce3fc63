/*
 * Routes clicks on views bound through AlterPicActivity2's view binder to the activity's onClick,
 * which tells them apart by view id; the debouncing base class ignores a click arriving before the
 * previous one's reset has run.
 */
package com.velvevex.doutubiaoqing.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a bound view's click to AlterPicActivity2.onClick.
 */
class AlterPic2ClickListener extends DebouncingOnClickListener {
    final AlterPicActivity2$$ViewBinder binder;
    final AlterPicActivity2 activity;

    AlterPic2ClickListener(AlterPicActivity2$$ViewBinder binder, AlterPicActivity2 activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
