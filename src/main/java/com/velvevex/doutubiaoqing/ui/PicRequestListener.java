/*
 * Glide listener on the still-picture load: once the bitmap is ready, the activity places its
 * caption sticker, and Glide still shows the bitmap itself.
 */
package com.velvevex.doutubiaoqing.ui;

import android.graphics.Bitmap;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Once the still picture shows, AlterPicActivity2 puts the caption sticker on it.
 */
class PicRequestListener implements RequestListener<String, Bitmap> {
    final AlterPicActivity2 activity;

    PicRequestListener(AlterPicActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
        // False leaves the failure to Glide's default handling, and no sticker is placed.
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache,
                                   boolean isFirstResource) {
        activity.updateStickerText();
        // False lets Glide set the bitmap on the target as usual.
        return false;
    }
}
