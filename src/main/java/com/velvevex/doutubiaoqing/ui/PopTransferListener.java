package com.velvevex.doutubiaoqing.ui;

import com.yolanda.nohttp.download.DownloadListener;
import com.yolanda.nohttp.Headers;
import com.velvevex.doutubiaoqing.gif.ShareHelper;

class PopTransferListener implements DownloadListener {
    final PopActivity activity;

    PopTransferListener(PopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadError(int arg0, Exception arg1) {
        activity.dismiss();
    }

    @Override
    public void onStart(int arg0, boolean arg1, long arg2, Headers arg3, long arg4) {
        activity.dismiss();
    }

    @Override
    public void onProgress(int arg0, int arg1, long arg2) {
        activity.dismiss();
    }

    @Override
    public void onFinish(int arg0, String arg1) {
        ShareHelper helper = new ShareHelper();
        helper.shareImageToQQ(activity.context, arg1);
    }

    @Override
    public void onCancel(int arg0) {
        activity.dismiss();
    }
}
