package com.velvevex.doutubiaoqing.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 点击控件时的监听
 */
class SingleTapListener extends GestureDetector.SimpleOnGestureListener {

    final AutoResizeTextView view;

    SingleTapListener(AutoResizeTextView view) {
        this.view = view;
    }

    /**
     * A tap in TAP_AREA goes to the listener. Any other tap shows the handles and border if they
     * are hidden.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // 左上角点击区域
        if (view.dragMode == AutoResizeTextView.TAP_AREA) {
            view.listener.onTap(view);
        } else // 判断是否需要绘制边框
            if (!view.drawRectEnabled) {
                // 绘制边框
                view.setFocusable(true);
            }
        return false;
    }

}
