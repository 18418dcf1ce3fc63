/*
 * Glide target for the bitmap loaded by PopActivity. Once the bitmap is ready, it is passed along
 * with the popup's context and picInfo.showIndexPic to shareHelper.shareWxGifUrl.
 */
package com.velvevex.doutubiaoqing.ui;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class PopImageTarget extends SimpleTarget<Bitmap> {
    final PopActivity popup;

    PopImageTarget(PopActivity popup) {
        this.popup = popup;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
        popup.shareHelper.shareWxGifUrl(popup.context, popup.picInfo.showIndexPic, bitmap);
    }
}
