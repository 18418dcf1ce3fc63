package com.velvevex.doutubiaoqing.ui;

import android.graphics.Bitmap;

/**
 * Receives a loaded Bitmap and starts the share task with it. AlterPicBytesTarget does the same
 * with raw bytes.
 */
class AlterPicBitmapTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
    final AlterPicActivity activity;

    AlterPicBitmapTarget(AlterPicActivity alterPicActivity) {
        this.activity = alterPicActivity;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> animation) {
        // The task is given the bitmap and null bytes; each load replaces activity.mergeTask with
        // a new task.
        this.activity.mergeTask = this.activity.new ShareImageTask(null, bitmap);
        this.activity.mergeTask.execute(new String[0]);
    }
}
