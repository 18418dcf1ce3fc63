/*
 * Glide listener for GIF loads started by AlterPicActivity. When a GIF is ready, it asks the
 * activity to add its default text. Both the ready and error callbacks return false, so Glide
 * still updates the target and handles errors in its usual way.
 */
package com.velvevex.doutubiaoqing.ui;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class AlterPicDrawableListener implements RequestListener<String, GifDrawable> {
    final AlterPicActivity activity;

    AlterPicDrawableListener(AlterPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onException(Exception e, String model, Target<GifDrawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(GifDrawable drawable, String model, Target<GifDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        activity.addDefaultText();
        return false;
    }
}
