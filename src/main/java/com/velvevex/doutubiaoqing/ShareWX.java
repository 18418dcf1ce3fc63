/*
 * Test activity for sharing GIFs to WeChat. onCreate creates and registers the IWXAPI that every
 * share path uses, so sharing works only after onCreate. Remote GIFs are fetched by Glide as bytes
 * and passed to one of two SimpleTarget callbacks, which build and send the message. A local GIF
 * from external storage is sent directly. compressThumb turns the launcher icon into thumbnail
 * bytes for all three paths.
 */
package com.velvevex.doutubiaoqing;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXEmojiObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ShareWX extends Activity {

    public static final String APP_ID = "YOUR_WX_APP_ID";
    String imageUrl = "http://img5.imgtn.bdimg.com/it/u=1318294098,1528656569&fm=21&gp=0.jpg";
    /**
     * Null until onCreate runs; the two load callbacks read it through this package-private field.
     */
    IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_xw_activity);

        api = WXAPIFactory.createWXAPI(this, APP_ID);
        api.registerApp(APP_ID);
    }

    /**
     * Appends a fixed upload path to the server_url string resource and shares that GIF; the View
     * parameter fits an XML onClick handler.
     */
    public void share(View view) throws Exception {
        shareGifFromUrl(getString(R.string.server_url) + "Uploads/App/2016-06-15/5760f99a6b2b2.gif");
    }

    public void shareGifFromUrl(String url) {
        // Loading is asynchronous. The callback sends the share when the bytes arrive, and a
        // failed load sends nothing.
        Glide.with(ShareWX.this)
                .load(url)
                .asGif().toBytes()
                .into(new ShareGifLoadCallback(this));
    }

    private void shareGifFromUrlAlt(String url) {
        Glide.with(ShareWX.this)
                .load(url)
                .asGif().toBytes()
                .into(new ShareGifLoadAltCallback(this));
    }

    public void shareLocalEmoji() throws Exception {
        WXEmojiObject emoji = new WXEmojiObject();

        emoji.emojiData = readLocalGif();
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = emoji;
        msg.title = "表情标题";
        msg.description = "表情描述";


        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        msg.thumbData = compressThumb(bmp, true);


        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;

        api.sendReq(req);
    }

    final byte[] compressThumb(Bitmap bmp, boolean recycle) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // PNG is lossless, so Bitmap.compress ignores the quality value 40 here.
        bmp.compress(Bitmap.CompressFormat.PNG, 40, baos);

        // Recycling happens after compress has finished reading the pixels; a caller passing true
        // must not draw bmp again.
        if (recycle) {
            bmp.recycle();
        }

        byte[] result = baos.toByteArray();
        try {
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    private String buildTransaction(final String type) {
        // For example, type "img" at 12345 ms gives "img12345", and a null type gives just
        // "12345".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public byte[] readLocalGif() throws Exception {
        String fileName = Environment.getExternalStorageDirectory().getPath() + "/GIFMakerDemo/oneway1.gif";
        // A missing file throws FileNotFoundException, which the throws clause passes to the
        // caller.
        FileInputStream fis = new FileInputStream(new File(fileName));
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[2048];
        int count = 0;

        try {
            // Copies in chunks of up to 2048 bytes. read returns -1 at the end, and only count
            // bytes are written because the last chunk can be shorter.
            while ((count = fis.read(buffer, 0, 2048)) != -1) {
                baos.write(buffer, 0, count);
            }
        } finally {
            // The input stream is closed even when a read throws.
            fis.close();
        }

        baos.flush();
        return baos.toByteArray();
    }
}
