package com.velvevex.doutubiaoqing.gif;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXEmojiObject;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.velvevex.doutubiaoqing.MyApplication;
import com.velvevex.doutubiaoqing.bean.ShareInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 分享: pictures and links to WeChat (WeChat SDK, MyApplication's API), QQ and Qzone (the
 * application's Tencent instance), and links through Umeng's ShareAction.
 */
public class ShareHelper {

    /**
     * 微信缩略图的最长边 (px)
     */
    static final double THUMB_SIZE = 100.0;

    IWXAPI wxApi = MyApplication.wxApi;

    /**
     * Takes the application's registered WeChat API, creating it if the application has not yet.
     */
    public void initWxApi(Context context) {
        wxApi = ((MyApplication) context.getApplicationContext()).getWxApi(context);
    }

    /**
     * 微信好友分享网络图片: loads the picture, then WxImageTarget sends it as an image message.
     */
    public void shareWxImageUrl(Context context, String url) {
        Glide.with(context).load(url).asBitmap().into(new WxImageTarget(this));
    }

    /**
     * 微信好友分享网络动图: fetches the GIF's bytes from url and sends them as an emoji, with the
     * already loaded first frame as thumbnail.
     */
    public void shareWxGifUrl(Context context, String url, Bitmap bitmap) {
        final byte[] thumb = bitmapToBytes(ImageUtils.scaleBitmapByRatio(bitmap, THUMB_SIZE), false);
        Glide.with(context).load(url).asGif().toBytes().into(new SimpleTarget<byte[]>() {
            @Override
            public void onResourceReady(byte[] data, GlideAnimation<? super byte[]> glideAnimation) {
                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = new WXEmojiObject(data);
                msg.thumbData = thumb;
                sendToSession("emoji", msg);
            }
        });
    }

    /**
     * 微信好友分享本地图片: a ".gif" file goes as an emoji, any other file as an image; bitmap
     * gives the thumbnail.
     */
    public void shareWxLocalImage(Context context, String path, Bitmap bitmap) {
        WXMediaMessage msg = new WXMediaMessage();
        boolean isGif = path.toLowerCase().endsWith(".gif");
        if (isGif) {
            msg.mediaObject = new WXEmojiObject(path);
        } else {
            WXImageObject imageObject = new WXImageObject();
            imageObject.setImagePath(path);
            msg.mediaObject = imageObject;
        }
        msg.thumbData = bitmapToBytes(ImageUtils.scaleBitmapByRatio(bitmap, THUMB_SIZE), false);
        sendToSession(isGif ? "emoji" : "img", msg);
    }

    /**
     * 微信分享链接: the page shareUrl with title, text and sharePic as thumbnail.
     *
     * @param timeline true for 朋友圈, false for a chat
     */
    public void shareToWeChat(Context context, final ShareInfo info, final boolean timeline) {
        Glide.with(context).load(info.sharePic).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                sendWebpage(info, bitmapToBytes(ImageUtils.scaleBitmapByRatio(resource, THUMB_SIZE), false), timeline);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                // The link is still shared, without a thumbnail.
                sendWebpage(info, null, timeline);
            }
        });
    }

    private void sendWebpage(ShareInfo info, byte[] thumb, boolean timeline) {
        WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(info.shareUrl));
        msg.title = info.shareTitle;
        msg.description = info.shareTxt;
        msg.thumbData = thumb;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = appendTimestamp("webpage");
        req.message = msg;
        req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        MyApplication.wxApi.sendReq(req);
    }

    private void sendToSession(String type, WXMediaMessage msg) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = appendTimestamp(type);
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);
    }

    /**
     * QQ分享本地图片.
     *
     * @param context an Activity
     * @param path    the picture's local file path
     */
    public void shareImageToQQ(Context context, String path) {
        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, path);
        MyApplication.tencentInstance.shareToQQ((Activity) context, params, new QqShareListener());
    }

    /**
     * QQ分享链接, reporting to this class's own listener.
     */
    public void shareToQQDefault(Activity activity, ShareInfo info) {
        shareToQQ(activity, info, new QqShareListener());
    }

    /**
     * QQ分享链接: title, text, target page and picture URL.
     */
    public void shareToQQ(Activity activity, ShareInfo info, IUiListener listener) {
        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, info.shareTitle);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, info.shareTxt);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, info.shareUrl);
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, info.sharePic);
        MyApplication.tencentInstance.shareToQQ(activity, params, listener);
    }

    /**
     * QQ空间分享链接: title, text, target page and the picture URL as the one image.
     */
    public void shareToQzone(Activity activity, ShareInfo info, IUiListener listener) {
        Bundle params = new Bundle();
        params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
        params.putString(QzoneShare.SHARE_TO_QQ_TITLE, info.shareTitle);
        params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, info.shareTxt);
        params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, info.shareUrl);
        ArrayList<String> images = new ArrayList<>();
        images.add(info.sharePic);
        params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, images);
        MyApplication.tencentInstance.shareToQzone(activity, params, listener);
    }

    /**
     * 友盟分享链接 to the given platform; the outcome is shown as a toast.
     */
    public static void shareInfo(Activity activity, ShareInfo info, SHARE_MEDIA media) {
        new ShareAction(activity)
                .setPlatform(media)
                .withText(info.shareTxt)
                .withTitle(info.shareTitle)
                .withTargetUrl(info.shareUrl)
                .withMedia(new UMImage(activity, info.sharePic))
                .setCallback(new ShareListener2())
                .share();
    }

    /**
     * Compresses the bitmap as PNG, e.g. for a WeChat thumbnail.
     *
     * @param recycle true to recycle the bitmap afterwards
     */
    public byte[] bitmapToBytes(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (recycle) {
            bitmap.recycle();
        }
        byte[] result = out.toByteArray();
        try {
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * A unique WeChat transaction: "img" at time 1234 gives "img1234", null gives "1234".
     */
    public String appendTimestamp(String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Shows the QQ share outcome as a short toast.
     */
    static class QqShareListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            AppUtils.showToast("分享成功啦", false);
        }

        @Override
        public void onError(UiError uiError) {
            AppUtils.showToast("分享失败啦", false);
        }

        @Override
        public void onCancel() {
            AppUtils.showToast("分享取消了", false);
        }
    }
}
