package com.velvevex.doutubiaoqing.ui;

import com.velvevex.doutubiaoqing.view.StickerView;

class AlterPicPanelListener implements StickerView.StickerTouchListener {
    final AlterPicActivity activity;

    AlterPicPanelListener(AlterPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFlip(StickerView mCurrentView) {
    }

    @Override
    public void onDelete(StickerView mCurrentView) {
        activity.handleStickerEvent(mCurrentView);
    }

    @Override
    public void onSelect(StickerView mCurrentView) {
    }

    @Override
    public void onDoubleTap(StickerView mCurrentView) {
    }

    @Override
    public void onSingleTap(StickerView mCurrentView) {
        activity.handleStickerEvent(mCurrentView);
    }
}
