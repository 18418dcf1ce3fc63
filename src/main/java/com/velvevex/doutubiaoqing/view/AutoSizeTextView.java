package com.velvevex.doutubiaoqing.view;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * 自动缩放文字大小的TextView. The size set with setTextSize is the largest the text may take;
 * whenever the text or the view size changes, the largest size between {@link #MIN_TEXT_SIZE_SP}
 * and that maximum at which the text fits inside the padding is applied.
 */
public class AutoSizeTextView extends TextView {

    /**
     * Reports whether the text fits at a size: negative when it fits, positive when it is too
     * large.
     */
    public interface SizeTester {
        int checkSize(int suggestedSize, RectF availableSpace);
    }

    private static final float MIN_TEXT_SIZE_SP = 8;

    /**
     * Measuring paint, a copy of the view's paint whose size the tester changes.
     */
    TextPaint textPaint;
    /**
     * Width available to the text, in px.
     */
    int widthLimit;
    float spacingMult = 1.0f;
    float spacingAdd = 0.0f;

    private float maxTextSize;
    private float minTextSize;
    private final RectF availableSpace = new RectF();
    private SizeTester sizeTester;
    private boolean initialized;

    public AutoSizeTextView(Context context) {
        super(context);
        textPaint = new TextPaint(getPaint());
        maxTextSize = getTextSize();
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP,
                getResources().getDisplayMetrics());
        sizeTester = new SizeFitChecker(this);
        initialized = true;
    }

    /**
     * Sets the largest size, then fits the text.
     */
    @Override
    public void setTextSize(int unit, float size) {
        maxTextSize = TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics());
        adjustTextSize();
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        super.setLineSpacing(add, mult);
        spacingMult = mult;
        spacingAdd = add;
    }

    @Override
    public void setTypeface(Typeface tf) {
        super.setTypeface(tf);
        adjustTextSize();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        adjustTextSize();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) {
            adjustTextSize();
        }
    }

    /**
     * Does nothing before the view is constructed or while it has no room yet.
     */
    private void adjustTextSize() {
        if (!initialized) {
            return;
        }
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int height = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
        if (width <= 0 || height <= 0) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize);
            return;
        }
        widthLimit = width;
        availableSpace.set(0, 0, width, height);
        textPaint.set(getPaint());
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, findFittingSize((int) minTextSize, (int) maxTextSize));
    }

    /**
     * Binary search for the largest size that fits; the smallest size when none does.
     */
    private int findFittingSize(int low, int high) {
        int best = low;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            if (sizeTester.checkSize(mid, availableSpace) < 0) {
                best = mid;
                low = mid + 1;
            } else {
                high = mid - 1;
            }
        }
        return best;
    }
}
