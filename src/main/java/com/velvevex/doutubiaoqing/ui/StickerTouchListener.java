package com.velvevex.doutubiaoqing.ui;

import com.velvevex.doutubiaoqing.view.StickerView;

/**
 * A tap on the sticker, or on its delete icon, opens the text editor of AlterPicActivity2.
 */
class StickerTouchListener implements StickerView.StickerTouchListener {
    final AlterPicActivity2 activity;

    StickerTouchListener(AlterPicActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(StickerView view) {
    }

    @Override
    public void onFlip(StickerView view) {
    }

    @Override
    public void onSingleTap(StickerView view) {
        activity.editSticker(view);
    }

    @Override
    public void onDoubleTap(StickerView view) {
    }

    @Override
    public void onDelete(StickerView view) {
        activity.editSticker(view);
    }
}
