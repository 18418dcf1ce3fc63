/*
 * Ad banner callbacks for PopActivity. When an ad shows, the popup grows to 207 dp, reveals the ad
 * container adrl and sets adShown. A failure or close hides the container again, and the remaining
 * events are ignored.
 */
package com.velvevex.doutubiaoqing.ui;

import android.view.View;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.velvevex.doutubiaoqing.gif.ImageUtils;

import org.json.JSONObject;

class PopAdListener implements AdViewListener {
    final PopActivity popup;

    PopAdListener(PopActivity popup) {
        this.popup = popup;
    }

    @Override
    public void onAdReady(AdView ad) { }
    @Override
    public void onAdShow(JSONObject info) {
        // dpToPx turns the 207 dp height into pixels for the current screen; update() is called
        // after the height and visibility changes so the popup picks them up.
        int height = ImageUtils.dpToPx(popup.context, 207.0F);
        popup.setHeight(height); popup.adrl.setVisibility(View.VISIBLE);
        popup.update();
        popup.adShown = true;
    }

    @Override
    public void onAdClick(JSONObject info) { }
    @Override
    public void onAdFailed(String reason) {
        popup.adrl.setVisibility(View.GONE);
    }
    @Override
    public void onAdSwitch() { }
    @Override
    public void onAdClose(JSONObject info) {
        popup.adrl.setVisibility(View.GONE);
    }
}
