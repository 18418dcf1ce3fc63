package com.velvevex.doutubiaoqing.gif;

import android.graphics.Bitmap;

/**
 * One frame of a GIF: its image and how long it shows, in milliseconds.
 */
public class GifFrame {

    public Bitmap bitmap;
    public int delay;

    public GifFrame(Bitmap bitmap, int delay) {
        this.bitmap = bitmap;
        this.delay = delay;
    }
}
