/*
 * On click, shows a toast saying "true" or "false" for whether the installed app's reported API
 * level reaches the threshold compared below.
 */
package com.velvevex.doutubiaoqing;

import android.view.View;
import android.widget.Toast;

class WxApiCheckListener implements View.OnClickListener {

    final PayActivity activity;

    WxApiCheckListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        boolean isPaySupported = activity.wxApi.getWXAppSupportAPI() >= 570425345;
        Toast.makeText(activity, String.valueOf(isPaySupported), Toast.LENGTH_SHORT).show();
    }
}
