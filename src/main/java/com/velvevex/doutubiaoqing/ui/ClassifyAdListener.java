/*
 * Drives ClassifyActivity2's ad container from banner ad events: a shown ad makes adrl visible and
 * sets adShown, while a failed or closed ad hides adrl.
 */
package com.velvevex.doutubiaoqing.ui;

import android.view.View;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;

import org.json.JSONObject;

class ClassifyAdListener implements AdViewListener {

  final ClassifyActivity2 activity;

  ClassifyAdListener(ClassifyActivity2 target) {
    activity= target;
  }

  @Override
  public void onAdReady(AdView adView) {

  }

  @Override
  public void onAdShow(JSONObject info) {
    activity.adrl.setVisibility(View.VISIBLE);
    // Only onAdShow touches adShown; failure and close leave the flag as it was.
    activity.adShown = true;
  }

  @Override
  public void onAdClick(JSONObject info) {

  }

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
