/*
 * Tests whether the view's text, transformed as it is displayed, fits a given space at a candidate
 * size, by setting that size on the view's shared paint and measuring with it. The paint keeps the
 * last size tried.
 */
package com.velvevex.doutubiaoqing.view;

import android.annotation.TargetApi;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.method.TransformationMethod;

/**
 * Measures the view's text at a suggested size and reports whether it fits the available space
 * (-1 when it fits, 1 when it is too large).
 */
class SizeFitChecker implements AutoSizeTextView.SizeTester {
    final RectF bounds;
    final AutoSizeTextView view;

    SizeFitChecker(AutoSizeTextView autoSizeTextView) {
        this.view = autoSizeTextView;
        this.bounds = new RectF();
    }

    @Override
    @TargetApi(16)
    public int checkSize(int suggestedSize, RectF availableSpace) {
        this.view.textPaint.setTextSize(suggestedSize);
        String text;
        TransformationMethod method = this.view.getTransformationMethod();
        if (method != null) {
            text = method.getTransformation(this.view.getText(), this.view).toString();
        } else {
            text = this.view.getText().toString();
        }
        // One line: height is one line of font spacing and width is the unwrapped text width.
        boolean singleline = this.view.getMaxLines() == 1;
        if (singleline) {
            this.bounds.bottom = this.view.textPaint.getFontSpacing();
            this.bounds.right = this.view.textPaint.measureText(text);
        } else {
            StaticLayout layout = new StaticLayout(text, this.view.textPaint, this.view.widthLimit, Layout.Alignment.ALIGN_NORMAL, this.view.spacingMult, this.view.spacingAdd, true);
            // A max-lines value of -1 means no limit; otherwise too many wrapped lines fail at
            // once, before any size check.
            if (this.view.getMaxLines() != -1 && layout.getLineCount() > this.view.getMaxLines()) {
                return 1;
            }
            this.bounds.bottom = layout.getHeight();
            // Width is the widest wrapped line, with left and right truncated to ints before
            // subtracting: 3.7 to 50.2 gives 47.
            int maxWidth = -1;
            for (int i = 0; i < layout.getLineCount(); i++) {
                if (maxWidth < layout.getLineRight(i) - layout.getLineLeft(i)) {
                    maxWidth = ((int) layout.getLineRight(i)) - ((int) layout.getLineLeft(i));
                }
            }
            this.bounds.right = maxWidth;
        }
        // With the box at 0,0, contains() acts as a pure size test when the available space also
        // starts at 0,0.
        this.bounds.offsetTo(0.0f, 0.0f);
        return availableSpace.contains(this.bounds) ? -1 : 1;
    }
}
