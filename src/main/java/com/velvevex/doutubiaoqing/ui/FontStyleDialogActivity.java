/*
 * A dialog-style screen with a cancel button and two actions that both need a login. Cancel closes
 * the screen. The invite button requests the user's share data for the stored "uid" when logged
 * in, or opens the login dialog otherwise, and closes the screen in both cases. The WeChat pay
 * button starts a payment when logged in and stays open. Otherwise it opens the login dialog and
 * closes.
 */
package com.velvevex.doutubiaoqing.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvevex.doutubiaoqing.InviteShareCallback;
import com.velvevex.doutubiaoqing.R;
import com.velvevex.doutubiaoqing.gif.MiscUtils;
import com.velvevex.doutubiaoqing.gif.SpHelper;
import com.velvevex.doutubiaoqing.gif.WxPayHelper;
import com.velvevex.doutubiaoqing.http.Api;

public class FontStyleDialogActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_fontstyle_vip);
        ButterKnife.bind(this);
    }

    @OnClick(value = {R.id.fontstyle_dialog_cancel, R.id.fontstyle_dialog_btn1, R.id.fontstyle_dialog_btn2})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fontstyle_dialog_cancel:
                finish();
                break;
            case R.id.fontstyle_dialog_btn1:
                //邀请码
                if (SpHelper.getBoolean2(this, "islogin")) {
                    // the invite dialog needs the user's share data, as from the home screen
                    Api.getInstance().getShareData(this, SpHelper.getString2(this, "uid"), new InviteShareCallback(this));
                } else {
                    // The login dialog is opened instead of the request, and the screen still
                    // closes below.
                    MiscUtils.launchActivity(this, LoginDialogActivity.class);
                }
                // Closes right after the request is started; the reply goes to
                // InviteShareCallback, not to this screen.
                finish();
                break;
            case R.id.fontstyle_dialog_btn2:
                //微信支付
                if (SpHelper.getBoolean2(this, "islogin")) {
                    // Stays open while paying; only the not-logged-in path below finishes.
                    new WxPayHelper().pay(v, this);
                } else {
                    MiscUtils.launchActivity(this, LoginDialogActivity.class);
                    finish();
                }
                break;
        }
    }

}
