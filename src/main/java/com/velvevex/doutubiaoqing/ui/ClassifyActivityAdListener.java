/*
 * Shows ClassifyActivity's ad container adrl when a Baidu ad is displayed and hides it with GONE
 * when the ad fails or is closed, so no empty space stays in the layout; the other ad events are
 * ignored.
 */
package com.velvevex.doutubiaoqing.ui;

import android.view.View;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;

import org.json.JSONObject;

/**
 * Same ad handling as BaseActivity, for ClassifyActivity.
 */
class ClassifyActivityAdListener implements AdViewListener {
    final ClassifyActivity activity;

    ClassifyActivityAdListener(ClassifyActivity classifyActivity) {
        this.activity = classifyActivity;
    }

    @Override
    public void onAdReady(AdView adView) {
    }

    @Override
    public void onAdShow(JSONObject info) {
        this.activity.adrl.setVisibility(View.VISIBLE);
        // adShown only ever becomes true here.
        this.activity.adShown = true;
    }

    @Override
    public void onAdClick(JSONObject info) {
    }

    @Override
    public void onAdFailed(String reason) {
        // The failure reason is not used; the container simply collapses.
        this.activity.adrl.setVisibility(View.GONE);
    }

    @Override
    public void onAdSwitch() {
    }

    @Override
    public void onAdClose(JSONObject info) {
        // Closing the ad hides the container but does not reset adShown.
        this.activity.adrl.setVisibility(View.GONE);
    }
}
