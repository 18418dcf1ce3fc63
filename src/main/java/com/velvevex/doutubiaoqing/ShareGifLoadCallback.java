/*
 * Sends GIF bytes that Glide loaded for ShareWX to a WeChat chat as an emoji message. The launcher
 * icon is compressed into the thumbnail, and the request goes through the activity's registered
 * api. Nothing is sent if the load fails, since only onResourceReady is handled.
 */
package com.velvevex.doutubiaoqing;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXEmojiObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

class ShareGifLoadCallback extends SimpleTarget<byte[]> {

    final ShareWX shareActivity;

    ShareGifLoadCallback(ShareWX shareActivity) {
        this.shareActivity = shareActivity;
    }

    @Override
    public void onResourceReady(byte[] resource, GlideAnimation<? super byte[]> glideAnimation) {
        // Logs the array's default toString, which gives its type and identity hash, not the GIF
        // contents.
        Log.i("test",resource.toString());
        WXEmojiObject emoji = new WXEmojiObject();
        emoji.setEmojiData(resource);
        final WXMediaMessage message = new WXMediaMessage(emoji);
        Bitmap bmp = BitmapFactory.decodeResource(shareActivity.getResources(), R.mipmap.ic_launcher);
        // compressThumb recycles bmp because the flag is true, so the bitmap is unusable
        // afterwards.
        message.thumbData = shareActivity.compressThumb(bmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The millisecond timestamp identifies this request, so two shares started in the same
        // millisecond get the same id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        shareActivity.api.sendReq(req);
    }
}
