/*
 * A dialog-style screen that offers VIP membership through three text lines with a red highlighted
 * part and buttons to invite friends, pay for membership or cancel. The activity registers with
 * ViewHolderSingleton in onCreate and unregisters in onDestroy. In between, onEventMessage, an
 * Otto subscriber, receives string messages: "Refresh" closes the screen and the pay result
 * message hides the pay loading dialog. The invite and pay paths both need the stored "islogin"
 * flag. Without it they open LoginDialogActivity and close this screen.
 */
package com.velvevex.doutubiaoqing.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvevex.doutubiaoqing.InviteShareCallback;
import com.velvevex.doutubiaoqing.R;
import com.velvevex.doutubiaoqing.dialog.CustomProgressDialog;
import com.velvevex.doutubiaoqing.holder.ViewHolderSingleton;
import com.velvevex.doutubiaoqing.gif.AppUtils;
import com.velvevex.doutubiaoqing.gif.MiscUtils;
import com.velvevex.doutubiaoqing.gif.SpHelper;
import com.velvevex.doutubiaoqing.gif.WxPayHelper;
import com.velvevex.doutubiaoqing.http.Api;

public class OpenVipDialogActivity extends Activity {

    @BindView(R.id.open_vip_dialog_tv1)
    TextView tv1;
    @BindView(R.id.open_vip_dialog_tv2)
    TextView tv2;
    @BindView(R.id.open_vip_dialog_tv3)
    TextView tv3;
    private CustomProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the content is set and undone in onDestroy, so events are received for
        // the activity's whole lifetime.
        ViewHolderSingleton.getInstance().register(this);
        setContentView(R.layout.activity_dialog_open_vip);
        ButterKnife.bind(this);
        applyTextColors();
    }

    /**
     * 富文本设置相关文字的文字颜色
     */
    private void applyTextColors() {
        //富文本
        String text1 = getResources().getString(R.string.openvip_dialog_activity_tv2);
        String text2 = getResources().getString(R.string.openvip_dialog_activity_tv3);
        String text3 = getResources().getString(R.string.openvip_dialog_activity_tv4);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(text1);
        SpannableStringBuilder spannableString2 = new SpannableStringBuilder(text2);
        SpannableStringBuilder spannableString3 = new SpannableStringBuilder(text3);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(AppUtils.getColor(R.color.dialog_tv_red_color));//红色
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(AppUtils.getColor(R.color.dialog_tv_red_color));//红色
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(AppUtils.getColor(R.color.dialog_tv_red_color));//红色
        // Spans use character offsets with an exclusive end, so 3..8 colours characters 3 through
        // 7. The three strings must be at least 8, 12 and 15 characters long, or setSpan throws.
        spannableString.setSpan(colorSpan, 3, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString2.setSpan(colorSpan1, 8, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString3.setSpan(colorSpan2, 10, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv1.setText(spannableString);
        tv2.setText(spannableString2);
        tv3.setText(spannableString3);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the pay dialog when the screen comes back to the front, for example after
        // returning from payment. loadingDialog stays null until showPayLoading runs.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @OnClick({R.id.open_vip_dialog_btn1, R.id.open_vip_dialog_btn2, R.id.open_vip_dialog_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.open_vip_dialog_btn1:
                SpHelper.getBoolean2(this, "islogin");
                //判断登录没
                if (SpHelper.getBoolean2(this, "islogin")) {
                    //跳转分享界面
                    // the invite dialog needs the user's share data, as from the home screen
                    Api.getInstance().getShareData(this, SpHelper.getString2(this, "uid"), new InviteShareCallback(this));
                } else {
                    //跳转登录页面
                    MiscUtils.launchActivity(this, LoginDialogActivity.class);
                }
                // Runs after either branch, so the dialog closes right after the share request is
                // sent or the login screen is launched.
                this.finish();
                break;
            case R.id.open_vip_dialog_btn2://成为会员
                //判断是否已经登录
                if (SpHelper.getBoolean2(this, "islogin")) {
                    // On this path the screen stays open with the dialog showing until the pay
                    // result event or the next onResume dismisses it.
                    showPayLoading();
                    new WxPayHelper().pay(view, this);
                } else {
                    MiscUtils.launchActivity(this, LoginDialogActivity.class);
                    // Only the not-logged-in pay path closes the screen.
                    this.finish();
                }
                break;
            case R.id.open_vip_dialog_cancel:
                this.finish();
                break;
            default:
                break;
        }
    }

    public void showPayLoading() {
        loadingDialog = new CustomProgressDialog(this).showProgress(this, "正在调起支付...", true, new OpenVipCancelListener(this));
    }

    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Senders on the event bus must post exactly this string for the pay dialog to be dismissed.
     */
    public static final String PAY_RESULT_ACTION = "wxpayresult";// 微信支付结果消息

    @com.squareup.otto.Subscribe
    public void onEventMessage(String message) {
        // Any string other than these two is ignored.
        if ("Refresh".equals(message)) {
            finish();
        } else if (PAY_RESULT_ACTION.equals(message)) {
            dismissLoading();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ViewHolderSingleton.getInstance().unregister(this);
    }
}
