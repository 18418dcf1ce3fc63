/*
 * Shows a splash screen while a splash ad loads into adsRl, then opens the main screen and closes
 * itself. The readyToJump flag is reset in onPause and set in onResume, so the switch to the main
 * screen waits until the activity is in the foreground.
 */
package com.velvevex.doutubiaoqing.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobads.SplashAd;
import com.velvevex.doutubiaoqing.MainActivity;
import com.velvevex.doutubiaoqing.R;

public class SplashActiviy extends Activity {

    @BindView(R.id.adsRl)
    RelativeLayout adsRl;
    @BindView(R.id.splash_rl)
    RelativeLayout splashRl;
    Handler handler = new Handler();
    @BindView(R.id.splash_iv)
    ImageView splashIv;
    /**
     * Set to true by onResume or by the first tryJumpToMain call, and set to false by onPause.
     */
    public boolean readyToJump = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        splashRl.setVisibility(View.VISIBLE);
        splashIv.setVisibility(View.GONE);
        loadSplashAd();
    }

    private void scheduleJump() {
        // Posts to the handler created with the activity, so jumpToMain runs on the main thread
        // 3000 ms later.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                jumpToMain();
            }
        }, 3000);
    }

    private void loadSplashAd() {
        //1。创建显示广告宿主的容器
        RelativeLayout container = (RelativeLayout) findViewById(R.id.adsRl);
        //2.创建广告展示监听器
        SplashAdListener2 adListener = new SplashAdListener2(this);
        //3.构造开屏广告
        SplashAd splashAd = new SplashAd(this, container, adListener, "YOUR_SPLASH_AD_PLACE_ID", true);
    }

    /**
     * Jumps only on the second of two signals. If the activity is paused, this call just sets the
     * flag, and the next onResume completes the jump.
     */
    final void tryJumpToMain() {
        if (readyToJump) {
            jumpToMain();
        } else {
            readyToJump = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        readyToJump = false;
    }

    final void jumpToMain() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the splash from the back stack, so Back does not return to it.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A flag that is still true here means tryJumpToMain was called while paused, so the
        // deferred jump happens now. Otherwise the flag is set, so the next tryJumpToMain jumps at
        // once.
        if (readyToJump) {
            tryJumpToMain();
        }
        readyToJump = true;
    }
}
