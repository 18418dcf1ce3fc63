/*
 * Parses the login reply JSON into a LoginInfo and settles the login screen. Result 1 toasts
 * success, saves token, uid, nickname and head image, dismisses the login dialog and finishes the
 * activity, in that order; any other result toasts the server's msg and dismisses the dialog but
 * keeps the activity open for another try.
 */
package com.velvevex.doutubiaoqing.ui;

import com.yolanda.nohttp.rest.Response;
import com.google.gson.Gson;
import com.velvevex.doutubiaoqing.bean.LoginInfo;
import com.velvevex.doutubiaoqing.http.ResponseCallback;
import com.velvevex.doutubiaoqing.gif.AppUtils;
import com.velvevex.doutubiaoqing.gif.LogUtil;

class LoginResultCallback implements ResponseCallback<String> {

  final LoginDialogActivity activity;

  LoginResultCallback(LoginDialogActivity target) {
    activity= target;
  }

  @Override
  public void onSuccess(int what, Response<String> response) {
    Gson gson = new Gson();
    LoginInfo login = gson.fromJson(response.get(), LoginInfo.class);
    if (1 == login.result) {
      AppUtils.showToast("登陆成功", false);
      activity.saveLoginInfo(login.token, login.uid, login.nickname, login.headimag);
      activity.dismissLoginDialog();
      activity.finish();
    } else {
      LogUtil.log("失败1");
      AppUtils.showToast(login.msg, false);
      activity.dismissLoginDialog();
    }
  }

  @Override
  public void onFailure(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
    // A network failure shows no toast; it only logs and dismisses the dialog.
    LogUtil.log("失败2");
    activity.dismissLoginDialog();
  }
}
