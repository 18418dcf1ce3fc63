/*
 * Keeps the caption sticker in step with the edit field: on each text change, the field's whole
 * current text is copied onto the sticker.
 */
package com.velvevex.doutubiaoqing.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Copies the typed text onto the sticker of AlterPicActivity2.
 */
class StickerTextWatcher implements TextWatcher {
    final AlterPicActivity2 activity;

    StickerTextWatcher(AlterPicActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Changes made while the activity has no sticker are ignored instead of throwing.
        if (activity.stickerView != null) {
            // The text is read back from et rather than from s. The whole caption is replaced on
            // each change, not just the edited range.
            activity.stickerView.setText(activity.et.getText().toString());
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
