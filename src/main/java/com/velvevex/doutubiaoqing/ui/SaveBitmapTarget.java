package com.velvevex.doutubiaoqing.ui;

import android.graphics.Bitmap;

/**
 * Saves a loaded Bitmap through the owning task's activity, under a file name fixed at
 * construction.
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
        // The bitmap is saved only on success; this class adds no failure handling.
        this.task.activity.shareHelper.shareWxLocalImage(this.task.activity, this.fileName, bitmap);
    }
}
