/*
 * Relays WeChat SDK answers sent to this activity: handleIntent passes them to onResp, and the
 * activity closes at once without showing anything. A successful login leaves its code in a static
 * field of LoginDialogActivity. A cancelled login, and a successful message share, are posted as
 * events on ViewHolderSingleton for any screen that listens.
 */
package com.velvevex.doutubiaoqing.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.velvevex.doutubiaoqing.MyApplication;
import com.velvevex.doutubiaoqing.holder.ViewHolderSingleton;
import com.velvevex.doutubiaoqing.ui.LoginDialogActivity;

/**
 * 微信回调页面: WeChat answers the login and the shares here.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.wxApi.handleIntent(getIntent(), this);
        // Finished straight away, because this activity only relays the answer.
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            // 授权成功: LoginDialogActivity 在 onResume 中用 code 换取 token
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // The handoff is a static field, so a later login overwrites a code that has not
                // yet been used.
                LoginDialogActivity.pendingCode = ((SendAuth.Resp) resp).code;
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                // Other login errors, such as a denial, post nothing.
                ViewHolderSingleton.getInstance().post(LoginDialogActivity.WX_AUTH_CANCEL);
            }
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX
                && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // Failed or cancelled shares post nothing; subscribers must match this exact event
            // string.
            ViewHolderSingleton.getInstance().post("WX_SHARE_SUCCEE");
        }
    }
}
