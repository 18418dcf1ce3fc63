/*
 * Shows the invite dialog. onCreate binds the views, reads an InviteShareInfo from the "shareInfo"
 * intent extra and makes the QR code image square before its first draw. A tap on one of the three
 * share buttons goes through onClick to shareTo, which picks the matching part of that info
 * (weixin, timeline or qq), converts it with ShareInfo.transform and hands it to ShareHelper.
 * Results returned to the activity are forwarded to Tencent.onActivityResultData.
 */
package com.velvevex.doutubiaoqing.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvevex.doutubiaoqing.R;
import com.velvevex.doutubiaoqing.bean.InviteShareInfo;
import com.velvevex.doutubiaoqing.bean.ShareInfo;
import com.velvevex.doutubiaoqing.gif.ShareHelper;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 邀请好友分享弹窗
 */
public class InviteDialogActivity extends Activity {
    @BindView(R.id.invite_num)
    TextView inviteNumTv;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    InviteShareInfo shareInfo;
    /**
     * Passed to Tencent.onActivityResultData in onActivityResult. All three callbacks are empty,
     * so the result is handed over and nothing further happens here.
     */
    IUiListener authListener = new IUiListener() {

        @Override
        public void onCancel() {
        }

        @Override
        public void onError(UiError error) {
        }

        @Override
        public void onComplete(Object response) {
        }
    };
    private SHARE_MEDIA shareMedia;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_invite);
        ButterKnife.bind(this);
        // shareTo reads this object's fields, so the extra is expected on every launch of this
        // dialog.
        shareInfo = (InviteShareInfo) getIntent().getSerializableExtra("shareInfo");
        setupQrCodeListener();
        ivQrcode.getViewTreeObserver().addOnPreDrawListener(new InviteQrCodeDrawListener(this));

    }

    /**
     * 调整二维码为正方形的方法
     */
    //为了调整宽高使用
    private void setupQrCodeListener() {
        ivQrcode.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                // Copies the measured width into the height, e.g. a 600 px wide image becomes 600
                // × 600.
                int width = ivQrcode.getWidth();

                ViewGroup.LayoutParams layoutParams = ivQrcode.getLayoutParams();
                layoutParams.height = width;
                ivQrcode.setLayoutParams(layoutParams);
                // Removed after its first run so the size is set once. Returning false cancels
                // this draw pass, so the next pass lays the image out with the new height.
                ivQrcode.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
    }

    @OnClick({R.id.invite_weixin, R.id.invite_pyq, R.id.invite_qq})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.invite_weixin:
                shareTo(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.invite_pyq:
                shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.invite_qq:
                shareTo(SHARE_MEDIA.QQ);
                break;
        }
    }

    /**
     * 分享到指定平台
     */
    private void shareTo(SHARE_MEDIA media) {

        // Only WEIXIN, WEIXIN_CIRCLE and QQ have a branch, and any other platform does nothing.
        // The two WEIXIN cases use the static ShareHelper.shareInfo, while QQ goes through a new
        // ShareHelper instance.
        switch (media) {
            case WEIXIN:
                //微信好友
                ShareHelper.shareInfo(InviteDialogActivity.this, ShareInfo.transform(shareInfo.weixin), SHARE_MEDIA.WEIXIN);
                break;
            case WEIXIN_CIRCLE://朋友圈
                ShareHelper.shareInfo(InviteDialogActivity.this, ShareInfo.transform(shareInfo.timeline), SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case QQ://QQ分享
                new ShareHelper().shareToQQDefault(InviteDialogActivity.this, ShareInfo.transform(shareInfo.qq));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Tencent.onActivityResultData(requestCode, resultCode, data, authListener);
    }

}
