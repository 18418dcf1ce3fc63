/*
 * Glide listener for bitmap loads in AlterPicActivity, the still-image counterpart of the GIF
 * listener. A ready bitmap triggers addDefaultText. Returning false on ready and on error leaves
 * display and error handling to Glide.
 */
package com.velvevex.doutubiaoqing.ui;

import android.graphics.Bitmap;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class AlterPicImageListener implements RequestListener<String, Bitmap> {
    final AlterPicActivity activity;

    AlterPicImageListener(AlterPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap bitmap, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
        activity.addDefaultText();
        return false;
    }
}
