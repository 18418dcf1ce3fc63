package com.velvevex.doutubiaoqing.ui;

import com.bumptech.glide.load.resource.d.b_2;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class AlterPicDrawableListener implements RequestListener<String, b_2> {
    final AlterPicActivity activity;

    AlterPicDrawableListener(AlterPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onException(Exception e, String s, Target<b_2> mTarget, boolean b) {
        return false;
    }

    @Override
    public boolean onResourceReady(b_2 drawable, String s, Target<b_2> mTarget, boolean b, boolean b1) {
        activity.addDefaultText();
        return false;
    }
}
