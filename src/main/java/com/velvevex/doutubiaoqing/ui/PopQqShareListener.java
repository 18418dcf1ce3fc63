package com.velvevex.doutubiaoqing.ui;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.velvevex.doutubiaoqing.gif.LogUtil;

/**
 * QQ share result for the picture popup: whatever the outcome, the popup closes.
 */
class PopQqShareListener implements IUiListener {
    final PopActivity activity;

    PopQqShareListener(PopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Object o) {
        activity.dismiss();
    }

    @Override
    public void onError(UiError uiError) {
        LogUtil.log("分享失败了");
        activity.dismiss();
    }

    @Override
    public void onCancel() {
        LogUtil.log("分享取消了");
        activity.dismiss();
    }
}
