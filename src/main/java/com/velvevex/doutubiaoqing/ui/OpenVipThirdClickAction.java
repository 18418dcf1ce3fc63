/*
 * Debounced click action bound by OpenVipDialogActivity's binder. Clicks that pass the debounce
 * are forwarded, with their view, to the activity's onClick method.
 */
package com.velvevex.doutubiaoqing.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OpenVipThirdClickAction extends DebouncingOnClickListener {
    final OpenVipDialogActivity$$ViewBinder binder;
final OpenVipDialogActivity activity;

    OpenVipThirdClickAction(OpenVipDialogActivity$$ViewBinder binder, OpenVipDialogActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
