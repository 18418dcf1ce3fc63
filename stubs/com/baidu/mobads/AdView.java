// Stand-in for the Baidu mobads SDK's AdView: no ad network here; it reports no ad (onAdFailed) to its listener.
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

/**
 * Banner ad view. There is no ad network to ask, so setting a listener posts onAdFailed to it on
 * the main looper, and the view stays empty.
 */
public class AdView extends RelativeLayout {

    public AdView(Context context, String adPlaceId) {
        super(context);
    }

    public void setListener(final AdViewListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailed("no ad network");
            }
        });
    }

    public void destroy() {
        removeAllViews();
    }
}
