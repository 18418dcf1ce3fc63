/*
 * Receives the raw GIF bytes that Glide loaded for ShareWX and sends them to a WeChat chat as an
 * emoji message, with the launcher icon as the thumbnail. It runs only once the load succeeds,
 * because only onResourceReady is overridden.
 */
package com.velvevex.doutubiaoqing;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXEmojiObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

class ShareGifLoadAltCallback extends SimpleTarget<byte[]> {

    final ShareWX shareActivity;

    ShareGifLoadAltCallback(ShareWX shareActivity) {
        this.shareActivity = shareActivity;
    }

    @Override
    public void onResourceReady(byte[] resource, GlideAnimation<? super byte[]> glideAnimation) {
        WXEmojiObject emoji = new WXEmojiObject();
        emoji.setEmojiData(resource);
        final WXMediaMessage message = new WXMediaMessage(emoji);
        Bitmap bmp = BitmapFactory.decodeResource(shareActivity.getResources(), R.mipmap.ic_launcher);
        // recycle is true, so bmp is freed inside compressThumb and must not be used after this
        // line.
        message.thumbData = shareActivity.compressThumb(bmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction id for this request. For
        // example, a call at 12345 ms gives "12345".
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        // WXSceneSession sends the message to a chat rather than to moments or favorites.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        shareActivity.api.sendReq(req);
    }
}
