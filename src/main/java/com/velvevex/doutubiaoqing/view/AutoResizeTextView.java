/*
 * A movable, resizable text box: a RelativeLayout holding an AutoSizeTextView inset by half a
 * handle on each side, a delete icon pinned top-left and a scale icon pinned bottom-right, with a
 * border drawn in the focus or unfocus color. The view is its own touch listener. Each event first
 * goes to a GestureDetector whose SingleTapListener reads dragMode and drawRectEnabled.
 * ACTION_DOWN then records the current bounds, the raw pointer and the region hit, and each
 * ACTION_MOVE hands the raw delta to dragView, which lays the view out again and mirrors its
 * position into RelativeLayout margins. setFocusable shows or hides the handles and the border
 * together.
 */
package com.velvevex.doutubiaoqing.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velvevex.doutubiaoqing.R;
import com.velvevex.doutubiaoqing.gif.AppUtils;
import com.velvevex.doutubiaoqing.gif.ImageUtils;

/**
 * 可伸缩的文字控件
 *
 */
public class AutoResizeTextView extends RelativeLayout implements View.OnTouchListener {


    /**
     * 拖动动作 - 上.
     */
    private static final int DRAG_TOP = 1;
    /**
     * 拖动动作 - 左.
     */
    private static final int DRAG_LEFT = 2;
    /**
     * 拖动动作 - 下.
     */
    private static final int DRAG_BOTTOM = 3;
    /**
     * 拖动动作 - 右.
     */
    private static final int DRAG_RIGHT = 4;
    /**
     * 点击区域 - 左上.
     */
    static final int TAP_AREA = 5;
    /**
     * 拖动动作 - 右上.
     */
    private static final int DRAG_TOP_RIGHT = 6;
    /**
     * 拖动动作 - 左下.
     */
    private static final int DRAG_BOTTOM_LEFT = 7;
    /**
     * 拖动动作 - 右下.
     */
    private static final int DRAG_BOTTOM_RIGHT = 8;
    /**
     * 拖动动作 - 移动.
     */
    private static final int DRAG_MOVE = 9;
    /**
     * Decoded only to learn the handle size: after scaling to handleSize, its width sets
     * handleRadius. The visible handles are separate ImageViews.
     */
    private Bitmap scaleIcon;
    private Bitmap deleteIcon;
    private int scaleIconWidth;
    private int scaleIconHeight;
    /**
     * Half the scaled icon width. It serves as the border inset, as how far moveView lets the view
     * stick out past its limits, and in the minimum-size checks.
     */
    private int handleRadius;
    /**
     * Limits used by moveView: the right and bottom edges may go at most handleRadius past them.
     */
    private int contentWidth;
    private int contentHeight;

    private int focusColor;
    private int unfocusColor;
    /**
     * Side of both handle ImageViews, 24dp in pixels; handleHalfSize is the text view's margin on
     * every side.
     */
    private int handleSize;
    private int handleHalfSize;
    private float touchStartX;
    private float touchStartY;

    private ImageView scaleView, deleteView;
    /**
     * The gesture detector.
     */
    private GestureDetector gestureDetector;

    private ScaleGestureDetector scaleDetector;
    /**
     * 最小内容尺寸
     */
    private int minSize = 100;
    /**
     * 移动视图的左、右、上、下范围.
     */
    private int startLeft, startTop, startRight, startBottom;

    /**
     * Screen coordinates of the previous event. Raw values are used because the view moves under
     * the finger, so view-local coordinates would shift with it. They are updated after every
     * move, so each dx/dy is the step since the last event.
     */
    private int lastRawX;
    private int lastRawY;

    /**
     * 拖动模式.
     */
    int dragMode;


    private int minWidth;

    private int minHeight;

    private TextPaint textPaint;
    private boolean initialized = false;
    private float textScale = 1.0f;
    private float textOffset = 0.0f;
    private float density = 1.0f;
    private Paint borderPaint = new Paint();
    private float lineSpacing = 0.0f;

    private int width;
    private int height;
    private float minTextSize;
    private float maxTextSize;

    private Context context;

    private float scale = 0.4f;
    private final RectF rect = new RectF();

    /**
     * width and height are the initial box size in pixels; they also cap how far adjustRight and
     * adjustBottom can grow it.
     */
    public AutoResizeTextView(Context context, int width, int height) {
        this(context, null, android.R.attr.textViewStyle, width, height);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs, int width, int height) {
        this(context, attrs, android.R.attr.textViewStyle, width, height);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs,
                              int defStyle, int width, int height) {
        super(context, attrs, defStyle);
        this.context = context;
        // These must be set before initView, which derives contentWidth and contentHeight from
        // them.
        this.width = width;
        this.height = height;
        initView();
        setOnTouchListener(this);
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        maxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 100, getResources().getDisplayMetrics());
        initialized = true;
    }

    @SuppressLint("ResourceAsColor")
    private void initView() {
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleListener());
        // A ViewGroup skips onDraw by default; this turns it on so the border is painted.
        setWillNotDraw(false);
        setClickable(true);
        setOnTouchListener(this);
        // gestureListener is a field initializer, so it already exists here even though it is
        // declared further down.
        gestureDetector = new GestureDetector(getContext(), gestureListener);
        // density is still 1.0f at this point, so AppUtils.pxToDp(2) is subtracted from each
        // dimension.
        contentWidth = width - AppUtils.pxToDp((int) (2 * density));
        contentHeight = height - AppUtils.pxToDp((int) (2 * density));

        scaleIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.scale);
        deleteIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.delete_element);

        handleSize = AppUtils.dpToPx(24);
        handleHalfSize = handleSize / 2;
        scaleIcon = ImageUtils.scaleBitmap(scaleIcon, handleSize, handleSize);
        deleteIcon = ImageUtils.scaleBitmap(deleteIcon, handleSize, handleSize);
        scaleIconWidth = scaleIcon.getWidth();
        scaleIconHeight = scaleIcon.getHeight();
        // 按钮的半径
        handleRadius = scaleIconWidth / 2;

        focusColor = getResources().getColor(R.color.blate);
        unfocusColor = getResources().getColor(R.color.alpha);

        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(5);
        createChildViews();
    }

    @SuppressLint("ResourceAsColor")
    private void createChildViews() {
        deleteView = new ImageView(context);
        scaleView = new ImageView(context);

        LayoutParams deleteParams = new LayoutParams(
                handleSize, handleSize);
        // These calls switch the parent-alignment rules on.
        deleteParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        deleteParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        deleteView.setLayoutParams(deleteParams);
        LayoutParams scaleParams = new LayoutParams(
                handleSize, handleSize);
        scaleParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        scaleParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        scaleView.setLayoutParams(scaleParams);

        textView = new AutoSizeTextView(context);
        LayoutParams textViewParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        textViewParams.setMargins(handleHalfSize, handleHalfSize, handleHalfSize, handleHalfSize);
        textView.setBackgroundColor(Color.TRANSPARENT);
        textView.setShadowLayer(10, 1, 1,
                Color.parseColor("#ffffff"));
        textView.setLayoutParams(textViewParams);
        // 为文字提供一个默认大小
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 200, getResources().getDisplayMetrics()));
        textView.setGravity(Gravity.CENTER);
        // The text view is added first so the two handle views, added after it, draw on top of it.
        addView(textView);
        deleteView.setImageResource(R.mipmap.delete_element);
        scaleView.setImageResource(R.mipmap.scale);
        addView(deleteView);
        addView(scaleView);

    }


    @Override
    protected void onDraw(Canvas canvas) {
        // The border color follows drawRectEnabled, which setIsFocusableDrawRect changes before
        // requesting a redraw.
        super.onDraw(canvas);
        if (drawRectEnabled) {
            drawBorder(canvas, focusColor);
        } else {
            drawBorder(canvas, unfocusColor);
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Log.d("viewon", "onMeasure");
    }

    /**
     * 绘制控件边框
     */
    private void drawBorder(Canvas canvas, int color) {
        borderPaint.setColor(color);
        // The four lines form a rectangle inset by handleRadius from every edge of the current
        // size. For example, a 300x200 view with handleRadius 36 gets corners at (36,36) and
        // (264,164).
        canvas.drawLine(handleRadius, handleRadius, getWidth() - handleRadius, handleRadius, borderPaint);
        canvas.drawLine(handleRadius, getHeight() - handleRadius, getWidth() - handleRadius, getHeight() - handleRadius, borderPaint);
        canvas.drawLine(handleRadius, handleRadius, handleRadius, getHeight() - handleRadius, borderPaint);
        canvas.drawLine(getWidth() - handleRadius, handleRadius, getWidth() - handleRadius, getHeight() - handleRadius, borderPaint);
    }


    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {

        // The gesture detector sees each event before the switch. On ACTION_UP its single-tap
        // callback therefore still reads the dragMode set at ACTION_DOWN, before it is reset to 0
        // below.
        gestureDetector.onTouchEvent(event);

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN: {
                // v is this view, since it registers itself as its own listener; these bounds are
                // the base that dragView and the adjust methods work from.
                startLeft = v.getLeft();
                startRight = v.getRight();
                startTop = v.getTop();
                startBottom = v.getBottom();
                lastRawY = (int) event.getRawY();
                lastRawX = (int) event.getRawX();
                touchStartX = event.getX();
                touchStartY = event.getY();
                dragMode = getTouchRegion(v, (int) event.getX(), (int) event.getY());
                break;
            }
            case MotionEvent.ACTION_UP: {

                dragMode = 0;
                break;
            }
            case MotionEvent.ACTION_MOVE: {

                dragView(v, event);
                break;
            }
        }


        // Returning false lets the view's own onTouchEvent run as well, so the clickable view
        // keeps its normal handling.
        return false;
    }

    protected void dragView(View v, MotionEvent event) {
        int dx = ((int) event.getRawX()) - lastRawX;
        int dy = ((int) event.getRawY()) - lastRawY;
        switch (dragMode) {
            case DRAG_LEFT: {
                moveView(v, dx, dy);
                break;
            }
            case DRAG_TOP: {
                moveView(v, dx, dy);
                break;
            }
            case DRAG_RIGHT: {
                moveView(v, dx, dy);
                break;
            }
            case DRAG_BOTTOM: {
                moveView(v, dx, dy);
                break;
            }
            case DRAG_MOVE: {

                moveView(v, dx, dy);
                // Kept as layout params too, so the parent's next layout pass leaves the view here.
                startLeft = v.getLeft();
                startTop = v.getTop();
                updateLayoutParams();
                break;
            }
            case DRAG_TOP_RIGHT: {
                moveView(v, dx, dy);
                break;
            }
            case DRAG_BOTTOM_LEFT: {
                moveView(v, dx, dy);
                break;
            }
            case DRAG_BOTTOM_RIGHT: {
                // Only the bottom-right corner resizes: the adjust methods change the start
                // bounds, and the layout call after the switch applies them.
                adjustRight(dx);
                adjustBottom(dy);

                break;
            }
        }
        // For every mode but DRAG_MOVE, the view is laid out at the start bounds and the result is
        // stored as layout params. These bounds are the ones recorded at ACTION_DOWN unless the
        // bottom-right case has just changed them.
        if (dragMode != DRAG_MOVE) {
            v.layout(startLeft, startTop, startRight, startBottom);
            updateLayoutParams();
        }
        lastRawX = (int) event.getRawX();
        lastRawY = (int) event.getRawY();
    }

    /**
     * Builds fresh params from the current size, with startLeft and startTop as left and top
     * margins. Rules or right and bottom margins from earlier params are not carried over.
     */
    private void updateLayoutParams() {
        // 布局参数
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                getWidth(),
                getHeight());
        lp.leftMargin = startLeft;
        lp.topMargin = startTop;
        setLayoutParams(lp);
    }

    /**
     * Shifts all four edges by the delta, then clamps each axis without changing the size. Left
     * and top stop at -handleRadius, right at contentWidth + handleRadius and bottom at
     * contentHeight + handleRadius. For example, with handleRadius 36 and contentWidth 500, a
     * 200-wide view at left 310 moved by dx 40 gets right 550. That is clamped to 536, and left
     * becomes 336.
     */
    private void moveView(View v, int dx, int dy) {
        int newLeft = v.getLeft() + dx;
        int newTop = v.getTop() + dy;
        int newRight = v.getRight() + dx;
        int newBottom = v.getBottom() + dy;
        if (newLeft < -handleRadius) {
            newLeft = -handleRadius;
            newRight = newLeft + v.getWidth();
        }
        if (newRight > contentWidth + handleRadius) {
            newRight = contentWidth + handleRadius;
            newLeft = newRight - v.getWidth();
        }
        if (newTop < -handleRadius) {
            newTop = -handleRadius;
            newBottom = newTop + v.getHeight();
        }
        if (newBottom > contentHeight + handleRadius) {
            newBottom = contentHeight + handleRadius;
            newTop = newBottom - v.getHeight();
        }
        v.layout(newLeft, newTop, newRight, newBottom);
    }

    private void adjustTop(int dy) {
        startTop += dy;
        if (startTop < -handleRadius) {
            startTop = -handleRadius;
        }
        if (startBottom - startTop - handleRadius * 2 < minSize) {
            startTop = startBottom - handleRadius * 2 - minSize;
        }
    }

    /**
     * Moves the bottom edge by dy, capped at the constructor height plus handleRadius. It then
     * keeps at least minSize between the edges once a handle diameter is removed. With startTop 0,
     * handleRadius 36 and minSize 100, startBottom never drops below 172.
     */
    private void adjustBottom(int dy) {
        startBottom += dy;
        if (startBottom > height + handleRadius) {
            startBottom = height + handleRadius;
        }
        if (startBottom - startTop - handleRadius * 2 < minSize) {
            startBottom = startTop + handleRadius * 2 + minSize;
        }
    }

    /**
     * Same rules on the horizontal axis. With startLeft 50, handleRadius 36, width 400 and minSize
     * 100, pushing startRight to 480 caps it at 436, and pulling it to 150 raises it to 222.
     */
    private void adjustRight(int dx) {
        startRight += dx;
        if (startRight > width + handleRadius) {
            startRight = width + handleRadius;
        }
        if (startRight - startLeft - handleRadius * 2 < minSize) {
            startRight = startLeft + handleRadius * 2 + minSize;
        }
    }

    private void adjustLeft(int dx) {
        startLeft += dx;
        if (startLeft < -handleRadius) {
            startLeft = -handleRadius;
        }
        if (startRight - startLeft - handleRadius * 2 < minSize) {
            startLeft = startRight - handleRadius * 2 - minSize;
        }
    }

    /**
     * 计算点击区域
     */
    protected int getTouchRegion(View v, int x, int y) {
        // x and y are view-local, and the checks run in order, so the first match wins. A touch
        // within 80px of the top-left corner is TAP_AREA, within 80px of the bottom-right is
        // DRAG_BOTTOM_RIGHT, and any other point inside the bounds is DRAG_MOVE. The remaining
        // modes need a coordinate outside the bounds. In a 300x200 view, (20,30) gives TAP_AREA,
        // (290,190) gives DRAG_BOTTOM_RIGHT and (150,100) gives DRAG_MOVE.
        int w = v.getRight() - v.getLeft();
        int h = v.getBottom() - v.getTop();
        if (x < 80 && y < 80) {
            return TAP_AREA;
        } else if (y < 0 && (w - x < 0)) {
            return DRAG_TOP_RIGHT;
        } else if (x < 0 && (h - y < 0)) {
            return DRAG_BOTTOM_LEFT;
        } else if (w - x < 80 && h - y < 80) {
            return DRAG_BOTTOM_RIGHT;
        } else {
            if (x < 0) {
                return DRAG_LEFT;
            } else if (y < 0) {
                return DRAG_TOP;
            } else if (w - x < 0) {
                return DRAG_RIGHT;
            } else if (h - y < 0) {
                return DRAG_BOTTOM;
            } else {
                return DRAG_MOVE;
            }
        }
    }


    private class ScaleListener extends
            ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            scale *= detector.getScaleFactor();
            scale = Math.max(0.1f, Math.min(scale, 10.0f));
            return true;
        }
    }

    /* 是否需要绘制边框 */
    boolean drawRectEnabled;

    /**
     * Invalidates so onDraw repaints the border in the new color.
     */
    public void setIsFocusableDrawRect(boolean enabled) {
        this.drawRectEnabled = enabled;
        invalidate();
    }

    public boolean isDrawRectEnabled() {
        return drawRectEnabled;
    }

    public void setTextBgColor(int color) {
        if (textView != null) {
            textView.setBackgroundColor(color);
        }
    }

    public void setText(String content) {
        if (textView != null) {
            textView.setText(content);
        }
    }

    public void setTextColor(int color) {
        if (textView != null) {
            textView.setTextColor(color);
        }
    }

    public void setTextTypeface(Typeface typeface) {
        if (textView != null) {
            textView.setTypeface(typeface);
        }
    }

    public AutoSizeTextView getTv() {
        if (textView != null) {
            return textView;
        } else {
            return null;
        }
    }

    public String getText() {
        if (textView != null) {
            return textView.getText().toString();
        } else {
            return "  ";
        }
    }

    private AutoSizeTextView textView;


    /**
     * SingleTapListener keeps this view so that on a tap it can read dragMode, drawRectEnabled and
     * listener.
     */
    GestureDetector.SimpleOnGestureListener gestureListener = new SingleTapListener(this);

    /**
     * Shows or hides both handle icons and switches the border color in one call; INVISIBLE keeps
     * the handles' space in the layout. SingleTapListener calls this with true on a tap outside
     * TAP_AREA while the border is off.
     */
    @Override
    public void setFocusable(boolean isFocusable) {
        int visible = isFocusable ? View.VISIBLE : View.INVISIBLE;
        if (deleteView != null)
            deleteView.setVisibility(visible);
        if (deleteView != null)
            scaleView.setVisibility(visible);
        setIsFocusableDrawRect(isFocusable);
    }


    /**
     * SingleTapListener calls onTap when a single tap lands in TAP_AREA, the top-left corner zone.
     */
    public interface OnResizeListener {

        void onTap(AutoResizeTextView view);

    }

    OnResizeListener listener;

    public OnResizeListener getAutoResizeTextViewInterface() {
        return listener;
    }

    public void setAutoResizeTextViewInterface(OnResizeListener listener) {
        this.listener = listener;
    }

}
