/*
 * Closes PopActivity when a touch ends above its pop_ll panel, and consumes every touch by always
 * returning true.
 */
package com.velvevex.doutubiaoqing.ui;

import android.view.MotionEvent;
import android.view.View;

import com.velvevex.doutubiaoqing.R;

class PopTouchListener implements View.OnTouchListener {
    final PopActivity popup;

    PopTouchListener(PopActivity popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The panel top is read on each event. With a top of 600, a finger lifted at y 300
        // dismisses the popup, while a lift at y 700 leaves it open.
        int panelTop = popup.contentView.findViewById(R.id.pop_ll).getTop();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < panelTop) {
                popup.dismiss();
            }
        }
        return true;
    }
}
