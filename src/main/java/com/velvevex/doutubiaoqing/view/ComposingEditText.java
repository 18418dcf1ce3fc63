/*
 * An EditText that notifies an optional listener whenever the input method finishes composing
 * text. onCreateInputConnection wraps the connection the base class creates in
 * ComposingInputConnection. Its finishComposingText runs the wrapped call first and then notifies
 * the listener, returning the wrapped result unchanged. The listener is read at call time, so it
 * can be set or replaced after the connection exists.
 */
package com.velvevex.doutubiaoqing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

public class ComposingEditText extends EditText {
    private OnFinishComposingListener listener;

    public ComposingEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ComposingEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ComposingEditText(Context context) {
        super(context);
    }

    public void setOnFinishComposingListener(OnFinishComposingListener listener) {
        this.listener = listener;
    }

    public interface OnFinishComposingListener {
        void onFinishComposing();
    }

    public class ComposingInputConnection extends InputConnectionWrapper {

        public ComposingInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean finishComposingText() {
            // The wrapped call runs first, so the composing text is already committed when the
            // listener is told.
            boolean result = super.finishComposingText();
            // 完成输入
            if (listener != null) {
                listener.onFinishComposing();
            }
            return result;
        }
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        return new ComposingInputConnection(connection, false);
    }
}
