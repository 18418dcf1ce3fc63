/*
 * Shows or hides the main activity's ad container from ad SDK events. A shown ad makes it visible
 * and marks the ad as loaded, while a failure or a close hides it. Ready, click and switch events
 * do nothing.
 */
package com.velvevex.doutubiaoqing;

import android.view.View;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;

import org.json.JSONObject;

class AdVisibilityListener implements AdViewListener {

    final MainActivity activity;

    AdVisibilityListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * 广告已经渲染
     *
     * @param adView : 返回广告View
     */
    @Override
    public void onAdReady(AdView adView) {

    }

    /**
     * 广告展示
     */
    @Override
    public void onAdShow(JSONObject info) {
        activity.adRl.setVisibility(View.VISIBLE);
        // adLoaded is set only here; neither the failure handler nor the close handler in this
        // listener resets it.
        activity.adLoaded = true;
    }

    /**
     * 广告被点击
     */
    @Override
    public void onAdClick(JSONObject info) {
    }

    /**
     * 广告加载失败
     */
    @Override
    public void onAdFailed(String reason) {
        activity.adRl.setVisibility(View.GONE);
    }

    /**
     * 广告切换
     */
    @Override
    public void onAdSwitch() {
    }

    /**
     * 广告关闭
     */
    @Override
    public void onAdClose(JSONObject info) {
        activity.adRl.setVisibility(View.GONE);
    }
}
