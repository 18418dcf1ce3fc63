/*
 * Turns a loaded bitmap into a WeChat image share request. The full bitmap becomes the image
 * object, a bitmap scaled by ShareHelper.THUMB_SIZE becomes the thumbnail bytes, and the request
 * gets a transaction tag from appendTimestamp.
 */
package com.velvevex.doutubiaoqing.gif;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

/**
 * Glide target that, once the bitmap has loaded, sends it as an image message to a WeChat chat
 * session through shareHelper's API.
 */
class WxImageTarget extends SimpleTarget<Bitmap> {
    final ShareHelper shareHelper;

    WxImageTarget(ShareHelper shareHelper) {
        this.shareHelper = shareHelper;

    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        WXImageObject imgObj = new WXImageObject(resource);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        Bitmap thumbBmp = ImageUtils.scaleBitmapByRatio(resource, ShareHelper.THUMB_SIZE);
        msg.thumbData = shareHelper.bitmapToBytes(thumbBmp, false);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = shareHelper.appendTimestamp("imgshareappdata");
        req.message = msg;
        // WXSceneSession sends the image to a single chat rather than to the timeline or
        // favorites.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        shareHelper.wxApi.sendReq(req);
    }


}
