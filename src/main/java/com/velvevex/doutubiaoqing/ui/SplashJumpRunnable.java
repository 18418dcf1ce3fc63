/*
 * Runnable that leaves the splash screen. It launches MainActivity through MiscUtils, then
 * finishes SplashActiviy so it drops off the back stack.
 */
package com.velvevex.doutubiaoqing.ui;

import com.velvevex.doutubiaoqing.MainActivity;
import com.velvevex.doutubiaoqing.gif.MiscUtils;

class SplashJumpRunnable implements Runnable {
    final SplashActiviy activity;

    SplashJumpRunnable(SplashActiviy activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MiscUtils.launchActivity(activity, MainActivity.class);
        activity.finish();
    }
}
