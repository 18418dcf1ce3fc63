/*
 * Splash ad callbacks for SplashActiviy. When the ad is dismissed, the activity calls
 * tryJumpToMain; when the ad fails, it calls jumpToMain directly. Presenting and clicking the ad
 * change nothing.
 */
package com.velvevex.doutubiaoqing.ui;

import com.baidu.mobads.SplashAdListener;

class SplashAdListener2 implements SplashAdListener {
    final SplashActiviy activity;

    SplashAdListener2(SplashActiviy activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissed() {
        activity.tryJumpToMain();
    }

    @Override
    public void onAdFailed(String reason) {
        activity.jumpToMain();
    }

    @Override
    public void onAdPresent() {
    }

    @Override
    public void onAdClick() {
    }

}
