/*
 * Color picker view: it draws the color_selector image scaled to the view's measured size and, on
 * touch, reads the pixel under the finger. The picked color is stored in the static selectedColor,
 * shared by all instances, and passed to an optional listener. onMeasure must run before onDraw or
 * any touch, because it creates the bitmap and bounds that both use.
 */
package com.velvevex.doutubiaoqing.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.velvevex.doutubiaoqing.R;
import com.velvevex.doutubiaoqing.gif.ImageUtils;

public class ColorPickerView extends View {
    /**
     * Static, so the last color picked in any instance is visible app-wide; it stays 0 until the
     * first pick.
     */
    public static int selectedColor = 0;
    private Bitmap bitmap;
    private Rect bounds;
    private OnColorChangedListener listener;
    private Paint paint;

    public interface OnColorChangedListener {
        void onColorSelected(int color);
    }

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public void setOnColorChangedListener(OnColorChangedListener onColorChangedListener) {
        this.listener = onColorChangedListener;
    }

    private void init() {
        this.paint = new Paint();
        getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(this.bitmap, 0.0f, 0.0f, this.paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The resource is decoded and scaled on every measure pass, so bitmap pixels match view
        // coordinates one to one; a 300x200 view gets a 300x200 bitmap, and a touch at (150.7,
        // 40.2) reads pixel (150, 40).
        this.bitmap = ImageUtils.scaleBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.color_selector), getMeasuredWidth(), getMeasuredHeight());
        // bounds covers exactly the bitmap's pixels, so any point that passes isInside is a valid
        // getPixel coordinate.
        this.bounds = new Rect(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        Log.i("test", "" + isInside(x, y));
        // Down, up and move all pick a colour, so dragging keeps updating it.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                if (isInside(x, y)) {
                    selectedColor = getPixelColor((int) x, (int) y);
                    // Without a listener the color is still stored in selectedColor.
                    if (this.listener != null) {
                        this.listener.onColorSelected(selectedColor);
                        break;
                    }
                }
                break;
        }
        // Returning true for every event keeps the rest of the gesture, its move and up events,
        // coming to this view.
        return true;
    }

    private boolean isInside(float x, float y) {
        // The floats are truncated to int first: x = 299.9 in a 300-wide view becomes 299 and is
        // inside, while x = 300 is rejected because Rect.contains excludes the right and bottom
        // edges.
        return this.bounds.contains((int) x, (int) y);
    }

    public int getPixelColor(int x, int y) {
        // Bitmap.getPixel throws for coordinates outside the bitmap; onTouchEvent calls this only
        // after isInside has passed.
        return this.bitmap.getPixel(x, y);
    }
}
