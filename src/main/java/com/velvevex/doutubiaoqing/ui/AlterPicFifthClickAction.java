/*
 * Debounced click handler that the AlterPicActivity view binder attaches to one of its views. Each
 * accepted click passes the clicked view on to the activity's shared onClick.
 */
package com.velvevex.doutubiaoqing.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AlterPicFifthClickAction extends DebouncingOnClickListener {
    final AlterPicActivity$$ViewBinder binder;
final AlterPicActivity activity;

    AlterPicFifthClickAction(AlterPicActivity$$ViewBinder binder, AlterPicActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
