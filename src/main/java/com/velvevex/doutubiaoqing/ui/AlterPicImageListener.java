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
    public boolean onException(Exception e, String s, Target<Bitmap> mTarget, boolean b) {
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap bitmap, String s, Target<Bitmap> mTarget, boolean b, boolean b1) {
        activity.addDefaultText();
        return false;
    }
}
