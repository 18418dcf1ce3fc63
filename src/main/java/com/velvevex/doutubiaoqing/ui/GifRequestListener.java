/*
 * Glide listener on the GIF load that has the caption sticker placed once the animated picture is
 * ready. Neither callback consumes the event, so Glide still updates the target itself.
 */
package com.velvevex.doutubiaoqing.ui;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Once the GIF shows, AlterPicActivity2 puts the caption sticker on it.
 */
class GifRequestListener implements RequestListener<String, GifDrawable> {
    final AlterPicActivity2 activity;

    GifRequestListener(AlterPicActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public boolean onException(Exception e, String model, Target<GifDrawable> target, boolean isFirstResource) {
        // False leaves the failure to Glide's default handling. No sticker is placed when the load
        // fails.
        return false;
    }

    @Override
    public boolean onResourceReady(GifDrawable resource, String model, Target<GifDrawable> target,
                                   boolean isFromMemoryCache, boolean isFirstResource) {
        activity.updateStickerText();
        // False lets Glide put the drawable on the target as usual; the sticker is set up
        // alongside it.
        return false;
    }
}
