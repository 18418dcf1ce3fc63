/*
 * Small dialog screen opened with "url", "id" and "isgif" intent extras. Every button closes it.
 * The weixin and qq buttons first report the id through Api.setUsageNum. The three send buttons
 * also hand a SHARE_MEDIA value to ViewHolderSingleton.post before closing, so these buttons never
 * start a share from inside the dialog.
 */
package com.velvevex.doutubiaoqing.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvevex.doutubiaoqing.R;
import com.velvevex.doutubiaoqing.holder.ViewHolderSingleton;
import com.velvevex.doutubiaoqing.http.Api;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class AlterPicDialogActivity extends Activity{


    /**
     * Holds the "url" extra, or null when the intent carries none.
     */
    String url;

    @BindView(R.id.altterpic_title)
    TextView tvTitle;

    private UMImage shareImage;
    private int id;
    private int isGif;
    private AlterPicDialogActivity activity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_alter_picg);
        ButterKnife.bind(this);
        url = getIntent().getStringExtra("url");
        // Defaults to 0 when the extra is absent; recordShare passes this value on unchanged.
        id = getIntent().getIntExtra("id",0);
        isGif = getIntent().getIntExtra("isgif",0);
    }



    @OnClick({R.id.altterpic_send_weixin, R.id.altterpic_send_qq, R.id.altterpic_send_bendi, R.id.altterpic_button})
    public void onClick(View view) {
        // The bendi case posts SHARE_MEDIA.SMS without calling recordShare, unlike the weixin and
        // qq cases.
        switch (view.getId()) {
            case R.id.altterpic_send_weixin:
                recordShare();
                // The post happens before finish, so the platform value is handed off while this
                // activity is still alive.
                ViewHolderSingleton.getInstance().post(SHARE_MEDIA.WEIXIN);
                finish();
                break;
            case R.id.altterpic_send_qq:
                recordShare();
                ViewHolderSingleton.getInstance().post(SHARE_MEDIA.QQ);
                finish();
                break;
            case R.id.altterpic_send_bendi:
                ViewHolderSingleton.getInstance().post(SHARE_MEDIA.SMS);
                finish();
                break;
            case R.id.altterpic_button:
                finish();
                break;
        }
    }

    /**
     * Reports the picture id from the intent; with no "id" extra that id is 0.
     */
    private void recordShare() {
        Api.getInstance().setUsageNum(this,id);
    }

    private void startWorker() {
        Thread thread = new Thread(new DeleteFileRunnable(this));
    }


    private void share(UMImage image, SHARE_MEDIA platform) {
        new ShareAction(this).setPlatform(platform).setCallback(shareListener).withMedia(image).share();
    }

    /**
     * Created when the activity object is constructed and holds a reference to this activity.
     */
    UMShareListener shareListener = new AlterPicShareListener(this);


    /**
     * Any returning result closes the dialog, whatever the request or result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        finish();
    }


}
