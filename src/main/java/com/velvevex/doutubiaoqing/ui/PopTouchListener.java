package com.velvevex.doutubiaoqing.ui;

import android.view.MotionEvent;
import android.view.View;

import com.velvevex.doutubiaoqing.R;

class PopTouchListener implements View.OnTouchListener {
    final PopActivity activity;

    PopTouchListener(PopActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int height = activity.contentView.findViewById(R.id.pop_ll).getTop();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < height) {
                activity.dismiss();
            }
        }
        return true;
    }
}
