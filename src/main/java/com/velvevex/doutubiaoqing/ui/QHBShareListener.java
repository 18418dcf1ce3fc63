/*
 * Share result listener for QHBActivity. A completed share reports success to the activity with
 * the "WX_SHARE_SUCCEE" tag. Errors and cancellations are only logged, as "share failed" and
 * "share cancelled", and leave the activity untouched.
 */
package com.velvevex.doutubiaoqing.ui;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QHBShareListener implements IUiListener {
    final QHBActivity activity;

    QHBShareListener(QHBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Object response) {
        activity.onShareSuccess("WX_SHARE_SUCCEE");
    }

    @Override
    public void onError(UiError error) {
        com.velvevex.doutubiaoqing.gif.LogUtil.log("分享失败了");
    }

    @Override
    public void onCancel() {
        com.velvevex.doutubiaoqing.gif.LogUtil.log("分享取消了");
    }
}
