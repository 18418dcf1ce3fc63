/*
 * Handles the pay-order reply requested by PayClickListener. An empty body or a body of "null"
 * shows a server-error toast. Otherwise the JSON is read, and for result 1 a PayReq is filled from
 * the nested wxConfig object and sent through the activity's wxApi. The pay button that the click
 * disabled is enabled again on the error callback and at the end of onSuccess.
 */
package com.velvevex.doutubiaoqing;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.velvevex.doutubiaoqing.config.StringCallback;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.json.JSONException;
import org.json.JSONObject;

class PayResponseCallback implements StringCallback {

    final PayClickListener clickListener;

    PayResponseCallback(PayClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess(String response) {
        if ("null".equals(response) || response.length() <= 0 || TextUtils.isEmpty(response)) {
            Log.i("test", "服务器请求错误");
            Toast.makeText(clickListener.activity, "服务器请求错误", Toast.LENGTH_SHORT).show();
        } else {
            try {
                JSONObject jobj = new JSONObject(response);
                int result = jobj.getInt("result");
                // Only result 1 starts payment. Result 0 shows the server's msg; any other value
                // sends nothing.
                if (1 == result) {
                    // 正常调起支付
                    jobj.getString("tradeNum");
                    // wxConfig holds a JSON string rather than an object, so it is parsed a second
                    // time. A missing tradeNum, wxConfig or any of the six fields read below
                    // throws, and the catch then toasts the message instead of sending the
                    // request.
                    jobj = new JSONObject(jobj.getString("wxConfig"));
                    PayReq req = new PayReq();
                    req.appId = "YOUR_WX_APP_ID";
                    req.partnerId = jobj.getString("partnerId");
                    req.prepayId = jobj.getString("prepayId");
                    req.nonceStr = jobj.getString("nonceStr");
                    req.timeStamp = jobj.getString("timeStamp");
                    req.packageValue = jobj.getString("packageValue");
                    req.sign = jobj.getString("sign");
                    clickListener.activity.wxApi.sendReq(req);
                    Toast.makeText(clickListener.activity, "正常调起支付", Toast.LENGTH_SHORT).show();
                } else if (result == 0) {
                    Toast.makeText(clickListener.activity, jobj.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.i("test", "异常：" + e.getMessage());
                Toast.makeText(clickListener.activity, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        // This runs after the empty case, after every result value and after a caught
        // JSONException, so those paths all restore the button.
        clickListener.button.setEnabled(true);
    }

    @Override
    public void onError(Throwable throwable, String s) {
        Toast.makeText(clickListener.activity, "服务器请求错误", Toast.LENGTH_SHORT).show();
        clickListener.button.setEnabled(true);
    }
}
