package com.velvevex.doutubiaoqing;

import android.view.View;
import android.widget.Button;

import com.velvevex.doutubiaoqing.gif.ApiClient;
import com.velvevex.doutubiaoqing.gif.MiscUtils;
import com.velvevex.doutubiaoqing.gif.SpHelper;

class PayClickListener implements View.OnClickListener {

    final PayActivity activity;
    final Button button;

    PayClickListener(PayActivity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        // Disabled to block repeat taps while the request runs. PayResponseCallback's onSuccess
        // and onError enable it again.
        button.setEnabled(false);
        String deviceId = MiscUtils.getDeviceId2();
        ApiClient.confirmPay(SpHelper.getString2(activity, "uid"), deviceId, new PayResponseCallback(this));
    }
}
