/*
 * Test screen that shares a fixed link card to QQ. ButterKnife binds the bt button to onClick,
 * which builds a default-type share bundle and hands it to the Tencent SDK along with
 * ShareListener. onActivityResult passes the returned result back to the SDK so that the same
 * listener receives the outcome.
 */
package com.velvevex.doutubiaoqing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.connect.share.QQShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

public class TestActivity extends Activity {

    private Tencent tencent;
    /**
     * Created along with the activity and used by both shareToQq and onActivityResult, so the
     * share result reaches the same listener object.
     */
    IUiListener listener = new ShareListener(this);

    @Override
     protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_ac);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.bt)
    public void onClick() {
       shareToQq();
    }

    public void shareToQq() {
        // Each click creates a new Tencent instance that replaces the one in the field.
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        final Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, "标题");
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, "https://www.baidu.com/");
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, "内容");
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, "http://img.zcool.cn/community/013362554bfdb5000001bf72ca2e70.jpg");
        tencent.shareToQQ(this, params, listener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the returned activity result to the SDK, which reports the share outcome to
        // listener.
        Tencent.onActivityResultData(requestCode,resultCode,data,listener);
    }


}
