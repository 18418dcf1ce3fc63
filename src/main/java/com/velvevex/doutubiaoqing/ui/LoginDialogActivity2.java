/*
 * Offers WeChat and QQ login and authorizes the chosen platform through ShareUtil. It then sends
 * the platform's user id, name, token and exported data to Api.login and stores the token and uid
 * that come back. A loading dialog spans the whole flow. It opens on each click and closes on an
 * authorization error or cancel, a missing token, a server reply, or a WeChat-cancel message
 * received in onWxAuthCancel. Closing or cancelling the dialog cancels the pending request held in
 * loginCall.
 */
package com.velvevex.doutubiaoqing.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.velvevex.doutubiaoqing.R;
import com.velvevex.doutubiaoqing.dialog.CustomProgressDialog;
import com.velvevex.doutubiaoqing.gif.AppUtils;
import com.velvevex.doutubiaoqing.gif.LogUtil;
import com.velvevex.doutubiaoqing.gif.MiscUtils;
import com.velvevex.doutubiaoqing.gif.SpHelper;
import com.velvevex.doutubiaoqing.holder.ViewHolderSingleton;
import com.velvevex.doutubiaoqing.http.Api;
import com.velvevex.doutubiaoqing.http.ApiCallback;
import com.velvevex.doutubiaoqing.util.ShareUtil;

public class LoginDialogActivity2 extends Activity {
    /**
     * The message that onWxAuthCancel matches in order to close the loading dialog.
     */
    public static final String WX_AUTH_CANCEL = "wx_auth_cancel";
    String deviceId;
    com.yolanda.nohttp.rest.Request<String> loginCall;
    private CustomProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loging_dialog);
        ButterKnife.bind(this);
        ViewHolderSingleton.getInstance().register(this);

    }

    @OnClick({R.id.login_dialog_cancel, R.id.loging_wx, R.id.loging_qq})
    public void onClick(View v) {
        // The loading dialog appears for every button; cancel closes it again and finishes.
        showLoadingDialog();
        deviceId = MiscUtils.getDeviceIdWithPermission(this);
        switch (v.getId()) {
            case R.id.login_dialog_cancel:
                dismissLoadingDialog();
                finish();
                break;
            case R.id.loging_wx:
                ShareUtil.authorize(Wechat.NAME, platformListener);
                break;

            case R.id.loging_qq:
                ShareUtil.authorize(QQ.NAME, platformListener);
                break;
        }
    }

    /**
     * 发起登入请求
     */
    final void doLogin(String type, String openId, String nickName, String accessToken, String rawDataJson) {

        // A null token ends the flow with a toast and closes the dialog; no request is sent.
        if (accessToken == null) {
            LogUtil.log("失败3");
            AppUtils.showToast("登录失败,请授权手机权限",false);
            dismissLoadingDialog();
        } else {
            // Pending Api requests are cancelled first so that only this login is in flight. Its
            // handle is kept for the dialog's cancel and dismiss listeners.
            Api.cancelRequests();
            loginCall = Api.login(this, type, openId, nickName, accessToken, rawDataJson, loginCallback);
        }
    }

    PlatformActionListener platformListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
            // The platform's local store supplies the user id, name and token, plus all of its
            // data exported as a JSON string for the server.
            PlatformDb platformDb = platform.getDb();
            doLogin(platform.getName(), platformDb.getUserId(), platformDb.getUserName(), platformDb.getToken(),
                    platformDb.exportData());
        }

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            dismissLoadingDialog();
        }

        @Override
        public void onCancel(Platform platform, int action) {
            dismissLoadingDialog();
        }
    };


    /**
     * 登录请求回调
     */
    ApiCallback<String> loginCallback = new ApiCallback<String>() {
        @Override
        public void onSuccess(String json) {
            // The dialog closes before parsing, whichever way the reply turns out.
            dismissLoadingDialog();
            if (json == null) {
                AppUtils.showToast("登录异常,请重试", false);
                return;
            }
            try {
                JSONObject result = new JSONObject(json);
                // A missing code counts as -1 and fails. A missing data object throws and is
                // caught, so both cases show the same toast.
                if (result.optInt("code", -1) == 0) {
                    JSONObject data = result.getJSONObject("data");
                    saveLoginInfo(data.optString("token"), data.optString("uid"), data.optString("coin"),
                            data.optString("cash"));
                    finish();
                } else {
                    AppUtils.showToast("登录异常,请重试", false);
                }
            } catch (JSONException ex) {
                AppUtils.showToast("登录异常,请重试", false);
            }
        }
    };

    /**
     * 保存用户信息
     */
    public void saveLoginInfo(String token, String uid, String coin, String cash) {
        // token and uid are the keys HBQBActivity reads back for its sign-in and withdrawal
        // requests.
        SpHelper.put(this, "islogin", true);
        SpHelper.put(this, "token", token);
        SpHelper.put(this, "uid", uid);
    }

    /*显示登陆请求的进度*/

    public void showLoadingDialog() {
        // Each call builds a new dialog and replaces the field. The listener passed to
        // showProgress and the dismiss listener both cancel loginCall when it exists.
        loadingDialog = new CustomProgressDialog(this).showProgress(this, "登录中", true, dialog -> {
            if (loginCall != null) {
                loginCall.cancel();
            }
        });
        loadingDialog.setOnDismissListener(dialog -> {
            if (loginCall != null) {
                loginCall.cancel();
            }
        });
    }

    /*取消进度显示*/
    final void dismissLoadingDialog() {
        // Does nothing when no dialog has been shown yet.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 微信授权取消
     */
    @com.squareup.otto.Subscribe
    public void onWxAuthCancel(String msg) {
        // Any other string delivered to this subscriber is ignored.
        if (WX_AUTH_CANCEL.equals(msg)) {
            dismissLoadingDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        ViewHolderSingleton.getInstance().unregister(this);
    }
}
