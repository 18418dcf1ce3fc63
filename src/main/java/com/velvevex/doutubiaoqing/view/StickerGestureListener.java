/*
 * Passes single-tap-up gestures from the sticker's detector to its touch listener, returning false
 * so the tap is not reported as consumed.
 */
package com.velvevex.doutubiaoqing.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

class StickerGestureListener extends GestureDetector.SimpleOnGestureListener {
    final StickerView sticker;

    StickerGestureListener(StickerView sticker) {
        this.sticker = sticker;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        sticker.stickerTouchListener.onSingleTap(sticker);
        return false;
    }


}
