package com.velvevex.doutubiaoqing.ui;

import android.view.View;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.velvevex.doutubiaoqing.gif.ImageUtils;

import org.json.JSONObject;

class PopAdListener implements AdViewListener {
    final PopActivity activity;

    PopAdListener(PopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdReady(AdView ad) { }
    @Override
    public void onAdShow(JSONObject info) {
        int height = ImageUtils.dpToPx(activity.context, 207.0F);
        activity.setHeight(height); activity.adrl .setVisibility(View.VISIBLE);
        activity.update();
        activity.adShown = true;
    }

    @Override
    public void onAdClick(JSONObject info) { }
    @Override
    public void onAdFailed(String reason) {
        activity.adrl.setVisibility(View.GONE);
    }
    @Override
    public void onAdSwitch() { }
    @Override
    public void onAdClose(JSONObject info) {
        activity.adrl.setVisibility(View.GONE);
    }
}
