/*
 * Handles the authorization reply and starts the app's own login: it reads openid and access_token
 * from the JSON body, picks the saved token and channel name with fallbacks, then calls
 * loginWithToken on LoginDialogActivity. A parse error dismisses the login dialog, and a network
 * failure also toasts a request to authorize again.
 */
package com.velvevex.doutubiaoqing.ui;

import android.text.TextUtils;

import com.yolanda.nohttp.rest.Response;
import com.velvevex.doutubiaoqing.http.ResponseCallback;
import com.velvevex.doutubiaoqing.gif.AppUtils;
import com.velvevex.doutubiaoqing.gif.LogUtil;
import com.velvevex.doutubiaoqing.gif.MiscUtils;
import com.velvevex.doutubiaoqing.gif.SpHelper;

import org.json.JSONObject;

class WeChatLoginCallback implements ResponseCallback<String> {

  final LoginDialogActivity activity;

  WeChatLoginCallback(LoginDialogActivity target) {
    activity= target;
  }

  @Override
  public void onSuccess(int what, Response<String> response) {
    // A null body is skipped entirely: nothing is called, not even dismissLoginDialog.
    if (response.get()!=null){
      try {
        JSONObject json = new JSONObject(response.get());
        // The openid and access_token are kept on the activity and sent to loginWithToken.
        activity.openId = json.getString("openid");
        activity.accessToken = json.getString("access_token");
        String token = SpHelper.getString2(activity, "token");
        // TextUtils.isEmpty covers both null and "", so either case falls back to the constant
        // token string.
        if (TextUtils.isEmpty(token)) {
          token = "YOUR_DEFAULT_TOKEN";
        }
        String channel = MiscUtils.getChannelName(activity);
        LogUtil.log("camId= "+channel);
        // A null or empty channel name is sent as "0".
        if (TextUtils.isEmpty(channel)) {
          channel = "0";
        }
        activity.loginWithToken(token, activity.accessToken,
          activity.openId, activity.deviceId, channel);
      } catch (Exception e) {
        LogUtil.log("失败5");
        activity.dismissLoginDialog();
        e.printStackTrace();
      }
    }
  }

  @Override
  public void onFailure(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
    LogUtil.log("失败4");
    AppUtils.showToast("获取微信授权失败,请重新授权", false);
    activity.dismissLoginDialog();
  }
}
