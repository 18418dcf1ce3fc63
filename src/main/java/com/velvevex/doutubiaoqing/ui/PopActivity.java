/*
 * A PopupWindow that shows one picture from a PicInfo, with actions to share it to WeChat or QQ,
 * open AlterPicActivity to edit its text, or save it locally. The constructor prepares the WeChat
 * helper and the share progress dialog, inflates and binds the layout, and loads the preview and
 * the optional ad. It then sets size, focus and animation. The share and save actions first check
 * storage permissions. If these are missing, the popup asks the hosting Activity for them and
 * stops. shareType carries the chosen action from onClick to share(), which is public and uses
 * whatever the last click stored.
 */
package com.velvevex.doutubiaoqing.ui;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobads.AdView;
import com.velvevex.doutubiaoqing.R;
import com.velvevex.doutubiaoqing.bean.PicInfo;
import com.velvevex.doutubiaoqing.download.ImageSaver;
import com.velvevex.doutubiaoqing.http.Api;
import com.velvevex.doutubiaoqing.gif.AdViewUtils;
import com.velvevex.doutubiaoqing.gif.AppUtils;
import com.velvevex.doutubiaoqing.gif.ImageLoader;
import com.velvevex.doutubiaoqing.gif.ImageUtils;
import com.velvevex.doutubiaoqing.gif.MiscUtils;
import com.velvevex.doutubiaoqing.gif.ShareHelper;
import com.velvevex.doutubiaoqing.gif.SpHelper;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.umeng.socialize.Config;

public class PopActivity extends PopupWindow implements View.OnClickListener {

    @BindView(R.id.pop_iv)
    ImageView popIv;
    @BindView(R.id.pop_weixin_ll)
    LinearLayout popWeixinLl;
    @BindView(R.id.pop_qq_ll)
    LinearLayout popQqLl;
    @BindView(R.id.pop_gz_ll)
    LinearLayout popGzLl;
    @BindView(R.id.pop_download_ll)
    LinearLayout popDownloadLl;
    @BindView(R.id.pop_ll)
    LinearLayout popLl;

    PicInfo picInfo;
    View contentView;
    ShareHelper shareHelper;
    /**
     * 1 means WeChat, 2 means QQ and 4 means save. Before any click it is 0, and share() then does
     * nothing.
     */
    private int shareType;
    /**
     * Cast to Activity for permission checks, QQ sharing and usage reporting, so the popup must be
     * built with an Activity.
     */
    Context context;

    /**
     * Created once per popup and passed to every QQ share.
     */
    IUiListener qqShareListener = new PopQqShareListener(this);


    public PopActivity(Context context, final PicInfo picInfo) {
        super(context);

        this.context = context;
        this.picInfo = picInfo;
        shareHelper = new ShareHelper();
        shareHelper.initWxApi(context);
        initProgressDialog();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.pop_window, null);
        setContentView(contentView);
        // Must follow setContentView and come before loadIndexPic, initAd and the listener setup,
        // all of which use bound fields.
        ButterKnife.bind(this, contentView);
        loadIndexPic();
        initAd();
        popWeixinLl.setOnClickListener(this);
        popQqLl.setOnClickListener(this);
        popGzLl.setOnClickListener(this);
        popDownloadLl.setOnClickListener(this);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        ImageUtils.dpToPx(context, 162.0F);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background, together with the focus and outside-touch flags below, lets a
        // touch outside the popup dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.popwindow_anim_style);
        setOnDismissListener(new PopDismissListener(this));
        contentView.setOnTouchListener(new PopTouchListener(this));
    }

    private void loadIndexPic() {
        // An isGif of 1 marks an animated image. Any other value goes to the rounded static
        // loader, and both calls pass 12.
        if (picInfo.isGif == 1) {
            ImageLoader.loadWithContext(context, picInfo.showIndexPic, popIv, 12);
        } else {
            ImageLoader.loadRounded(picInfo.showIndexPic, popIv, 12);
        }
    }

    private void initProgressDialog() {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("加载中...");
        // Stored in Umeng's static Config.dialog, so the newest popup's dialog replaces any
        // earlier one process-wide.
        Config.dialog = progressDialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_weixin_ll: // 微信
                // 检测是否有写读sd卡权限
                shareType = 1;
                checkPermissionAndShare();
                break;
            case R.id.pop_qq_ll: // QQ
                shareType = 2;
                checkPermissionAndShare();
                break;
            case R.id.pop_gz_ll: // 改字
                // Passes the whole PicInfo as the Serializable extra "picinfo". No permission is
                // checked, and the popup stays open.
                Intent intent = new Intent(context, AlterPicActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("picinfo", picInfo);
                intent.putExtras(bundle);
                context.startActivity(intent);
                break;
            case R.id.pop_download_ll: // 下载
                // 检测是否有写读sd卡权限
                shareType = 4;
                checkPermissionAndShare();
                break;
            default:
                break;
        }
    }

    /**
     * 检测存储权限，检测到后执行分享
     */
    private void checkPermissionAndShare() {
        if (hasStoragePermission((Activity) context)) {
            share();
        } else {
            requestStoragePermission((Activity) context);
        }
    }

    public void share() {
        if (shareType == 1) {
            // For an animated image the actual share happens later, when Glide delivers the
            // bitmap. The record and the usage report run right away.
            prepareGifShare();
            MiscUtils.savePicRecord(context, picInfo.showIndexPic, picInfo.isGif);
            reportShare();
        } else if (shareType == 2) {
            boolean isGif = picInfo.isGif == 1;
            // The record and report run immediately, before the download finishes;
            // PopTransferListener handles the downloaded file.
            new ImageSaver().downloadPic(picInfo.showIndexPic, isGif, new PopTransferListener(this));
            MiscUtils.savePicRecord(context, picInfo.showIndexPic, picInfo.isGif);
            reportShare();
        } else if (shareType == 4) {
            // The toast appears before loadPic starts, and the popup closes without waiting for
            // the save.
            AppUtils.showToast("已保存到本地", false);
            boolean isGif = picInfo.isGif == 1;
            new ImageSaver().loadPic(picInfo.showIndexPic, isGif);
            dismiss();
        }
    }

    /**
     * 判断SD卡读写权限
     */
    private boolean hasStoragePermission(Activity activity) {
        // Both read and write must be granted; if either is missing, both are requested.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 申请存储权限
     */
    private void requestStoragePermission(Activity activity) {
        // Request code 100. The result goes to the host Activity's onRequestPermissionsResult, not
        // to this popup.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
    }


    /**
     * 目标图分享上报
     */
    private void reportShare() {
        Api.getInstance();
        // Reports one use of the picture by its id.
        Api.setUsageNum((Activity) context, picInfo.id);
    }

    /**
     * 对动图和静图做分别分享
     */
    private void prepareGifShare() {
        if (picInfo.isGif == 1) {
            // An animated picture is decoded to a single bitmap by Glide's asBitmap and handed to
            // PopImageTarget. A static picture is shared directly by its URL.
            com.bumptech.glide.Glide.with(context).load(picInfo.showIndexPic).asBitmap().into(new PopImageTarget(this));
        } else {
            shareHelper.shareWxImageUrl(context, picInfo.showIndexPic);
        }
    }

    /**
     * QQ分享图片
     *
     * @param localPath 图片本地地址
     */
    private void shareImageToQQ(String localPath) {
        // A fresh Tencent instance is created for each share, and the outcome goes to
        // qqShareListener.
        Tencent qqShare = Tencent.createInstance("YOUR_QQ_APP_ID", context);
        Bundle bundle = new Bundle();
        bundle.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, localPath);
        bundle.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
        qqShare.shareToQQ((Activity) context, bundle, qqShareListener);
    }

    boolean adShown;
    AdView adView;
    @BindView(R.id.adrl)
    RelativeLayout adrl;
    private boolean isAdOpen = false;//广告开关

    /**
     * 设置广告
     */
    private void initAd() {
        // The ad loads only when the stored "isopenad" flag is true. Otherwise adView stays null
        // and adrl stays empty.
        isAdOpen = SpHelper.getBoolean2(context, "isopenad");
        if (isAdOpen) {
            adView = AdViewUtils.createAdView(context, adrl, new PopAdListener(this));
        }
    }
}
