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
    public boolean onException(Exception e, String s, Target<GifDrawable> mTarget, boolean b) {
        return false;
    }

    @Override
    public boolean onResourceReady(GifDrawable drawable, String s, Target<GifDrawable> mTarget, boolean b, boolean b1) {
        activity.addDefaultText();
        return false;
    }
}
