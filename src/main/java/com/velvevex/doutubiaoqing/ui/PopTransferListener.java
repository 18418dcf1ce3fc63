package com.velvevex.doutubiaoqing.ui;

import com.c.a.e.d;
import com.c.a.l;
import com.velvevex.doutubiaoqing.gif.ShareHelper;

class PopTransferListener implements d {
    final PopActivity activity;

    PopTransferListener(PopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int arg0, Exception arg1) {
        activity.dismiss();
    }

    @Override
    public void a(int arg0, boolean arg1, long arg2, l arg3, long arg4) {
        activity.dismiss();
    }

    @Override
    public void a(int arg0, int arg1, long arg2) {
        activity.dismiss();
    }

    @Override
    public void a(int arg0, String arg1) {
        ShareHelper helper = new ShareHelper();
        helper.shareImageToQQ(activity.context, arg1);
    }

    @Override
    public void a(int arg0) {
        activity.dismiss();
    }
}
