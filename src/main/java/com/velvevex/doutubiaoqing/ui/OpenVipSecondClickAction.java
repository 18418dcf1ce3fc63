/*
 * One of the debounced click actions for OpenVipDialogActivity. The clicked view goes to the
 * activity's shared onClick, which receives all of these bound clicks.
 */
package com.velvevex.doutubiaoqing.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OpenVipSecondClickAction extends DebouncingOnClickListener {
    final OpenVipDialogActivity$$ViewBinder binder;
final OpenVipDialogActivity activity;

    OpenVipSecondClickAction(OpenVipDialogActivity$$ViewBinder binder, OpenVipDialogActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
