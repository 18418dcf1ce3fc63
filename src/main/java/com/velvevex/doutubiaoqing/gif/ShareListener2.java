/*
 * Reports the outcome of a share through the UMeng social library as a short toast, with one fixed
 * message each for success, error and cancel. It uses the application context, so it needs no
 * activity reference.
 */
package com.velvevex.doutubiaoqing.gif;

import android.widget.Toast;

import com.velvevex.doutubiaoqing.MyApplication;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

 final class ShareListener2 implements UMShareListener {

    @Override
    public void onResult(SHARE_MEDIA platform) {
        Toast.makeText(MyApplication.appContext, " 分享成功啦", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable throwable) {
        Toast.makeText(MyApplication.appContext, " 分享失败啦", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        Toast.makeText(MyApplication.appContext, " 分享取消了", Toast.LENGTH_SHORT).show();
    }
}
