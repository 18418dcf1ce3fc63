/*
 * Receives image bytes loaded by Glide for AlterPicActivity and starts a ShareImageTask with them,
 * or shows a short toast when the load fails.
 */
package com.velvevex.doutubiaoqing.ui;

import android.graphics.drawable.Drawable;
import android.widget.Toast;

class AlterPicBytesTarget extends com.bumptech.glide.request.target.SimpleTarget<byte[]> {
    final AlterPicActivity activity;

    AlterPicBytesTarget(AlterPicActivity alterPicActivity) {
        this.activity = alterPicActivity;
    }

    @Override
    public void onResourceReady(byte[] bytes, com.bumptech.glide.request.animation.GlideAnimation<? super byte[]> animation) {
        // The task gets the bytes and a null bitmap, and it is stored in mergeTask before execute,
        // so the activity holds a reference to the running task.
        this.activity.mergeTask = this.activity.new ShareImageTask(bytes, null);
        this.activity.mergeTask.execute(new String[0]);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
        // The toast is shown after the superclass handling of the failure has run.
        Toast.makeText(this.activity, " 合成失败", Toast.LENGTH_SHORT).show();
    }
}
