package com.velvevex.doutubiaoqing.ui;

import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Shows one short toast per share outcome: success, error or cancel.
 */
class AlterPicShareListener implements UMShareListener {
    final AlterPicDialogActivity activity;

    AlterPicShareListener(AlterPicDialogActivity alterPicDialogActivity) {
        this.activity = alterPicDialogActivity;
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        Toast.makeText(this.activity, " 分享成功啦", 0).show();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        // The throwable is not logged or shown.
        Toast.makeText(this.activity, " 分享失败啦", 0).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        Toast.makeText(this.activity, " 分享取消了", 0).show();
    }
}
