/*
 * Draws a movable, rotatable, scalable sticker through one Matrix that maps its width×height box
 * into view coordinates. In text mode each draw renders the wrapped text into a fresh bitmap,
 * which is then drawn through that matrix along with an outline and corner icons. Touches on the
 * bottom-right icon rotate and scale, the top-left icon deletes on release, the top-right icon
 * flips, and the body drags, with each outcome reported through StickerTouchListener. initLayout
 * must run before drawing or touch handling, since it creates the matrix and the corner array.
 */
package com.velvevex.doutubiaoqing.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.v4.view.MotionEventCompat;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.velvevex.doutubiaoqing.R;
import com.velvevex.doutubiaoqing.gif.AppUtils;

public class StickerView extends View {
    public static final float MIN_SCALE = 0.4f;
    public static final float MAX_SCALE = 10f;
    /**
     * Height added for each extra wrapped line of text in setText.
     */
    public static final int LINE_HEIGHT = AppUtils.dpToPx(30);
    public int height = AppUtils.dpToPx(40);
    public int width = AppUtils.dpToPx(242);
    public float iconSize = dpToPx(25);
    public int textColor = Color.BLACK;
    public int backgroundColor = Color.TRANSPARENT;
    public int borderColor = Color.RED;
    /**
     * Running sum of the rotation steps applied by the scale handle, in degrees; it is never
     * wrapped, so it can pass 360 or go negative.
     */
    public float totalDegree = 0f;
    /**
     * Height before the last setText, used to shift the box so its bottom edge holds still.
     */
    public int oldHeight = 0;
    private Paint linePaint,borderPaint,iconPaint;
    private RectF mappedRect;
    private float[] sourcePoints;
    /**
     * Corners as x,y pairs (top-left, top-right, bottom-right, bottom-left), then the centre: ten
     * floats, mapped again on every draw. Hit tests and the rotation pivot read the values from
     * the last draw.
     */
    private float[] points;
    private RectF sourceRect;
    private Matrix markMatrix;
    private Bitmap textBitmap;
    private Canvas drawCanvas;

    /**
     * Last touch position, reset on each move so every delta is per event.
     */
    private float downX, downY;

    private Bitmap deleteIcon;
    private float deleteIconWidth, deleteIconHeight;

    private Bitmap scaleIcon;
    private float scaleIconWidth, scaleIconHeight;

    private Bitmap flipIcon;
    private float flipIconWidth, flipIconHeight;

    private boolean showController = true;
    /**
     * Product of all applied scale steps, kept between MIN_SCALE and MAX_SCALE.
     */
    private float scaleSize =1f;

    private RectF boundRect;
    private int textSize = AppUtils.spToPx(26);
    private DisplayMetrics displayMetrics;
    /**
     * Time of the last press counted as a first tap; a body press within doubleTapInterval ms of
     * it is a double tap.
     */
    private long lastTapTime;
    private final long doubleTapInterval = 200;
    private boolean textMode;
    private String text = "双击输入文字";
    private boolean moved;
    private boolean rotating;
    private boolean moving;
    /**
     * Reference point for angles and distances during a handle drag, set by updateCenter when the
     * press starts.
     */
    private PointF center = new PointF();
    private boolean deletePressed = false;
    private GestureDetector gestureDetector;
    private Bitmap spareBitmap;
    private StaticLayout textLayout;

    private RectF textRect;
    private TextPaint textPaint;

    StickerTouchListener stickerTouchListener;
    GestureDetector.SimpleOnGestureListener gestureListener = new StickerGestureListener(this);
    private Typeface typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);


    public StickerView(Context context, boolean textMode) {
        this(context, null, textMode);
    }

    /**
     * A sticker of the given size in pixels.
     */
    public StickerView(Context context, boolean textMode, int width, int height) {
        this(context, null, textMode);
        this.width = width;
        this.height = height;
    }

    public StickerView(Context context, AttributeSet attrs, boolean textMode) {
        this(context, attrs, 0,textMode);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyle,boolean textMode) {
        super(context, attrs, defStyle);
        initPaints(textMode);
    }
    /**
     * gestureListener is already set here because field initialisers run right after the super
     * call. The offscreen canvas and text rect exist only in text mode, and both control icons are
     * scaled to an iconSize square.
     */
    private void initPaints(boolean textMode) {
        gestureDetector = new GestureDetector(getContext(),gestureListener);
        this.textMode = textMode;
        borderPaint = new Paint();
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setFilterBitmap(true);
        textPaint.setFakeBoldText(true);
        textPaint.setTypeface(typeface);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);

        borderPaint.setAntiAlias(true);
        borderPaint.setFilterBitmap(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(4);
        borderPaint.setColor(Color.WHITE);

        displayMetrics = getResources().getDisplayMetrics();
        if (textMode) {
            textRect = new RectF();
            drawCanvas = new Canvas();
            drawCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
                    | Paint.FILTER_BITMAP_FLAG));
        }

        int colorAccent = getResources().getColor(R.color.blate);
        linePaint = new Paint(borderPaint);
        linePaint.setAntiAlias(true);
        linePaint.setFilterBitmap(true);
        linePaint.setColor(colorAccent);
        linePaint.setShadowLayer(dpToPx(2), 0, 0, Color.parseColor("#33000000"));

        scaleIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.scale);
        scaleIcon = scaleBitmap(scaleIcon, iconSize, iconSize);
        scaleIconWidth = scaleIcon.getWidth();
        scaleIconHeight = scaleIcon.getHeight();

        deleteIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.delete_element);
        deleteIcon = scaleBitmap(deleteIcon, iconSize, iconSize);
        deleteIconWidth = deleteIcon.getWidth();
        deleteIconHeight = deleteIcon.getHeight();
    }
    public void initLayout() {
        if (drawCanvas != null) {
            drawCanvas.translate(0,15);
        }
        setFocusable(true);
        points = new float[10];
        mappedRect = new RectF();
        markMatrix = new Matrix();
        // Centres the box across a 300 dp wide area: at density 2, (600 − 484) / 2 = 58 px on each
        // side for the default width.
        float px = ((float)AppUtils.dpToPx(300) - width) / 2;
        // Puts the box's bottom edge 50 px above the 300 dp mark.
        float py = AppUtils.dpToPx(300) - height- 50;
        markMatrix.postTranslate(px,py);
        postInvalidate();
    }
    public Matrix getMarkMatrix() {
        return markMatrix;
    }
    @Override
    public void setFocusable(boolean focusable) {
        super.setFocusable(focusable);
        postInvalidate();
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until initLayout has created the matrix.
        if (markMatrix != null) {
            int w = width;
            int h = height;
            // The centre uses integer halves, so an odd width rounds down: w 5 gives 2.
            sourcePoints = new float[]{
                    0, 0,
                    w, 0,
                    w, h,
                    0, h,
                    w / 2, h / 2
            };
            sourceRect = new RectF(0, 0, w, h);

            // Corners and the bounding box are refreshed every frame; touch code reads these
            // values between frames.
            markMatrix.mapPoints(points, sourcePoints);
            markMatrix.mapRect(mappedRect, sourceRect);

            if (textMode) {
                // A new bitmap and layout are made each frame from the current width, height and
                // text, so setters take effect on the next draw. Text wraps at width − 8 px.
                textBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                drawCanvas.setBitmap(textBitmap);
                drawCanvas.drawColor(backgroundColor);
                textLayout = new StaticLayout(text, textPaint, width - 8, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
                textLayout.draw(drawCanvas);
            }
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
                    | Paint.FILTER_BITMAP_FLAG));
            // textBitmap stays null outside text mode, so only the outline and icons show.
            if (textBitmap != null) {
                canvas.drawBitmap(textBitmap, markMatrix, borderPaint);
            }

            if (showController) {
                //left top,right top,right bottom, left bottom
                canvas.drawLine(points[0], points[1], points[2], points[3], linePaint);
                canvas.drawLine(points[2], points[3], points[4], points[5], linePaint);
                canvas.drawLine(points[4], points[5], points[6], points[7], linePaint);
                canvas.drawLine(points[6], points[7], points[0], points[1], linePaint);
                if (scaleIcon != null) {
                    canvas.drawBitmap(scaleIcon, points[4] - scaleIconWidth / 2, points[5] - scaleIconHeight / 2, linePaint);
                }
                if (flipIcon != null) {
                    canvas.drawBitmap(flipIcon, points[2] - flipIconWidth / 2, points[3] - flipIconHeight / 2, linePaint);
                }
                if (deleteIcon != null) {
                    canvas.drawBitmap(deleteIcon, points[0] - deleteIconWidth / 2, points[1] - deleteIconHeight / 2, linePaint);
                }
            }
        }
    }

    private float spToPx(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                getResources().getDisplayMetrics());
    }
    private float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    public void setShowDrawController(boolean showController) {
        this.showController = showController;
        invalidate();
    }

    /**
     * Each icon's hit area is an axis-aligned square of the icon's size, centred on the corner
     * where onDraw draws it.
     */
    private boolean hitScaleIcon(float x, float y) {
        float px = points[4];
        float py = points[5];
        RectF rect = new RectF(px - scaleIconWidth / 2, py - scaleIconHeight / 2, px + scaleIconWidth / 2, py + scaleIconHeight / 2);
        return rect.contains(x, y);
    }

    private boolean hitDeleteIcon(float x, float y) {
        float px = points[0];
        float py = points[1];
        RectF rect = new RectF(px - deleteIconWidth / 2, py - deleteIconHeight / 2, px + deleteIconWidth / 2, py + deleteIconHeight / 2);
        return rect.contains(x, y);
    }

    private boolean hitFlipIcon(float x, float y) {
        float px = points[2];
        float py = points[3];
        RectF rect = new RectF(px - flipIconWidth / 2, py - flipIconHeight / 2, px + flipIconWidth / 2, py + flipIconHeight / 2);
        return rect.contains(x, y);
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
    public float getTotalDegree() {
        return totalDegree;
    }

    /**
     * Returns the live array, not a copy; it is rewritten on each draw.
     */
    public float[] getPoints() {
        return points;
    }



    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event reaches the gesture detector first, so a single tap also fires onSingleTap
        // alongside the handling below.
        gestureDetector.onTouchEvent(event);
        // Created lazily from the measured size on the first touch.
        if (boundRect == null) {
            boundRect = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
        }
        float x = event.getX();
        float y = event.getY();
        switch (MotionEventCompat.getActionMasked(event)) {
            // Priority on press: scale handle, then delete icon, then flip icon, then body. An
            // icon that overlaps the body wins.
            case MotionEvent.ACTION_DOWN:
                if (hitScaleIcon(x, y)) {
                    // The reference point is fixed from this press and kept for the whole drag.
                    updateCenter(x, y);
                    rotating = true;
                    downY = y;
                    downX = x;
                } else if (hitDeleteIcon(x, y)) {
                    // Deletion waits until the finger is released on the same icon.
                    deletePressed = true;
                } else if (hitFlipIcon(x, y)) {
                    if (stickerTouchListener != null) {
                        stickerTouchListener.onFlip(this);
                    }
                } else if (mappedRect.contains(x, y)) {
                    setShowDrawController(true);
                    downY = y;
                    downX = x;
                    moving = true;
                    moved = false;
                    if (stickerTouchListener != null) {
                        stickerTouchListener.onSelect(this);
                    }
                    long curTime = System.currentTimeMillis();
                    // Example: a press at 1000 ms is recorded; one at 1150 ms is a double tap and
                    // leaves 1000 recorded; one at 1300 ms is recorded as a new first tap.
                    if ((curTime - lastTapTime) > doubleTapInterval) {
                        lastTapTime = curTime;
                    } else if (stickerTouchListener != null) {
                        stickerTouchListener.onDoubleTap(this);
                    }
                } else {
                    setShowDrawController(false);
                    // Returning false on ACTION_DOWN stops the rest of this gesture from being
                    // delivered here.
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (rotating) {
                    // angleDelta reads downX/downY, which change only at the end of this branch,
                    // so both calls return the same angle.
                    totalDegree += angleDelta(event);
                   // Rotation and scaling pivot on the box centre from the last draw, while angles
                   // and distances are measured from the press-time center.
                   markMatrix.postRotate(angleDelta(event),points[8],points[9]);
                    // The scale step is the finger's distance from center divided by the
                    // bottom-right corner's. A corner 100 px away and a finger 120 px away give
                    // 1.2.
                    float startDistance = distanceToCenter(points[4], points[5]);
                    float newDistance = distanceToCenter(event.getX(), event.getY());
                    float distanceChange = (float) Math.sqrt((startDistance - newDistance) * (startDistance - newDistance));
                    if(distanceChange>0) {  //准备开始缩放，在缩放之前需要先判断
                        float deltaScale = newDistance/startDistance;
                        float tempScaleSize = scaleSize * deltaScale;
                        // A step that would leave the range is skipped, not clamped: at scaleSize
                        // 9.5 a 1.1 step gives 10.45 and is dropped. A zero start distance gives
                        // an infinite or NaN ratio, which this test also rejects.
                        if (tempScaleSize >= MIN_SCALE &&tempScaleSize <= MAX_SCALE) {
                            markMatrix.postScale(deltaScale,deltaScale,points[8],points[9]);
                            scaleSize = tempScaleSize;
                        }
                    }
                    invalidate();
                    downX = x;
                    downY = y;
                } else if (moving) {
                    // Drags by the offset since the previous event. moved stays false only while
                    // every move since the press has been under half a pixel on both axes; once it
                    // is true it stays true.
                    float dx = x-downX;
                    float dy = y-downY;
                    rotating = false;
                    //delta process
                    if (!moved && Math.abs(dx)<0.5f && Math.abs(dy)<0.5f) {
                        moved = false;
                    } else {
                        moved = true;
                    }
                    // postTranslate moves in screen space, so dragging follows the finger whatever
                    // the rotation or scale.
                    markMatrix.postTranslate(dx, dy);
                    postInvalidate();
                    downX = x;
                    downY = y;

                }
                break;
            // Pressing and then releasing on the delete icon deletes the sticker. The case then
            // falls through to ACTION_CANCEL to reset the drag state.
            case MotionEvent.ACTION_UP:
                rotating = false;
                if (hitDeleteIcon(x, y) && deletePressed) {
                    deletePressed = false;
                    deleteSticker();
                }
            case MotionEvent.ACTION_CANCEL:
                downX = 0;
                downY = 0;
                rotating = false;
                moving = false;
                deletePressed = false;
                break;
        }
        return true;
    }

    private void deleteSticker() {
        if (stickerTouchListener != null) {
            stickerTouchListener.onDelete(this);
        }
    }
    /**
     * Tests whether the box centre from the last draw, moved by the given offset, stays inside
     * boundRect; boundRect must already exist.
     */
    private boolean isInsideBounds(float deltaX, float deltaY) {
        float x = points[8] + deltaX;
        float y = points[9] + deltaY;
        return boundRect.contains(x, y);
    }
    private float distanceToCenter(float x, float y) {
        float dx = x - center.x;
        float dy = y - center.y;
        return (float) Math.sqrt((dx * dx + dy * dy));
    }

    /**
     * Signed degrees from the previous touch to the current one around center. The result is not
     * wrapped, so 179 to −179 gives −358, which rotates the same as +2.
     */
    private float angleDelta(MotionEvent event) {
        float angleNow = angleToCenter(downX, downY);
        float angleTo = angleToCenter(event.getX(), event.getY());
        return angleTo - angleNow;
    }

    private float angleToCenter(float x, float y) {
        double deltaX = x - center.x;
        double deltaY = y - center.y;
        // Screen y grows downward, so a rising angle is clockwise, matching the direction
        // postRotate turns.
        double radians = Math.atan2(deltaY, deltaX);
        return (float) Math.toDegrees(radians);
    }

    // Center between the sticker's mapped top-left corner and the touch point.
    private void updateCenter(float x, float y) {
        float offsetX = 0;
        float offsetY = 0;
        float[] values = new float[9];
        markMatrix.getValues(values);
        final float transX = values[Matrix.MTRANS_X];
        final float transY = values[Matrix.MTRANS_Y];
        final float scaleX = values[Matrix.MSCALE_X];
        final float skewX = values[Matrix.MSKEW_X];
        final float skewY = values[Matrix.MSKEW_Y];
        final float scaleY = values[Matrix.MSCALE_Y];
        // The corner is (0,0), so only the translation terms count: with translation (100,200) and
        // a press at (300,400), center becomes (200,300).
        float x0 = 0 * scaleX + 0 * skewX + transX + offsetX;
        float y0 = 0 * skewY + 0 * scaleY + transY + offsetY;
        center.set((x0 + x) / 2, (y0 + y) / 2);
    }
    /**
     * The matrix is unchanged, so the box resizes about its mapped top-left corner on the next
     * draw.
     */
    public void setSize(int w, int h) {
        this.width = w;
        this.height = h;
        invalidate();
    }
    public void setTextColor(int color) {
        this.textColor = color;
        textPaint.setColor(textColor);
        invalidate();
    }
    public int getTextColor() {
        return textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public float getScaleSize() {
        return scaleSize;
    }

    /**
     * Does not call super, so the colour fills only the text bitmap, never the view itself, and
     * shows only in text mode.
     */
    @Override
    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
        invalidate();
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setTextStyle(Typeface typeface) {
        this.typeface = typeface;
        textPaint.setTypeface(this.typeface);
        invalidate();
    }

    public Typeface getTextStyle() {
        return typeface;
    }


    public void setBorderColor(int color) {
        this.borderColor = color;
        invalidate();
    }

    public void setIconSize(float size) {
        dpToPx(size);
        invalidate();
    }

    /**
     * Needs initLayout first, since it shifts markMatrix. Outside text mode the height is
     * unchanged, so the shift is zero.
     */
    public void setText(String text) {
        oldHeight = height;
        if (textMode) {
            // Height is rebuilt from one 40 dp line. For 3 wrapped lines it is 40 + 30 added here
            // + 30 from growHeight = 100 dp.
            this.height = AppUtils.dpToPx(40);
            this.text = text;
            textLayout = new StaticLayout( this.text, textPaint, width - 8, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
            int lineCount = textLayout.getLineCount() - 1;
            if ( lineCount> 0) {
                this.height += LINE_HEIGHT;
                growHeight(lineCount);
            }
        }
        // preTranslate works in the box's own coordinates, so shifting up by the growth keeps the
        // bottom edge fixed on screen even when the box is rotated or scaled.
        markMatrix.preTranslate(0,-(height - oldHeight));
        postInvalidate();
    }
    public String getText() {
        return text;
    }
    /**
     * Adds LINE_HEIGHT recursively for each unit of count above 1: count 2 adds one and count 1 or
     * less adds none. Returns the resulting height.
     */
    public int growHeight(double count) {
        double remaining = count -1;
        if (remaining>0) {
            this.height += LINE_HEIGHT;
            growHeight(remaining);
        }
        return height;
    }


    public void setOnStickerTouchListener(StickerTouchListener listener) {
        this.stickerTouchListener = listener;
    }
    /**
     * Each callback receives the sticker that raised it. onSelect fires on every body press,
     * before the double-tap check.
     */
    public interface StickerTouchListener {
        void onSelect(StickerView sticker);
        void onFlip(StickerView sticker);
        void onSingleTap(StickerView sticker);
        void onDoubleTap(StickerView sticker);
        void onDelete(StickerView sticker);
    }

    /**
     * Scales to exactly w × h and ignores aspect ratio. On success the input bitmap is recycled,
     * unless createBitmap hands it back as it is, so callers must use only the returned one. A zero target size or a null input returns the
     * input untouched.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, double w, double h) {
        if (w != 0 && h != 0 && bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Matrix matrix = new Matrix();
            // Each factor is the target size over the source size: a 100 px icon scaled to 50 px
            // gives 0.5.
            float scaleWidth = (float)(w / width);
            float scaleHeight = (float)(h / height);
            matrix.postScale(scaleWidth,scaleHeight);
            Bitmap scaled = Bitmap.createBitmap(bitmap,0,0,width,height,matrix,true);
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            return scaled;
        } else {
            return bitmap;
        }
    }
}
