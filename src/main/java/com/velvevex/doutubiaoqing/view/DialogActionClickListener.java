/*
 * Butter Knife click handler: DebouncingOnClickListener drops rapid repeat clicks, and doClick
 * passes the view on to the activity's onClick.
 */
package com.velvevex.doutubiaoqing.view;

import android.view.View;

class DialogActionClickListener extends butterknife.internal.DebouncingOnClickListener {
    final CustomDialogActivity$$ViewBinder binder;

    final CustomDialogActivity activity;

    DialogActionClickListener(CustomDialogActivity$$ViewBinder binder, CustomDialogActivity target) {
        this.binder = binder;
        this.activity = target;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
