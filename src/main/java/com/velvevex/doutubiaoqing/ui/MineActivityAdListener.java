/*
 * Ad banner callbacks for MineActivity. The banner container adrl is shown and adLoaded is set
 * when an ad is displayed, and the container is hidden when loading fails or the ad is closed.
 * Ready, click and switch events are ignored.
 */
package com.velvevex.doutubiaoqing.ui;

import android.view.View;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;

import org.json.JSONObject;

class MineActivityAdListener implements AdViewListener {
    final MineActivity activity;

    MineActivityAdListener(MineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdReady(AdView ad) {
    }

    @Override
    public void onAdShow(JSONObject info) {
        activity.adrl.setVisibility(View.VISIBLE);
        // This listener only ever sets adLoaded to true; a later close or failure leaves it true.
        activity.adLoaded = true;
    }

    @Override
    public void onAdClick(JSONObject info) { }
    @Override
    public void onAdFailed(String reason) {
        activity.adrl.setVisibility(View.GONE);
    }
    @Override
    public void onAdSwitch() {
    }
    @Override
    public void onAdClose(JSONObject info) {
        activity.adrl.setVisibility(View.GONE);
    }
}
