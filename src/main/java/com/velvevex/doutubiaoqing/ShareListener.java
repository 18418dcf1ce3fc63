/*
 * Receives the three IUiListener outcomes of a tauth request (complete, error and cancel) and logs
 * a distinct info message for each under tag "ww", ignoring the response and error details.
 */
package com.velvevex.doutubiaoqing;

import android.util.Log;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class ShareListener implements  IUiListener {
    final TestActivity activity;

    ShareListener(TestActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onComplete(Object response) {
        Log.i("ww", "分享成功了");
    }

    @Override
    public void onError(UiError error) {
        Log.i("ww", "分享失败了");
    }

    @Override
    public void onCancel() {
        Log.i("ww", "分享取消了");
    }
}
