/*
 * Shows a daily Q-coin or cash red-packet screen for a ShareHBInfo passed in the launching Intent.
 * It lets the user sign in either directly or after sharing, and hands withdrawal off to
 * WithdrawalDiloagActivity. onCreate binds the views and reads the extras in initData;
 * refreshViews then picks texts, images and colors from isQB, signined and modal. The main button
 * leads to signIn, either at once or through the share listener's onComplete, and a successful
 * sign-in switches the screen to its finished state in showSignResult. shareHBInfo, modal and
 * balance are the state these methods share.
 */
package com.velvevex.doutubiaoqing.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.velvevex.doutubiaoqing.R;
import com.velvevex.doutubiaoqing.bean.QBsign;
import com.velvevex.doutubiaoqing.bean.ShareHBInfo;
import com.velvevex.doutubiaoqing.bean.ShareInfo;
import com.velvevex.doutubiaoqing.gif.AppUtils;
import com.velvevex.doutubiaoqing.gif.SpHelper;
import com.velvevex.doutubiaoqing.http.Api;
import com.velvevex.doutubiaoqing.http.ApiCallback;
import com.velvevex.doutubiaoqing.util.ShareUtil;

public class HBQBActivity extends Activity {
    @BindView(R.id.bt_bottom_tv)
    TextView bottomTv;
    @BindView(R.id.balance_layout)
    RelativeLayout balanceLayout;
    @BindView(R.id.top_iv)
    ImageView topIv;
    @BindView(R.id.top_close)
    ImageView topClose;
    @BindView(R.id.center_tv)
    TextView centerTv;
    @BindView(R.id.qb_finish_layout)
    LinearLayout qbFinishLayout;
    @BindView(R.id.bt)
    Button bt;
    @BindView(R.id.balance_tv)
    TextView balanceTv;
    @BindView(R.id.withdrawals_bt)
    Button withdrawalsBt;
    @BindView(R.id.share_bg)
    LinearLayout shareBg;
    @BindView(R.id.layout)
    RelativeLayout layout;
    @BindView(R.id.center_ll)
    LinearLayout centerLl;
    @BindView(R.id.push_qb_tv)
    TextView pushQbTv;
    @BindView(R.id.line)
    View line;

    boolean isQB;//是Q币
    /**
     * 0 立即,1 分享
     */
    private int modal;
    /**
     * 分享/赚取 相关信息
     */
    private ShareHBInfo shareHBInfo;
    /**
     * Raw balance string copied from shareHBInfo. onWithdrawClick and openWithdrawal parse it with
     * Double.valueOf, so it must be numeric.
     */
    String balance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qhb);
        // Binding must happen before refreshViews, which writes to the bound views.
        ButterKnife.bind(this);
        initData();
        refreshViews();
    }

    /**
     * 初始化数据
     */
    public void initData() {
        // The shareHBInfo extra is required, because modal and balance are read from it straight
        // away. isQB defaults to true when its extra is absent.
        shareHBInfo = (ShareHBInfo) getIntent().getSerializableExtra("shareHBInfo");
        isQB = getIntent().getBooleanExtra("isQB", true);
        modal = shareHBInfo.modal;
        balance = shareHBInfo.balance;
    }

    private void refreshViews() {
        // This local Double shadows the balance field; a non-numeric balance string throws here.
        Double balance = Double.parseDouble(shareHBInfo.balance);
        // Resets the entry layout: the header views are shown and the finished panel is hidden
        // until showSignResult reveals it.
        topClose.setVisibility(View.VISIBLE);
        topIv.setVisibility(View.VISIBLE);
        centerTv.setVisibility(View.VISIBLE);
        qbFinishLayout.setVisibility(View.GONE);
        if (isQB) {
            topClose.setImageResource(R.mipmap.qb_close);
            topIv.setImageResource(R.mipmap.qb_top_bg);
        } else {
            topClose.setImageResource(R.mipmap.hb_close);
            topIv.setImageResource(R.mipmap.hb_top1);
        }
        LinearLayout.LayoutParams buttonLayoutParams = (LinearLayout.LayoutParams) bt.getLayoutParams();
        // signined 0 means not signed today; 1 means already done, so modal becomes -1 and the
        // button only closes the screen. Any other value leaves the centerTv and bt texts as they
        // are in the layout.
        if (shareHBInfo.signined == 0) {
            if (isQB) {
                centerTv.setText("每天刷Q币，最高到10Q币");
            } else {
                centerTv.setText("每天拆红包，最高10元");
            }
            // modal 1 shows a hint under the button and uses a 20dp bottom margin; modal 0 hides
            // the hint and uses 30dp.
            if (modal == 1) {
                if (isQB) {
                    bt.setText("分享并刷Q币");
                    bottomTv.setText("分享刷Q币，随机奖励0.01-1Q币");
                    bottomTv.setTextColor(Color.parseColor("#70c4ff"));
                } else {
                    bt.setText("分享并拆红包");
                    bottomTv.setText("分享后马上返回，红包自动打开");
                    bottomTv.setTextColor(Color.parseColor("#ffc11a"));
                }
                bottomTv.setVisibility(View.VISIBLE);
                buttonLayoutParams.setMargins(AppUtils.dpToPx(35), AppUtils.dpToPx(22), AppUtils.dpToPx(35), AppUtils.dpToPx(20));
            } else if (modal == 0) {
                if (isQB) {
                    bt.setText("立即刷Q币");
                } else {
                    bt.setText("签到并拆红包");
                }
                bottomTv.setVisibility(View.GONE);
                buttonLayoutParams.setMargins(AppUtils.dpToPx(35), AppUtils.dpToPx(22), AppUtils.dpToPx(35), AppUtils.dpToPx(30));

            }
        } else if (shareHBInfo.signined == 1) {
            if (isQB) {
                centerTv.setText("今日已刷,明日再来");
            } else {
                topIv.setImageResource(R.mipmap.hb_top2);
                centerTv.setText("今日已签，明日再来");
            }
            // -1 matches neither branch of onBottomButtonClick, which finishes the activity anyway
            // because signined is not 0.
            modal = -1;
            bt.setText("好的,知道了");
            bottomTv.setVisibility(View.GONE);
            buttonLayoutParams.setMargins(AppUtils.dpToPx(35), AppUtils.dpToPx(22), AppUtils.dpToPx(35), AppUtils.dpToPx(30));

        }
        // Only a positive balance shows the balance row. Zero or a negative value hides it through
        // hideBalance.
        if (balance > 0) {
            balanceLayout.setVisibility(View.VISIBLE);
            String money;
            money = formatMoney(shareHBInfo.balance);
            String balanceStr;
            // The background is set before it is cast to GradientDrawable below, so
            // qb_balance_bg_shape must inflate to a GradientDrawable for setColor to apply.
            balanceLayout.setBackgroundResource(R.drawable.qb_balance_bg_shape);
            if (isQB) {
                line.setBackgroundColor(Color.parseColor("#3db0ff"));
                centerLl.setBackgroundColor(Color.parseColor("#0D8DE6"));
                withdrawalsBt.setTextColor(Color.parseColor("#39566F"));
                ((GradientDrawable) balanceLayout.getBackground()).setColor(Color.parseColor("#229aed"));
                balanceStr = "余额: " + money + "Q币";
            } else {
                line.setBackgroundColor(Color.parseColor("#db3939"));
                centerLl.setBackgroundColor(Color.parseColor("#fe4e4e"));
                withdrawalsBt.setTextColor(Color.parseColor("#b83629"));
                ((GradientDrawable) balanceLayout.getBackground()).setColor(Color.parseColor("#fe4e4e"));
                balanceStr = "余额: " + money + "元";
            }
            // For example, balance "5" is formatted to "5.00" and followed by the Q-coin or yuan
            // unit. setBalanceText then colors the label white and the rest yellow.
            setBalanceText(balanceStr, Color.parseColor("#ffef25"));
        } else {
            hideBalance();
        }
    }

    //隐藏余额布局
    private void hideBalance() {
        balanceLayout.setVisibility(View.GONE);
        // centerLl takes the same shape drawable that the hidden balance row would have used, and
        // its fill color is then set for the mode.
        centerLl.setBackgroundResource(R.drawable.qb_balance_bg_shape);
        if (isQB) {
            ((GradientDrawable) centerLl.getBackground()).setColor(Color.parseColor("#0D8DE6"));
        } else {
            ((GradientDrawable) centerLl.getBackground()).setColor(Color.parseColor("#f34848"));
        }
    }

    /**
     * 设置余额文字颜色
     */
    private void setBalanceText(String balanceStr, int color) {
        SpannableStringBuilder balanceText = new SpannableStringBuilder(balanceStr);
        ForegroundColorSpan colorSpan0 = new ForegroundColorSpan(Color.parseColor("#ffffff"));
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(color);
        // The first three characters (the label and colon) get white; everything from index 3 on,
        // including the space after the colon, gets the given color. balanceStr therefore needs at
        // least three characters.
        balanceText.setSpan(colorSpan0, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        balanceText.setSpan(colorSpan1, 3, balanceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        balanceTv.setText(balanceText);
    }

    @OnClick({R.id.bt, R.id.top_close, R.id.withdrawals_bt})
    public void onClick(View v) {
        // Clicks arrive here from the binder's listeners for the three clickable ids.
        switch (v.getId()) {
            case R.id.bt:
                onBottomButtonClick();
                break;
            //关闭按钮
            case R.id.top_close:
                finish();
                break;
            //提现
            case R.id.withdrawals_bt:
                onWithdrawClick();
                break;
            default:
        }
    }

    /**
     * 提现点击
     */
    private void onWithdrawClick() {
        // Only a cash balance of 30 or more sends a withdrawal request first. Q coins and smaller
        // cash amounts open the dialog directly, and the dialog picks its state from the same
        // balance.
        if (!isQB && Double.valueOf(balance) >= 30) {
            requestWithdrawal();
        } else {
            openWithdrawal();
        }
    }

    /**
     * 按钮点击事件
     */
    private void onBottomButtonClick() {
        // Before sign-in, modal decides between sharing first and signing in at once. Once
        // signined is no longer 0, including after showSignResult, the button just closes the
        // screen.
        if (shareHBInfo.signined == 0) {
            if (modal == 1) {
                shareToPlatform();
            } else if (modal == 0) {
                signIn();
            }
        } else {
            finish();
        }
    }

    /**
     * 分享
     */
    private void shareToPlatform() {
        // share_type 1 to 4 selects QQ, Qzone, WeChat friends or WeChat Moments; any other value
        // leaves platform null.
        String platform = null;
        if (shareHBInfo.share_type == 1) {
            platform = QQ.NAME;
        } else if (shareHBInfo.share_type == 2) {
            platform = QZone.NAME;
        } else if (shareHBInfo.share_type == 3) {
            platform = Wechat.NAME;
        } else if (shareHBInfo.share_type == 4) {
            platform = WechatMoments.NAME;
        }
        // Sign-in follows only when platformListener reports completion.
        ShareUtil.share(platform, ShareInfo.transform(shareHBInfo.share_data), platformListener);
    }

    /**
     * 签到
     */
    final void signIn() {
        // Credentials are read under the same token and uid keys that
        // LoginDialogActivity2.saveLoginInfo writes. The timestamp is in whole seconds.
        String token = SpHelper.getString2(this, "token");
        String uid = SpHelper.getString2(this, "uid");
        String timestamp = "" + System.currentTimeMillis() / 1000;
        Api.sign(this, isQB, uid, timestamp, token, new ApiCallback<QBsign>() {
            @Override
            public void onSuccess(QBsign result) {
                // A null result leaves the screen unchanged, so the button can be tapped again.
                if (result != null) {
                    showSignResult(result);
                }
            }
        });
    }

    /**
     * 显示签到结果
     */
    private void showSignResult(QBsign qBsign) {
        // Setting signined to 1 makes the next tap on the button finish the activity.
        shareHBInfo.signined = 1;
        bt.setText("好的,明日再来");
        if (isQB) {
            topIv.setImageResource(R.mipmap.qb_finish_bg);
            // The unit is two characters, so the last two are drawn small. For example, qb 0.5
            // gives a six-character string whose first four characters render at 50dp and last two
            // at 20dp.
            String qb = qBsign.qb + "Q币";
            SpannableString sp = new SpannableString(qb);
            int length = qb.length();
            sp.setSpan(new AbsoluteSizeSpan(50, true), 0, length - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(new AbsoluteSizeSpan(20, true), length - 2, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            pushQbTv.setText(sp);
        } else {
            topIv.setImageResource(R.mipmap.hb_finish_bg);
            // The yuan unit is one character, so only the last character is drawn small.
            String hb = qBsign.hb + "元";
            SpannableString sp1 = new SpannableString(hb);
            int length = hb.length();
            sp1.setSpan(new AbsoluteSizeSpan(50, true), 0, length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp1.setSpan(new AbsoluteSizeSpan(20, true), length - 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            pushQbTv.setText(sp1);
        }
        // The finished panel always hides the balance row, whatever balance was shown before.
        hideBalance();
        topClose.setVisibility(View.GONE);
        centerTv.setVisibility(View.GONE);
        bottomTv.setVisibility(View.GONE);
        qbFinishLayout.setVisibility(View.VISIBLE);
        topIv.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams buttonLayoutParams = (LinearLayout.LayoutParams) bt.getLayoutParams();
        buttonLayoutParams.setMargins(AppUtils.dpToPx(35), AppUtils.dpToPx(22), AppUtils.dpToPx(35), AppUtils.dpToPx(30));
    }

    /**
     * 格式化 钱的输出
     */
    public String formatMoney(String amount) {
        // Pads to at least two decimals: "5" becomes "5.00" and "5.1" becomes "5.10". Longer
        // fractions such as "5.123" are returned unchanged. amount must not be null.
        int fractionLength;
        int index = amount.indexOf(".");
        if (index == -1) {
            amount += ".00";
        } else {
            fractionLength = amount.substring(index + 1, amount.length()).length();
            if (fractionLength == 1) {
                amount += "0";
            }
        }
        return amount;
    }

    /**
     * 提现请求
     */
    public void requestWithdrawal() {
        String token = SpHelper.getString2(this, "token");
        String uid = SpHelper.getString2(this, "uid");
        String timestamp = "" + System.currentTimeMillis() / 1000;
        // The boolean passed here is the isQB flag, fixed to false because only cash reaches this
        // path. openWithdrawal runs only from onSuccess.
        Api.withdraw(this, false, uid, timestamp, token, "", new ApiCallback<String>() {
            @Override
            public void onSuccess(String result) {
                openWithdrawal();
            }
        });
    }
/*分享监听*/

    PlatformActionListener platformListener = new PlatformActionListener() {
        // 分享完成后签到
        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
            signIn();
        }

        // Errors and cancellations do nothing, so the screen stays ready for another share
        // attempt.
        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
        }

        @Override
        public void onCancel(Platform platform, int action) {
        }
    };


    //打开提现的dialog
    final void openWithdrawal() {
        // Passes the raw balance string and the mode on to the dialog.
        Intent intent = new Intent(this, WithdrawalDiloagActivity.class);
        intent.putExtra("balance", balance);
        intent.putExtra("isQB", isQB);
        // Below the threshold (15 Q coins, 30 yuan) only says so; cash from 30 comes here once its
        // request was sent.
        if (Double.valueOf(balance) < (isQB ? 15 : 30)) {
            intent.putExtra("state", WithdrawalDiloagActivity.STATE_BELOW_MINIMUM);
        } else {
            intent.putExtra("state", isQB ? WithdrawalDiloagActivity.STATE_WITHDRAW : WithdrawalDiloagActivity.STATE_NOTICE);
        }
        startActivity(intent);
        // Because this activity finishes, leaving the dialog does not return to this screen.
        finish();
    }

}
