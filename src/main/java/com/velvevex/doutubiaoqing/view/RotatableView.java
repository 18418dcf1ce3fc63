package com.velvevex.doutubiaoqing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A view the caption editor of the other app version turns with the rotate gesture
 * (setRotation).
 */
public class RotatableView extends View {

    public RotatableView(Context context) {
        super(context);
    }

    public RotatableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
