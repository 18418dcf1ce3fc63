/*
 * Download listener for PopActivity. Start, every progress update, error and cancel each call
 * dismiss on the popup, so the popup is dismissed as soon as the download begins. When the file is
 * finished, a new ShareHelper shares it by its path through shareImageToQQ.
 */
package com.velvevex.doutubiaoqing.ui;

import com.yolanda.nohttp.download.DownloadListener;
import com.yolanda.nohttp.Headers;
import com.velvevex.doutubiaoqing.gif.ShareHelper;

class PopTransferListener implements DownloadListener {
    final PopActivity popup;

    PopTransferListener(PopActivity popup) {
        this.popup = popup;
    }

    @Override
    public void onDownloadError(int what, Exception exception) {
        popup.dismiss();
    }

    @Override
    public void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount) {
        popup.dismiss();
    }

    @Override
    public void onProgress(int what, int progress, long fileCount) {
        popup.dismiss();
    }

    @Override
    public void onFinish(int what, String filePath) {
        ShareHelper helper = new ShareHelper();
        helper.shareImageToQQ(popup.context, filePath);
    }

    @Override
    public void onCancel(int what) {
        popup.dismiss();
    }
}
