/*
 * Fetches pictures by URL in two ways. downloadPic hands a NoHttp download into the share cache
 * directory and reports only through the caller's listener. loadPic has Glide fetch the picture
 * and writes it into the saved-pictures directory: GIFs as raw bytes through saveGif, still
 * pictures as PNG through ImageUtils. Both save paths end with a media-scanner broadcast so the
 * gallery lists the new file.
 */
package com.velvevex.doutubiaoqing.download;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.velvevex.doutubiaoqing.MyApplication;
import com.velvevex.doutubiaoqing.config.FileConfig;
import com.velvevex.doutubiaoqing.gif.ImageUtils;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.download.DownloadListener;
import com.yolanda.nohttp.download.DownloadRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片下载和保存.
 */
public class ImageSaver {

    /**
     * Downloads the picture into FileConfig.CACHE_DIR_PATH for sharing; the listener gets the
     * local path in onFinish. The same URL always gives the same file, replaced on each download.
     */
    public void downloadPic(String url, boolean isGif, DownloadListener listener) {
        File dir = new File(FileConfig.CACHE_DIR_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The name depends only on the URL's hashCode in hex and the isGif extension, which is why
        // repeated downloads of one URL land on the same file.
        String fileName = Integer.toHexString(url.hashCode()) + (isGif ? ".gif" : ".jpg");
        // The false turns off resuming a partial file and the true deletes an existing file of
        // that name before downloading.
        DownloadRequest request = NoHttp.createDownloadRequest(url, dir.getAbsolutePath(), fileName, false, true);
        // Each call builds its own queue; 0 is the what value handed back to the listener's
        // callbacks.
        NoHttp.newDownloadQueue().add(0, request, listener);
    }

    /**
     * 保存到本地 (FileConfig.ROOT_DIR_PATH) through Glide: a GIF keeps its original bytes as
     * ".gif", a still picture is written as PNG.
     */
    public void loadPic(String url, boolean isGif) {
        if (isGif) {
            Glide.with(MyApplication.appContext).load(url).asGif().toBytes().into(new SimpleTarget<byte[]>() {
                @Override
                public void onResourceReady(byte[] data, GlideAnimation<? super byte[]> glideAnimation) {
                    saveGif(data);
                }
            });
        } else {
            Glide.with(MyApplication.appContext).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                    ImageUtils.saveBitmapToDir(bitmap, true);
                }
            });
        }
    }

    private static void saveGif(byte[] data) {
        File dir = new File(FileConfig.ROOT_DIR_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // A timestamped name, so every save adds a new file instead of replacing an earlier one.
        File file = new File(dir, ImageUtils.createFileName() + ".gif");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(data);
        } catch (IOException e) {
            e.printStackTrace();
            // After a failed write the media scanner is not told about the file.
            return;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        ImageUtils.processSavedFile(file.getAbsolutePath());
    }
}
