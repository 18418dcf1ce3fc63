package com.velvevex.doutubiaoqing.ui;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class PopImageTarget extends SimpleTarget<Bitmap> {
    final PopActivity activity;

    PopImageTarget(PopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> arg1) {
        activity.imageLoader.shareWxGifUrl(activity.context, activity.picInfo.showIndexPic, bitmap);
    }
}
