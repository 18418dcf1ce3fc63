/*
 * ShareSDK listener for shares started from AlterPicActivity2 that turns each outcome into one
 * short toast. The held activity is not read by any callback; the toasts go through AppUtils.
 */
package com.velvevex.doutubiaoqing.ui;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.velvevex.doutubiaoqing.gif.AppUtils;

/**
 * Shows one short toast per outcome of AlterPicActivity2's share: success, error or cancel.
 */
class ShareResultListener implements PlatformActionListener {
    final AlterPicActivity2 activity;

    ShareResultListener(AlterPicActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // Success toast; the platform, action and result map are not inspected.
        AppUtils.showToast(" 分享成功啦", false);
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        // The throwable is dropped, so the toast is the only trace of the failure.
        AppUtils.showToast(" 分享失败啦", false);
    }

    @Override
    public void onCancel(Platform platform, int action) {
        // A cancel gets its own message, distinct from a failure.
        AppUtils.showToast(" 分享取消了", false);
    }
}
