/*
 * Keeps BaseActivity's ad container in step with the Baidu ad view: adrl becomes visible when an
 * ad shows and is hidden when loading fails or the ad is closed. Ready, click and switch events
 * change nothing.
 */
package com.velvevex.doutubiaoqing.ui;

import android.view.View;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;

import org.json.JSONObject;

class BaseActivityAdListener implements AdViewListener {
    final BaseActivity activity;

    BaseActivityAdListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onAdReady(AdView adView) {
    }

    @Override
    public void onAdShow(JSONObject info) {
        this.activity.adrl.setVisibility(View.VISIBLE);
        // adShown is set only here and never reset by this listener.
        this.activity.adShown = true;
    }

    @Override
    public void onAdClick(JSONObject info) {
    }

    @Override
    public void onAdFailed(String reason) {
        // GONE rather than INVISIBLE, so the empty container takes no layout space; the failure
        // reason is not used.
        this.activity.adrl.setVisibility(View.GONE);
    }

    @Override
    public void onAdSwitch() {
    }

    @Override
    public void onAdClose(JSONObject info) {
        // Closing hides the container but leaves adShown as it was.
        this.activity.adrl.setVisibility(View.GONE);
    }
}
