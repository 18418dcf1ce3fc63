/*
 * Reports the outcome of a Umeng share started from AlterPicDialogActivity as a short toast, with
 * one message each for result, error and cancel, whatever the share platform.
 */
package com.velvevex.doutubiaoqing.ui;

import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class AlterPicShareListener implements UMShareListener {
    final AlterPicDialogActivity activity;

    AlterPicShareListener(AlterPicDialogActivity alterPicDialogActivity) {
        this.activity = alterPicDialogActivity;
    }

    @Override
    public void onResult(SHARE_MEDIA media) {
        Toast.makeText(this.activity, " 分享成功啦", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(SHARE_MEDIA media, Throwable throwable) {
        // The throwable is not shown or logged; the user sees only the fixed error toast.
        Toast.makeText(this.activity, " 分享失败啦", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA media) {
        Toast.makeText(this.activity, " 分享取消了", Toast.LENGTH_SHORT).show();
    }
}
