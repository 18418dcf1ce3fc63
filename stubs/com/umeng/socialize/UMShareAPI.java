// Stand-in for Umeng share's UMShareAPI: no share apps here, so no result ever comes back to hand on.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static UMShareAPI instance;

    public static UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * No share app was started, so there is no result for a listener.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
