// Stand-in for the Baidu mobads SDK's SplashAd: no ad network here; it reports no ad (onAdFailed) to its listener.
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

/**
 * Splash ad. There is no ad network to ask, so the constructor posts onAdFailed to the listener on
 * the main looper and nothing is added to the container.
 */
public class SplashAd {

    public SplashAd(Context context, ViewGroup container, final SplashAdListener listener,
                    String adPlaceId, boolean canClick) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailed("no ad network");
            }
        });
    }
}
