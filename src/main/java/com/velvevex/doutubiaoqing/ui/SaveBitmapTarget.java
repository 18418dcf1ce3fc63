package com.velvevex.doutubiaoqing.ui;

import android.graphics.Bitmap;

/**
 * Shares the file named at construction to WeChat through the owning task's activity, with the
 * loaded Bitmap as its thumbnail.
 */
class SaveBitmapTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
    final String fileName;
    final AlterPicActivity.ShareImageTask task;

    SaveBitmapTarget(AlterPicActivity.ShareImageTask task, String fileName) {
        this.task = task;
        this.fileName = fileName;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> animation) {
        // The file is shared only when the bitmap loads; this class adds no failure handling.
        this.task.activity.shareHelper.shareWxLocalImage(this.task.activity, this.fileName, bitmap);
    }
}
