package com.velvevex.doutubiaoqing.ui;

import android.widget.PopupWindow;

class PopDismissListener implements PopupWindow.OnDismissListener {
    final PopActivity activity;

    PopDismissListener(PopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        if(activity.  adView != null) {
            activity.adView.destroy();
        }
    }
}
