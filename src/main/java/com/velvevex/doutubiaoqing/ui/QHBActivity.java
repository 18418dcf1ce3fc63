/*
 * Shows a daily share-for-reward dialog in one of two modes: Q coins when the isQB extra is true,
 * and cash otherwise. onCreate reads the mode and a ShareHBInfo from the intent, and refreshView
 * picks the texts, colours and which of three panels is visible. Sharing goes through ShareHelper
 * according to share_type. A "WX_SHARE_SUCCEE" event in onShareSuccess sends Api.signin, and
 * showResult switches to the result panel with the amount. Withdrawing either opens
 * WithdrawalDiloagActivity or calls Api.withdraw, depending on mode and balance, and then closes
 * this screen.
 */
package com.velvevex.doutubiaoqing.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvevex.doutubiaoqing.R;
import com.velvevex.doutubiaoqing.holder.ViewHolderSingleton;
import com.velvevex.doutubiaoqing.bean.ShareHBInfo;
import com.velvevex.doutubiaoqing.bean.ShareInfo;
import com.velvevex.doutubiaoqing.bean.Sharedata;
import com.velvevex.doutubiaoqing.http.Api;
import com.velvevex.doutubiaoqing.gif.LogUtil;
import com.velvevex.doutubiaoqing.gif.ShareHelper;
import com.velvevex.doutubiaoqing.gif.SpHelper;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

//抢红包
public class QHBActivity extends Activity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.bt_share)
    Button btShare;
    @BindView(R.id.tv_ck1)
    TextView tvCk1;
    @BindView(R.id.tv_ck2)
    TextView tvCk2;
    @BindView(R.id.tv_cg1)
    TextView tvCg1;
    @BindView(R.id.tv_cg2)
    TextView tvCg2;
    @BindView(R.id.bt_cg)
    Button btCg;
    @BindView(R.id.balance_tv)
    TextView balanceTv;
    @BindView(R.id.tx_bt)
    Button txBt;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.tv2)
    TextView tv2;

    /**
     * The same listener is handed to the Qzone and QQ shares and to onActivityResultData in
     * onActivityResult.
     */
    IUiListener qqListener = new QHBShareListener(this);


    /**
     * True in Q coin mode, read once from the isQB extra. It selects the texts, colours and
     * withdraw minimum, and it is sent with the signin and withdraw requests.
     */
    boolean isQb;
    /**
     * refreshView and shareRedPacket dereference this, so the screen needs the shareHBInfo extra
     * with balance and share_data filled in.
     */
    private ShareHBInfo shareHBInfo;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    private View layout1, layout2, layout3;
    /**
     * Two-decimal balance string built by formatBalance in refreshView. startWithdraw parses it
     * with Double.valueOf, and showResult displays it again.
     */
    String balance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dailog_qianghongbao);
        ButterKnife.bind(this);
        // Paired with the unregister call in onDestroy.
        ViewHolderSingleton.getInstance().register(this);

        layout1 = findViewById(R.id.layout1);
        layout2 = findViewById(R.id.layout2);
        layout3 = findViewById(R.id.layout3);
        isQb = getIntent().getBooleanExtra("isQB", false);
        shareHBInfo = (ShareHBInfo) getIntent().getSerializableExtra("shareHBInfo");
        refreshView();

    }

    /**
     * All three panels are reset first, so layout1 stays shown when signined is neither 0 nor 1.
     */
    private void refreshView() {
        layout1.setVisibility(View.VISIBLE);
        layout2.setVisibility(View.GONE);
        layout3.setVisibility(View.GONE);

        // The balance is formatted before any label is built, so every balance text below shows at
        // least two decimals.
        balance = formatBalance(shareHBInfo.balance);

        if (isQb) {
            btShare.setText("分享并刷Q币");
            btShare.setTextColor(Color.parseColor("#169ada"));
            tv1.setText("每天刷Q币,最高刷到10Q币");
            tv2.setText("分享后马上返回，自动获取Q币");
            setBalanceText("余额:" + balance + "Q币", Color.parseColor("#169ada"));
            txBt.setBackgroundResource(R.drawable.dialog_qianghongbao_bt22_shape);
            txBt.setTextColor(Color.parseColor("#169ada"));
            rl.setBackgroundResource(R.drawable.dialog_qianghongbao_bg22_shape);
            btCg.setTextColor(Color.parseColor("#169ada"));
            tvCg1.setText("今天已经刷过");
        } else {
            btShare.setText("分享并拆红包");
            btShare.setTextColor(Color.RED);
            tv1.setText("每天拆红包,最高10元");
            tv2.setText("分享后马上返回，红包自动拆开");
            setBalanceText("余额:" + balance + "元", Color.RED);
            txBt.setBackgroundResource(R.drawable.dialog_qianghongbao_bt2_shape);
            txBt.setTextColor(Color.parseColor("#ef0a3c"));
            rl.setBackgroundResource(R.drawable.dialog_qianghongbao_bg2_shape);
            btCg.setTextColor(Color.RED);
            tvCg1.setText("今天已经拆过");
        }


        // signined 0 shows the share panel layout1; signined 1 shows layout3, whose label says
        // today's reward was already taken.
        if (shareHBInfo.signined == 0) {

            layout1.setVisibility(View.VISIBLE);
            layout2.setVisibility(View.GONE);
            layout3.setVisibility(View.GONE);
        } else if (shareHBInfo.signined == 1) {
            layout1.setVisibility(View.GONE);
            layout2.setVisibility(View.GONE);
            layout3.setVisibility(View.VISIBLE);
        }

    }

    //字体变色
    private void setBalanceText(String finalTxt, int color) {

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(finalTxt);
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        // The span starts at index 3, just after the three characters of the "余额:" prefix, so only
        // the amount and unit are coloured. For "余额:12.50元" (length 9) it covers 3 to 9, which is
        // "12.50元".
        stringBuilder.setSpan(span, 3, finalTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        balanceTv.setText(stringBuilder);

    }

    /**
     * back_iv and bt_cg both just close the screen. Every id listed here needs a matching case in
     * the switch.
     */
    @OnClick({R.id.back_iv, R.id.bt_cg, R.id.tx_bt, R.id.bt_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
            case R.id.bt_cg:
                finish();
                break;
            case R.id.bt_share:
                shareRedPacket();
                break;
            case R.id.tx_bt:
                startWithdraw();

                break;
        }
    }

    private void startWithdraw() {
        if (isQb) {
            // Q coin mode uses a minimum of 15: a balance of "14.99" opens the dialog in its
            // below-minimum state, and "15.00" opens it in its withdraw state.
            if (Double.valueOf(balance) < 15) {
                Intent intent = new Intent(QHBActivity.this, WithdrawalDiloagActivity.class);
                intent.putExtra("state", WithdrawalDiloagActivity.STATE_BELOW_MINIMUM);
                intent.putExtra("isQB", isQb);
                startActivity(intent);
            } else {
                Intent intent = new Intent(QHBActivity.this, WithdrawalDiloagActivity.class);
                intent.putExtra("state", WithdrawalDiloagActivity.STATE_WITHDRAW);
                intent.putExtra("isQB", isQb);
                startActivity(intent);
            }
        } else {
            // Cash mode uses a minimum of 30, so "29.99" still shows the below-minimum dialog. At
            // or above 30 it calls the withdraw API directly instead of opening the dialog.
            if (Double.valueOf(balance) < 30) {
                Intent intent = new Intent(QHBActivity.this, WithdrawalDiloagActivity.class);
                intent.putExtra("state", WithdrawalDiloagActivity.STATE_BELOW_MINIMUM);
                intent.putExtra("isQB", isQb);
                startActivity(intent);
            } else {
                openRedPacket();

            }
        }
        // Reached on every branch, so the screen closes right after the dialog is started or the
        // withdraw request is sent.
        finish();

    }

    /**
     * 分享
     */
    private void shareRedPacket() {
        Sharedata shareData = shareHBInfo.share_data;
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.sharePic = shareData.pic;
        shareInfo.shareTxt = shareData.text;
        shareInfo.shareTitle = shareData.title;
        shareInfo.shareUrl = shareData.url;

        // share_type 1 shares to Qzone and 2 to QQ, both reporting to qqListener. Types 3 and 4
        // call shareToWeChat with true and false, and any other value shares nothing.
        if (shareHBInfo.share_type == 1) {
            new ShareHelper().shareToQzone(QHBActivity.this, shareInfo, qqListener);
        } else if (shareHBInfo.share_type == 2) {
            new ShareHelper().shareToQQ(QHBActivity.this, shareInfo, qqListener);

        } else if (shareHBInfo.share_type == 3) {
            new ShareHelper().shareToWeChat(QHBActivity.this, shareInfo, true);
        } else if (shareHBInfo.share_type == 4) {
            new ShareHelper().shareToWeChat(QHBActivity.this, shareInfo, false);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the activity result to the Tencent SDK together with qqListener, so the outcomes
        // of the Qzone and QQ shares are delivered to it.
        Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);

    }

    /**
     * 显示结果
     */
    final void showResult(String amount) {
        // Redraws the balance label with the stored balance; amount is used only in the result
        // text below.
        if(isQb){
            setBalanceText("余额:" + balance + "Q币", Color.parseColor("#169ada"));
        }else{
            setBalanceText("余额:" + balance + "元", Color.RED);
        }


        // Switches to the result panel layout2, hiding both the share panel and the already-taken
        // panel.
        layout1.setVisibility(View.GONE);
        layout2.setVisibility(View.VISIBLE);
        layout3.setVisibility(View.GONE);


        if (isQb) {

            tvCk1.setText("恭喜你刷到");
            String text = "+" + amount + "Q币";

            int length = text.length();
            SpannableString sized = new SpannableString(text);
            // The sizes are in dp. Example: "+1.5Q币" has length 6, so "+" is 0–1 at 20, "1.5" is
            // 1–4 at 50 and "Q币" is 4–6 at 20.
            sized.setSpan(new AbsoluteSizeSpan(20, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sized.setSpan(new AbsoluteSizeSpan(50, true), 1, length - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sized.setSpan(new AbsoluteSizeSpan(20, true), length - 2, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            tvCk2.setText(sized);


        } else {
            tvCk1.setText("恭喜你拆开红包");
            String text = "+" + amount + "元";

            int length = text.length();
            SpannableString sized = new SpannableString(text);
            sized.setSpan(new AbsoluteSizeSpan(20, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The cash unit "元" is one character, so the large span ends at length - 1. For
            // "+2.5元" (length 5), "+" is 0–1, "2.5" is 1–4 and "元" is 4–5.
            sized.setSpan(new AbsoluteSizeSpan(50, true), 1, length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sized.setSpan(new AbsoluteSizeSpan(20, true), length - 1, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            tvCk2.setText(sized);
        }


    }

    /**
     * Reads the stored token and uid and calls Api.withdraw for the current mode with an empty
     * last argument. The reply goes to a QHBWithdrawCallback built on this activity.
     */
    public void openRedPacket() {

        String token = SpHelper.getString2(this, "token");
        String uid = SpHelper.getString2(this, "uid");


        // The nonce is the current time in whole seconds as text; for example, 12345678 ms becomes
        // "12345".
        String nonce = System.currentTimeMillis() / 1000 + "";
        Api.withdraw(this, isQb, uid, nonce, token, "", new QHBWithdrawCallback(this));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the register call made in onCreate.
        ViewHolderSingleton.getInstance().unregister(this);
    }


    /**
     * Receives String events, but only the "WX_SHARE_SUCCEE" code counts as a successful share.
     * That code sends Api.signin with the stored uid and token and a seconds-based nonce, and the
     * reply goes to QHBSignCallback.
     */
    @com.squareup.otto.Subscribe
    public void onShareSuccess(String code) {
        if ("WX_SHARE_SUCCEE".equals(code)) {
            //分享成功
            String token = SpHelper.getString2(this, "token");
            String uid = SpHelper.getString2(this, "uid");
            LogUtil.log("uid" + uid);
            String nonce = System.currentTimeMillis() / 1000 + "";

            Api.signin(this, isQb, uid, nonce, token, new QHBSignCallback(this));
        }
    }

    /**
     * 余额两位小数
     */
    public String formatBalance(String balance) {

        // Pads the balance to at least two decimals: "5" becomes "5.00" and "5.5" becomes "5.50",
        // while "5.555" and "5." come back unchanged. A null balance throws here.
        int dot = balance.indexOf(".");
        if (dot == -1) {
            balance = balance + ".00";
        } else {
            String decimals = balance.substring(dot + 1, balance.length());
            if (decimals.length() == 1) {
                balance = balance + "0";
            }
        }
        return balance;

    }

}
