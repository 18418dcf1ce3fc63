/*
 * Routes StickerView touch events to AlterPicActivity. A delete and a single tap both call
 * handleStickerEvent with the sticker, so that method receives both kinds of event. Flip, select
 * and double tap are ignored.
 */
package com.velvevex.doutubiaoqing.ui;

import com.velvevex.doutubiaoqing.view.StickerView;

class AlterPicPanelListener implements StickerView.StickerTouchListener {
    final AlterPicActivity activity;

    AlterPicPanelListener(AlterPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFlip(StickerView view) {
    }

    @Override
    public void onDelete(StickerView view) {
        activity.handleStickerEvent(view);
    }

    @Override
    public void onSelect(StickerView view) {
    }

    @Override
    public void onDoubleTap(StickerView view) {
    }

    @Override
    public void onSingleTap(StickerView view) {
        activity.handleStickerEvent(view);
    }
}
