package com.velvevex.doutubiaoqing.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 点击控件时的监听
 */
class SingleTapListener extends GestureDetector.SimpleOnGestureListener {

    final AutoResizeTextView activity;

    SingleTapListener(AutoResizeTextView activity) {
        this.activity = activity;
    }

    /**
     * 5 is TAP_AREA, and that tap goes to the listener. Any other tap shows the handles and border
     * if they are hidden.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // 5: 左上角点击区域
        if (activity.dragMode == 5) {
            activity.listener.onTap(activity);
        } else // 判断是否需要绘制边框
            if (activity.drawRectEnabled == false) {
                // 绘制边框
                activity.setFocusable(true);
            }
        return false;
    }

}
