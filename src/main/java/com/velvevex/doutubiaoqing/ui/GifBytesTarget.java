package com.velvevex.doutubiaoqing.ui;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Receives the raw bytes of the GIF to compose and starts the compose task with them.
 */
class GifBytesTarget extends SimpleTarget<byte[]> {
    final AlterPicActivity2 activity;

    GifBytesTarget(AlterPicActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(byte[] bytes, GlideAnimation<? super byte[]> animation) {
        activity.composeTask = activity.new ComposeTask(bytes, null);
        activity.composeTask.execute();
    }
}
