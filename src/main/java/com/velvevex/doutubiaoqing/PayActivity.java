/*
 * Shows the pay layout, creates and registers its own WeChat IWXAPI, and attaches two listeners.
 * PayClickListener receives the activity and the pay button; WxApiCheckListener receives the
 * activity.
 */
package com.velvevex.doutubiaoqing;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class PayActivity extends Activity{
    IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay);

        // This IWXAPI is separate from MyApplication.wxApi.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID");
        wxApi.registerApp("YOUR_WEIXIN_APP_ID");

        Button payBtn = (Button) findViewById(R.id.appay_btn);
        payBtn.setOnClickListener(new PayClickListener(this, payBtn));

        Button gotoBtn = (Button) findViewById(R.id.check_pay_btn);
        gotoBtn.setOnClickListener(new WxApiCheckListener(this));
    }
}
