/*
 * Keeps the sticker's text in step with the activity's EditText. On every change it reads the
 * whole current content of activity.et, rather than the changed range passed in, and sets it on
 * activity.stickerView. The before and after callbacks do nothing.
 */
package com.velvevex.doutubiaoqing.ui;

import android.text.Editable;
import android.text.TextWatcher;

class AlterPicTextWatcher implements TextWatcher {
    final AlterPicActivity activity;

    AlterPicTextWatcher(AlterPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String content = activity.et.getText().toString();
        activity.stickerView.setText(content);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
