/*
 * Runs the login dialog. A tap reads the device id, and for the WX button it shows a progress
 * dialog, sets the static flags wxAuthInProgress and wxLoginPending, and sends a SendAuth request
 * through IWXAPI. When the activity resumes, a pending login requests the access token with the
 * static pendingCode and the progress dialog is dismissed. loginWithToken posts the third-party
 * login to the server with loginCallback, and saveLoginInfo writes the login state through
 * SpHelper. The activity registers with ViewHolderSingleton while it is alive, so the Otto
 * subscriber onAuthCancel can close the dialog.
 */
package com.velvevex.doutubiaoqing.ui;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvevex.doutubiaoqing.R;
import com.velvevex.doutubiaoqing.holder.ViewHolderSingleton;
import com.velvevex.doutubiaoqing.http.Api;
import com.velvevex.doutubiaoqing.http.ResponseCallback;
import com.velvevex.doutubiaoqing.gif.AppUtils;
import com.velvevex.doutubiaoqing.gif.LogUtil;
import com.velvevex.doutubiaoqing.gif.MiscUtils;
import com.velvevex.doutubiaoqing.gif.SpHelper;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class LoginDialogActivity extends Activity {

    String openId;
    String accessToken;
    String deviceId;
    /**
     * 微信授权取消的事件标识
     */
    public static final String WX_AUTH_CANCEL = "wx_auth_cancel";
    /**
     * This flag is static, so it outlives this instance and is read in onResume of whichever
     * instance resumes. loginWith sets it and pollLoginStatus clears it.
     */
    public static boolean wxLoginPending = false;
    /**
     * Read by pollLoginStatus as the code passed to getWeixinAccessToken.
     */
    public static String pendingCode = "";
    @BindView(R.id.login_tv)
    TextView loginTv;
    @BindView(R.id.loging_qq)
    RelativeLayout logingQq;
    private IWXAPI wxApi; //微信API
    private UMShareAPI umShareApi;
    private com.velvevex.doutubiaoqing.dialog.CustomProgressDialog loadingDialog;
    private int pageIndex = 1;
    private String loginId;
    private String loginSecret;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loging_dialog);
        ButterKnife.bind(this);
        ViewHolderSingleton.getInstance().register(this);
    }

    /**
     * 取消 / 微信 / QQ 登录
     */
    @OnClick({R.id.login_dialog_cancel, R.id.loging_wx, R.id.loging_qq})
    public void onClick(View v) {
        // Read on every tap, cancel included, so deviceId reflects the current permission state
        // before any login starts.
        deviceId = MiscUtils.getDeviceIdWithPermission(this);
        switch (v.getId()) {
            case R.id.login_dialog_cancel:
                finish();
                break;
            case R.id.loging_wx:
                loginWith(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.loging_qq:
                loginWith(SHARE_MEDIA.QQ);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MiscUtils.REQUEST_PHONE_STATE:
                // Request code 101. Only the first grant result is checked (none when the request
                // was interrupted), and the id is read again when it is granted.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    deviceId = MiscUtils.getDeviceIdWithPermission(this);
                } else {
                    AppUtils.showToast("请授权读写权限", false);
                }
                break;
            default:
                break;
        }
    }

    private void loginWith(SHARE_MEDIA platform) {
        // The progress dialog is shown for either platform, but only the WEIXIN branch below sends
        // a request.
        showLoginDialog();
        if (SHARE_MEDIA.WEIXIN == platform) {

            // 初始化微信API
            wxAuthInProgress = true;
            wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
            wxApi.registerApp("YOUR_WX_APP_ID");
            // Both flags are set before sendReq, so the onResume that follows the return from the
            // auth screen sees them.
            wxLoginPending = true;
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo";
            wxApi.sendReq(req);


        }
    }

    private void pollLoginStatus() {
        // The request is kept in loginCall. The flag is cleared after the request is issued so a
        // later onResume does not send it again.
        loginCall = Api.getInstance().getWeixinAccessToken(this, pendingCode, new WeChatLoginCallback(this));
        wxLoginPending = false;
    }

    private com.yolanda.nohttp.rest.Request<String> loginCall;
    /**
     * 提交第三方登录信息
     */
    final void loginWithToken(String token, String accessToken, String openId, String deviceId, String channel) {
        // A null deviceId stops here with a toast, and nothing is posted to the server.
        if (deviceId == null) {
            LogUtil.log("失败3");
            AppUtils.showToast("登录失败,请授权手机权限", false);
        } else {
            // The server reply goes to loginCallback, a LoginResultCallback built with this
            // activity.
            Api.getInstance().weixinLogin(LoginDialogActivity.this, token, accessToken, openId, deviceId, channel, loginCallback);
        }
    }

    ResponseCallback<String> loginCallback = new LoginResultCallback(this);

    /**
     * 保存login信息
     */
    public void saveLoginInfo(String token, String uid, String nickName,
                              String imgUrl) {
        // Only token and uid are stored; nickName and imgUrl are not saved.
        SpHelper.put(LoginDialogActivity.this, "islogin", true);
        SpHelper.put(LoginDialogActivity.this, "token", token);
        SpHelper.put(LoginDialogActivity.this, "uid", uid);

    }

    public static boolean wxAuthInProgress = false;

    /**
     * Each call makes a new dialog, replaces loadingDialog and passes LoginCancelListener to
     * showProgress.
     */
    public void showLoginDialog() {
        loadingDialog = new com.velvevex.doutubiaoqing.dialog.CustomProgressDialog(this).showProgress(this, "登录中", true,
                new LoginCancelListener(this));
    }

    final void dismissLoginDialog() {
        // loadingDialog stays null until showLoginDialog has run, so an earlier cancel event does
        // nothing.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @com.squareup.otto.Subscribe
    public void onAuthCancel(String authType) {
        // Other event strings delivered to this subscriber are ignored.
        if (WX_AUTH_CANCEL.equals(authType)) {
            dismissLoginDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The token request runs before the dialog is dismissed. Both checks use static flags, so
        // they act on the first resume after loginWith.
        if (wxLoginPending) {
            pollLoginStatus();
        }
        if (wxAuthInProgress) {
            dismissLoginDialog();
            wxAuthInProgress = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ViewHolderSingleton.getInstance().unregister(this);
    }

}
