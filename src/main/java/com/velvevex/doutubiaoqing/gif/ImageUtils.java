package com.velvevex.doutubiaoqing.gif;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.GifHeader;
import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.bumptech.glide.gifencoder.AnimatedGifEncoder;
import com.velvevex.doutubiaoqing.MyApplication;
import com.velvevex.doutubiaoqing.config.FileConfig;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 图片工具: sizes, scaling, saving pictures and decoding / encoding GIF frames.
 * <p>
 * Where a method takes a boolean save flag, true writes into {@link FileConfig#ROOT_DIR_PATH}
 * (saved to the phone and shown to the gallery) and false into {@link FileConfig#CACHE_DIR_PATH}
 * (a file only meant to be shared).
 */
public class ImageUtils {

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Stretches the bitmap to exactly width x height; the aspect ratio is not kept.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        Matrix matrix = new Matrix();
        matrix.postScale((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Scales the bitmap, keeping its aspect ratio, so that its longer side is maxSize pixels. For
     * example a 400x200 bitmap with maxSize 100 becomes 100x50.
     */
    public static Bitmap scaleBitmapByRatio(Bitmap bitmap, double maxSize) {
        double ratio = maxSize / Math.max(bitmap.getWidth(), bitmap.getHeight());
        int w = Math.max(1, (int) (bitmap.getWidth() * ratio));
        int h = Math.max(1, (int) (bitmap.getHeight() * ratio));
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }

    /**
     * A file name from the current time, e.g. "20170612_153012_345", without extension.
     */
    public static String createFileName() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
    }

    /**
     * Writes the bitmap as PNG.
     *
     * @return the file's path, or "" when it could not be written
     */
    public static String saveBitmapToDir(Bitmap bitmap, boolean save) {
        File file = new File(dirFor(save), createFileName() + ".png");
        OutputStream out = null;
        try {
            out = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            closeQuietly(out);
        }
        if (save) {
            processSavedFile(file.getAbsolutePath());
        }
        return file.getAbsolutePath();
    }

    /**
     * Decodes every frame of the GIF with Glide's decoder. Each frame is a bitmap of its own.
     *
     * @return the frames, or null when the data holds no readable frame
     */
    public static GifFrame[] decodeFrames(byte[] data) throws IOException {
        GifHeader header = new GifHeaderParser().setData(data).parseHeader();
        if (header.getStatus() == GifDecoder.STATUS_OPEN_ERROR) {
            throw new IOException("cannot read GIF data");
        }
        if (header.getStatus() != GifDecoder.STATUS_OK || header.getNumFrames() <= 0) {
            return null;
        }
        GifDecoder decoder = new GifDecoder(new SimpleBitmapProvider());
        decoder.setData(header, data);
        GifFrame[] frames = new GifFrame[decoder.getFrameCount()];
        for (int i = 0; i < frames.length; i++) {
            decoder.advance();
            Bitmap frame = decoder.getNextFrame();
            if (frame == null) {
                return null;
            }
            frames[i] = new GifFrame(frame, decoder.getDelay(i));
        }
        decoder.clear();
        return frames;
    }

    /**
     * Encodes the frames, in order and with their delays, as a GIF that loops forever.
     *
     * @return the path of the GIF file, or "" when it could not be written
     */
    public static String encodeGif(Context context, GifFrame[] frames, boolean save) {
        File file = new File(dirFor(save), createFileName() + ".gif");
        OutputStream out = null;
        try {
            out = new BufferedOutputStream(new FileOutputStream(file));
            AnimatedGifEncoder encoder = new AnimatedGifEncoder();
            encoder.start(out);
            encoder.setRepeat(0);
            for (GifFrame frame : frames) {
                encoder.setDelay(frame.delay);
                encoder.addFrame(frame.bitmap);
            }
            encoder.finish();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            closeQuietly(out);
        }
        if (save) {
            scanFile(context, file.getAbsolutePath());
        }
        return file.getAbsolutePath();
    }

    /**
     * Tells the media scanner about a saved picture so that the gallery shows it.
     */
    public static void processSavedFile(String path) {
        scanFile(MyApplication.appContext, path);
    }

    private static void scanFile(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path)));
        context.sendBroadcast(intent);
    }

    private static File dirFor(boolean save) {
        File dir = new File(save ? FileConfig.ROOT_DIR_PATH : FileConfig.CACHE_DIR_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private static void closeQuietly(OutputStream out) {
        if (out != null) {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Gives the decoder a new bitmap for every frame and never takes one back, so each decoded
     * frame stays valid after the next is read.
     */
    private static class SimpleBitmapProvider implements GifDecoder.BitmapProvider {
        @Override
        public Bitmap obtain(int width, int height, Bitmap.Config config) {
            return Bitmap.createBitmap(width, height, config);
        }

        @Override
        public void release(Bitmap bitmap) {
        }
    }
}
