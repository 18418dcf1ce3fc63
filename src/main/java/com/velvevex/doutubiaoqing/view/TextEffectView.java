/*
 * A RelativeLayout that paints a small lock icon in its bottom-right corner and a caption at its
 * top-left on every draw. Both use one Paint colored from R.color.gif_split_line.
 */
package com.velvevex.doutubiaoqing.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

import com.velvevex.doutubiaoqing.R;
import com.velvevex.doutubiaoqing.gif.ImageUtils;

public class TextEffectView extends RelativeLayout {
    private Context context;
    // 画笔
    private Paint paint = null;

    public TextEffectView(Context context) {
        super(context);
        this.context = context;
        initPaint();
    }

    public TextEffectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaint();
    }

    public TextEffectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        // A ViewGroup skips onDraw by default; without this, no effect would be painted.
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawEffect(canvas, getResources().getColor(
                R.color.gif_split_line));
    }

    /* 文字特效图 */
    private Bitmap textEffectBitmap;

    private void drawEffect(Canvas canvas, int color) {
        paint.setColor(color);

        Log.i("test", "w  " + getWidth());
        // Icon side of 20dp in pixels; the icon's top-left is placed so it sits flush in the
        // bottom-right corner.
        int w = ImageUtils.dpToPx(context, 20);
        // The bitmap is decoded and scaled again on every draw, replacing the previous one.
        textEffectBitmap = BitmapFactory.decodeResource(getResources(),
                R.mipmap.font_lock);
        textEffectBitmap = ImageUtils.scaleBitmap(textEffectBitmap, w, w);
        // SRC_ATOP draws the source only where the canvas already has pixels; the mode also stays
        // on the paint for the caption.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        canvas.drawBitmap(textEffectBitmap, getWidth() - w,
                getHeight() - w, paint);
        // A baseline of -ascent puts the top of the glyphs at y = 0.
        canvas.drawText("文字效果", 0, -paint.ascent(), paint);
    }

    private int paddingLeft;

    private int paddingTop;

    private int paddingRight;
}
