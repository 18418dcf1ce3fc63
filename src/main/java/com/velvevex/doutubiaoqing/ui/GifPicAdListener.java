/*
 * Drives GifPicActivity's ad container from banner ad events: a shown ad makes adrl visible and
 * marks adShown, and a failed or closed ad hides it. Ready, click and switch events do nothing.
 */
package com.velvevex.doutubiaoqing.ui;

import android.view.View;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;

import org.json.JSONObject;

class GifPicAdListener implements AdViewListener {

  final GifPicActivity activity;

  GifPicAdListener(GifPicActivity target) {
    activity = target;
  }

  @Override
  public void onAdReady(AdView adView) {

  }

  @Override
  public void onAdShow(JSONObject info) {
    activity.adrl.setVisibility(View.VISIBLE);
    // adShown is set here only. Close or failure hides the container but leaves the flag true.
    activity.adShown = true;
  }

  @Override
  public void onAdClick(JSONObject info) {

  }

  @Override
  public void onAdFailed(String reason) {
    // GONE rather than INVISIBLE, so the empty container takes no layout space.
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
