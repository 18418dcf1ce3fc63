/*
 * Pays in two steps. pay sends the order request and keeps the button disabled until an answer
 * arrives. Its callback re-enables the button and passes the body to sendPayReq, which checks
 * result, copies the wxConfig fields into a PayReq and sends it through the application's WeChat
 * API. A network failure, a result other than 1 and a malformed answer each end in a toast.
 */
package com.velvevex.doutubiaoqing.gif;

import android.app.Activity;
import android.view.View;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.velvevex.doutubiaoqing.MyApplication;
import com.velvevex.doutubiaoqing.http.RequestManager;
import com.velvevex.doutubiaoqing.http.ResponseCallback;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信支付开通会员: asks the server for an order, POST {server_url}pay/order with the signed-in
 * uid and token, answered as {"result":1,"tradeNum":"...","wxConfig":{"partnerId":"...",
 * "prepayId":"...","nonceStr":"...","timeStamp":"...","packageValue":"Sign=WXPay","sign":"..."}}
 * or {"result":0,"msg":"..."}, then hands the order to WeChat as a PayReq. Whether it is paid
 * is WeChat's answer to WXPayEntryActivity; nothing here changes the member state.
 */
public class WxPayHelper {

    public static final String PATH = "pay/order";

    /**
     * 与MyApplication注册的微信AppID相同
     */
    private static final String WX_APP_ID = "YOUR_WEIXIN_APP_ID";

    /**
     * @param view the pay button, disabled until the server has answered
     */
    public void pay(final View view, final Activity activity) {
        // Stops repeated taps from placing a second order while the first request is still
        // pending.
        view.setEnabled(false);
        Request<String> request = NoHttp.createStringRequest(VersionChecker.serverUrl(activity) + PATH,
                RequestMethod.POST);
        // getString2 returns an empty string when nothing was saved, so a signed-out user still
        // sends the request, with empty uid and token.
        request.add("uid", SpHelper.getString2(activity, "uid"));
        request.add("token", SpHelper.getString2(activity, "token"));
        RequestManager.getInstance().add(0, request, new ResponseCallback<String>() {
            @Override
            public void onSuccess(int what, Response<String> response) {
                // Re-enabled on both callback paths, so the button never stays disabled after the
                // server has answered.
                view.setEnabled(true);
                sendPayReq(response.get());
            }

            @Override
            public void onFailure(int what, String url, Object tag, Exception exception, int responseCode,
                                  long networkMillis) {
                view.setEnabled(true);
                AppUtils.showToast("网络异常,请重试", false);
            }
        });
    }

    private void sendPayReq(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            // A missing result makes getInt throw, and that is caught below as a failed order.
            // Example: {"result":0,"msg":"未登录"} shows 未登录, and without msg the default text is
            // shown.
            if (obj.getInt("result") != 1) {
                AppUtils.showToast(obj.optString("msg", "下单失败,请重试"), false);
                return;
            }
            JSONObject config = obj.getJSONObject("wxConfig");
            PayReq req = new PayReq();
            req.appId = WX_APP_ID;
            req.partnerId = config.getString("partnerId");
            req.prepayId = config.getString("prepayId");
            req.nonceStr = config.getString("nonceStr");
            req.timeStamp = config.getString("timeStamp");
            req.packageValue = config.getString("packageValue");
            req.sign = config.getString("sign");
            // optString gives an empty string when tradeNum is absent, so the request is still
            // sent.
            req.extData = obj.optString("tradeNum");
            MyApplication.wxApi.sendReq(req);
        } catch (JSONException e) {
            e.printStackTrace();
            AppUtils.showToast("下单失败,请重试", false);
        }
    }
}
