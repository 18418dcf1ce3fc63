/*
 * Provides a loading-indicator view that reads an indicator id and a color from the
 * AVLoadingIndicatorView attributes and keeps both in one shared Paint. It creates the matching ax
 * instance, G, and delegates all drawing to it. G is told START, END or CANCEL as visibility and
 * window attachment change. Its f() call runs once, on the first layout. Both dimensions default
 * to 30 dp, converted to pixels and then limited by the parent's measure spec.
 */
package com.jcodecraeer.xrecyclerview.a;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.jcodecraeer.xrecyclerview.R;
import com.jcodecraeer.xrecyclerview.a.a.ac;
import com.jcodecraeer.xrecyclerview.a.a.af;
import com.jcodecraeer.xrecyclerview.a.a.ai;
import com.jcodecraeer.xrecyclerview.a.a.al;
import com.jcodecraeer.xrecyclerview.a.a.ao;
import com.jcodecraeer.xrecyclerview.a.a.ar;
import com.jcodecraeer.xrecyclerview.a.a.au;
import com.jcodecraeer.xrecyclerview.a.a.ax;
import com.jcodecraeer.xrecyclerview.a.a.ay;
import com.jcodecraeer.xrecyclerview.a.a.bd;
import com.jcodecraeer.xrecyclerview.a.a.bf;
import com.jcodecraeer.xrecyclerview.a.a.bh;
import com.jcodecraeer.xrecyclerview.a.a.bj;
import com.jcodecraeer.xrecyclerview.a.a.bl;
import com.jcodecraeer.xrecyclerview.a.a.bm;
import com.jcodecraeer.xrecyclerview.a.a.br;
import com.jcodecraeer.xrecyclerview.a.a.bs;
import com.jcodecraeer.xrecyclerview.a.a.bt;
import com.jcodecraeer.xrecyclerview.a.a.d;
import com.jcodecraeer.xrecyclerview.a.a.g;
import com.jcodecraeer.xrecyclerview.a.a.n;
import com.jcodecraeer.xrecyclerview.a.a.p;
import com.jcodecraeer.xrecyclerview.a.a.s;
import com.jcodecraeer.xrecyclerview.a.a.u;
import com.jcodecraeer.xrecyclerview.a.a.v;
import com.jcodecraeer.xrecyclerview.a.a.x;
import com.jcodecraeer.xrecyclerview.a.a.z;

/**
 * Wrap all indicators in a widget.
 * It can switch to other indicators according to the 'indicator' property.
 */
public class a_2 extends View {

    /**
     * Indicator ids 0 to 27. The 'indicator' attribute and setIndicatorId() take these values, and
     * b() matches each one to its own ax implementation.
     */
    public static final int a = 0;
    public static final int b = 1;
    public static final int c = 2;
    public static final int d = 3;
    public static final int e = 4;
    public static final int f = 5;
    public static final int g = 6;
    public static final int h = 7;
    public static final int i = 8;
    public static final int j_3 = 9;
    public static final int k = 10;
    public static final int l_2 = 11;
    public static final int m = 12;
    public static final int n = 13;
    public static final int o = 14;
    public static final int p = 15;
    public static final int q = 16;
    public static final int r = 17;
    public static final int s = 18;
    public static final int t = 19;
    public static final int u = 20;
    public static final int v = 21;
    public static final int w = 22;
    public static final int x = 23;
    public static final int y = 24;
    public static final int z = 25;
    public static final int A = 26;
    public static final int B = 27;

    // Default size of the view in dp
    public static final int C = 30;

    public @interface a_3 {}

    /**
     * Makes sure that the animation is started only once.
     */
    private boolean H;

    /**
     * Store the type of the indicator
     */
    int D;

    /** Paint used to draw the indicator. */
    Paint F;

    /** indicator color */
    int E;
    /**
     * Current indicator. b() replaces it, and every draw and START/END/CANCEL call goes to it.
     */
    ax G;
    /**
     * All four constructors end in a(attrs, ...). This one passes null attrs, so the id falls back
     * to 0 and the color to opaque white.
     */
    public a_2(Context context) {
        super(context);
        a(null, 0);
    }
    public a_2(Context context, AttributeSet attrs) {
        super(context, attrs);
        a(attrs, 0);
    }

    public a_2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        a(attrs, defStyle);
    }

    /**
     * defStyleRes goes only to the superclass; a() receives defStyleAttr.
     */
    @TargetApi(21)
    public a_2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        a(attrs, defStyleAttr);
    }

    /**
     * The TypedArray is recycled right after the two reads, so it must not be used later. The
     * Paint is built before b(), so F already exists by the time the indicator draws.
     */
    private void a(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.AVLoadingIndicatorView);

        D = a.getInt(R.styleable.AVLoadingIndicatorView_indicator, 0);
        E = a.getColor(R.styleable.AVLoadingIndicatorView_indicator_color, 0xffffffff);
        a.recycle();

        F = new Paint();
        F.setColor(E);
        F.setStyle(Paint.Style.FILL);
        F.setAntiAlias(true);

        // Create the indicator from the 'indicator' attribute
        b();
    }

    /**
     * Swaps the indicator at once through b(). onLayout calls a() only on the first layout, so a
     * replacement indicator gets no G.f() call from there.
     */
    public void setIndicatorId(int id){
        this.D=id;
        b();
    }
    /**
     * The Paint is shared, so the current indicator and any later one draw in the new color;
     * invalidate() schedules the redraw.
     */
    public void setIndicatorColor(int color){
        this.E=color;
        F.setColor(E);
        invalidate();
    }
    /**
     * Only ids 0 to 27 match a case. For any other id, G keeps its previous value, which is null
     * before the first match. G.a(this) then hands this view to whichever indicator was chosen.
     */
    private void b() {
        switch (D){
            case a:
                G=new s();
                break;
            case b:
                G=new p();
                break;
            case c:
                G=new d();
                break;
            case d:
                G=new com.jcodecraeer.xrecyclerview.a.a.j();
                break;
            case e:
                G=new bs();
                break;
            case f:
                G=new g();
                break;
            case g:
                G=new u();
                break;
            case h:
                G=new x();
                break;
            case i:
                G=new ay();
                break;
            case j_3:
                G=new au();
                break;
            case k:
                G=new ar();
                break;
            case l_2:
                G=new ao();
                break;
            case m:
                G=new z();
                break;
            case n:
                G=new bd();
                break;
            case o:
                G=new bf();
                break;
            case p:
                G=new ac();
                break;
            case q:
                G=new v();
                break;
            case r:
                G=new com.jcodecraeer.xrecyclerview.a.a.a_2();
                break;
            case s:
                G=new bh();
                break;
            case t:
                G=new bj();
                break;
            case u:
                G=new af();
                break;
            case v:
                G=new ai();
                break;
            case w:
                G=new al();
                break;
            case x:
                G=new bl();
                break;
            case y:
                G=new bt();
                break;
            case z:
                G=new bm();
                break;
            case A:
                G=new n();
                break;
            case B:
                G=new br();
                break;
        }
        G.a(this);
    }
    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both sides start from 30 dp. At density 2.0 that is 60 px, which an AT_MOST spec of 40
        // px cuts to 40, while an EXACTLY spec of 100 px gives 100.
        int width = a(a(C), widthMeasureSpec);
        int height = a(a(C), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * Calculate the view‘s size
     *
     * @param defaultSize Indicator's size
     * @param measureSpec Made by its parent
     * @return The final size of the view.
     */
    private int a(int defaultSize, int measureSpec) {
        int finalSize;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        switch (mode) {
            case MeasureSpec.EXACTLY:
                finalSize = size;
                break;
            // Never larger than the parent's limit, and never larger than the default either.
            case MeasureSpec.AT_MOST:
                finalSize = Math.min(defaultSize, size);
                break;
            // UNSPECIFIED and any unrecognized mode both fall back to the default size.
            case MeasureSpec.UNSPECIFIED:
            default:
                finalSize = defaultSize;
                break;
        }
        return finalSize;
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draw the indicator
        a(canvas);
    }

    /**
     * H restricts a() to the first layout pass; later relayouts and resizes skip it.
     */
    @Override protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Start animation here.
        if (!H) {
            H = true;
            a();
        }
    }

    /**
     * Acts only on a real change, so repeating the current value sends the indicator nothing. GONE
     * and INVISIBLE both map to END, and any other value maps to START.
     */
    @Override public void setVisibility(int v) {
        if (getVisibility() != v) {
            super.setVisibility(v);
            if (v == GONE || v == INVISIBLE) {
                G.a(ax.a_2.END);
            } else {
                G.a(ax.a_2.START);
            }
        }
    }

    /**
     * Detaching sends CANCEL rather than END. Reattaching sends START again through
     * onAttachedToWindow.
     */
    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        G.a(ax.a_2.CANCEL);
    }

    /**
     * START is sent on every attach, whatever the view's current visibility.
     */
    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        G.a(ax.a_2.START);
    }

    /**
     * Draw the indicator
     */
    void a(Canvas canvas) {
        // The indicator draws with the view's shared Paint, so its color follows
        // setIndicatorColor().
        G.a(canvas, F);
    }

    /**
     * Start the animation
     */
    void a() {
        // Within this class, only onLayout calls this, and only once per view instance.
        G.f();
    }


    /**
     * Convert values in the dp units to pixels.
     */
    private int a(int values) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // The cast truncates toward zero. For example, 30 dp at density 1.5 gives 45 px, and 5 dp
        // at 1.5 gives 7 px, not 7.5.
        return (int) (density * values);
    }
}
