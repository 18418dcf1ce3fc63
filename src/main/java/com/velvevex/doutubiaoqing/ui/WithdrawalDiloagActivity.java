/*
 * Dialog-style activity that shows one of three layouts chosen by the "state" extra and handles
 * its single button. In the below-minimum and notice states the button just finishes the activity;
 * in the withdraw state it checks the text in et against a 5 to 10 digit pattern and, if it
 * passes, sends a withdraw request with the saved token and uid. The isQB extra picks the wording
 * and style and is forwarded to the request.
 */
package com.velvevex.doutubiaoqing.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvevex.doutubiaoqing.R;
import com.velvevex.doutubiaoqing.http.Api;
import com.velvevex.doutubiaoqing.gif.AppUtils;
import com.velvevex.doutubiaoqing.gif.LogUtil;
import com.velvevex.doutubiaoqing.gif.SpHelper;

import java.util.regex.Pattern;

public class WithdrawalDiloagActivity extends Activity {

    // Dialog states passed in the "state" extra
    public static final int STATE_BELOW_MINIMUM = 1;
    public static final int STATE_NOTICE = 2;
    public static final int STATE_WITHDRAW = 3;

    @BindView(R.id.bt)
    Button bt;

    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.withdrawal_ll)
    LinearLayout withdrawalLl;
    @BindView(R.id.et)
    EditText et;

    /**
     * From the isQB extra; changes only the below-minimum text and button style here, and is
     * passed to Api.withdraw.
     */
    private boolean qbMode;
    /**
     * Read once in onCreate; an unmatched value such as the default 0 leaves the layout as
     * inflated, and the button then does nothing.
     */
    int state;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dailog_withdrawal);
        // Must follow setContentView so the views exist, and precede applyState, which uses them.
        ButterKnife.bind(this);
        state = getIntent().getIntExtra("state",0);
        qbMode = getIntent().getBooleanExtra("isQB", false);
        applyState();
    }
    private void applyState() {
        if (state == STATE_BELOW_MINIMUM){
            tv1.setVisibility(View.VISIBLE);
            ll.setVisibility(View.GONE);
            withdrawalLl.setVisibility(View.GONE);
            // For example, isQB true shows the 15 Q-coin minimum with the bt4 style, and false
            // shows the 30 yuan minimum with the bt5 style.
            if (qbMode){
                tv1.setText("满15Q币才能提现");
                bt.setBackgroundResource(R.drawable.dialog_qianghongbao_bt4_shape);
            }else{
                bt.setBackgroundResource(R.drawable.dialog_qianghongbao_bt5_shape);
                tv1.setText("满30元才能提现");
            }
            bt.setText("我知道了");
        }else if (state == STATE_WITHDRAW){
            tv1.setVisibility(View.GONE);
            ll.setVisibility(View.GONE);
            withdrawalLl.setVisibility(View.VISIBLE);
            bt.setText("确认");
            bt.setBackgroundResource(R.drawable.dialog_qianghongbao_bt4_shape);
        }else if(state == STATE_NOTICE){
            tv1.setVisibility(View.GONE);
            ll.setVisibility(View.VISIBLE);
            withdrawalLl.setVisibility(View.GONE);
            bt.setText("好的");
            bt.setBackgroundResource(R.drawable.dialog_qianghongbao_bt4_shape);
        }
    }

    @OnClick(R.id.bt)
    public void onClick() {
        if (state == STATE_BELOW_MINIMUM || state == STATE_NOTICE){
            this.finish();
        }else if (state == STATE_WITHDRAW){
            String qq = et.getText().toString();
            if (!TextUtils.isEmpty(qq) &&isValidQq(qq)){ // qq 通过验证 开始提交
                LogUtil.log(TextUtils.isEmpty(qq)+"  = "+qq);
                requestWithdraw(qq);
            }else {
                AppUtils.showToast("QQ不能为空或者格式错误",false);
            }
        }
    }
    // 判断是否匹配正则表达式
    static boolean regexMatched = false;
    static String cachedText = "";
    /**
     * Compiles the pattern on every call; an invalid pattern or a null input throws inside the try
     * and yields false. The result is stored in the static regexMatched, so the last outcome is
     * shared by all callers.
     */
    public static boolean matchesPattern(String input,String patternString){
        try {
            regexMatched = Pattern.compile(patternString).matcher(input).matches();
        } catch (Exception e) {
            regexMatched = false;
        }
        return regexMatched;
    }

    /**
     * matches() needs the whole string to fit, so "12345" passes while "1234", "12345678901" and "
     * 12345" fail.
     */
    public static boolean isValidQq(String qq) {
        // a QQ number has 5 to 10 digits
        String patternString = "^\\d{5,10}$";
        return matchesPattern(qq, patternString);
    }

    public void requestWithdraw(String qq){
        String token = SpHelper.getString2(this, "token");
        String uid = SpHelper.getString2(this, "uid");
        // Unix seconds as a string through integer division, e.g. 1234567 ms gives "1234".
        String timestamp = "" + System.currentTimeMillis() / 1000;
        // The reply goes to a WithdrawalCallback bound to this activity.
        Api.withdraw(this,qbMode,uid,timestamp,token,qq,new WithdrawalCallback(this));
    }
}
