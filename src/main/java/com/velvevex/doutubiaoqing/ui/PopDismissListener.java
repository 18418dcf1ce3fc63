/*
 * When PopActivity is dismissed, destroys its ad view if one was created. The null check covers
 * popups whose adView was never set.
 */
package com.velvevex.doutubiaoqing.ui;

import android.widget.PopupWindow;

class PopDismissListener implements PopupWindow.OnDismissListener {
    final PopActivity popup;

    PopDismissListener(PopActivity popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        if(popup.adView != null) {
            popup.adView.destroy();
        }
    }
}
