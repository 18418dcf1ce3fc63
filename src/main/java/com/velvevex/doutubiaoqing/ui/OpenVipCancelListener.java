/*
 * When a dialog belonging to OpenVipDialogActivity is cancelled, calls start() on the shared
 * RequestManager instance. Neither the dialog argument nor the stored activity is used.
 */
package com.velvevex.doutubiaoqing.ui;

import android.content.DialogInterface;

import com.velvevex.doutubiaoqing.http.RequestManager;

class OpenVipCancelListener implements DialogInterface.OnCancelListener {
    final OpenVipDialogActivity activity;

    OpenVipCancelListener(OpenVipDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        RequestManager.getInstance().start();
    }
}
