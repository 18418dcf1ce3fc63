package com.velvevex.doutubiaoqing.gif;

import android.content.Context;
import android.view.ViewGroup;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;

/**
 * 百度横幅广告.
 */
public class AdViewUtils {

    /**
     * 横幅广告位ID
     */
    public static final String AD_PLACE_ID = "YOUR_BAIDU_BANNER_AD_PLACE_ID";

    /**
     * Builds a banner, gives it the listener and adds it to the container, full width.
     */
    public static AdView createAdView(Context context, ViewGroup container, AdViewListener listener) {
        AdView adView = new AdView(context, AD_PLACE_ID);
        adView.setListener(listener);
        container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return adView;
    }
}
