/*
 * Relays WeChat Pay answers: handleIntent passes them to onResp, which posts one event on
 * ViewHolderSingleton, and the activity then closes straight away.
 */
package com.velvevex.doutubiaoqing.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.velvevex.doutubiaoqing.MyApplication;
import com.velvevex.doutubiaoqing.holder.ViewHolderSingleton;

/**
 * 微信支付回调页面: tells the open VIP dialog that WeChat answered the payment.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.wxApi.handleIntent(getIntent(), this);
        // Closes at once, since the activity only relays the answer.
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Posted for every payment answer, whatever its errCode, so the listener cannot tell
            // success from failure by the event alone.
            ViewHolderSingleton.getInstance().post("wxpayresult");
        }
    }
}
