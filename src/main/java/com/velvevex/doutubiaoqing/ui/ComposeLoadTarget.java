/*
 * Glide target for the still-picture path of composing: once the original bitmap has been decoded,
 * it builds and starts the activity's compose task.
 */
package com.velvevex.doutubiaoqing.ui;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Receives the original still picture and starts the compose task with it.
 */
class ComposeLoadTarget extends SimpleTarget<Bitmap> {
    final AlterPicActivity2 activity;

    ComposeLoadTarget(AlterPicActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
        // A null byte array with a bitmap selects the still path; GifBytesTarget passes the bytes
        // and null instead. The new task replaces whatever composeTask held before.
        activity.composeTask = activity.new ComposeTask(null, bitmap);
        activity.composeTask.execute();
    }
}
