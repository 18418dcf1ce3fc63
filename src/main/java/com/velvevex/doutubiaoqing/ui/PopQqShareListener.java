/*
 * Tencent UI listener for a QQ share started from PopActivity: each of its three outcomes closes
 * the popup. Errors and cancels are logged first.
 */
package com.velvevex.doutubiaoqing.ui;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.velvevex.doutubiaoqing.gif.LogUtil;

/**
 * QQ share result for the picture popup: whatever the outcome, the popup closes.
 */
class PopQqShareListener implements IUiListener {
    final PopActivity popup;

    PopQqShareListener(PopActivity popup) {
        this.popup = popup;
    }

    @Override
    public void onComplete(Object response) {
        // A completed share closes the popup without any log line.
        popup.dismiss();
    }

    @Override
    public void onError(UiError error) {
        LogUtil.log("分享失败了");
        popup.dismiss();
    }

    @Override
    public void onCancel() {
        LogUtil.log("分享取消了");
        popup.dismiss();
    }
}
