/*
 * Opens QHBActivity with a server reply. Gson maps the body to ShareHBInfo, which is passed as the
 * extra "shareHBInfo" together with the constructor's isQb flag under "isQB". Failures are
 * ignored.
 */
package com.velvevex.doutubiaoqing;

import android.content.Intent;

import com.google.gson.Gson;
import com.velvevex.doutubiaoqing.bean.ShareHBInfo;
import com.velvevex.doutubiaoqing.http.ResponseCallback;
import com.velvevex.doutubiaoqing.ui.QHBActivity;

class RedPacketCallback implements ResponseCallback<String> {

    final MainActivity activity;
    /**
     * Fixed when the callback is built, and only forwarded as an Intent extra.
     */
    final boolean isQb;

    RedPacketCallback(MainActivity activity, boolean isQb) {
        this.activity = activity;
        this.isQb = isQb;
    }

    @Override
    public void onSuccess(int what, com.yolanda.nohttp.rest.Response<String> response) {
        ShareHBInfo shareHBInfo = new Gson().fromJson(response.get(), ShareHBInfo.class);
        Intent intent = new Intent(activity, QHBActivity.class);
        intent.putExtra("isQB", isQb);
        intent.putExtra("shareHBInfo", shareHBInfo);
        activity.startActivity(intent);
    }

    @Override
    public void onFailure(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

    }
}
