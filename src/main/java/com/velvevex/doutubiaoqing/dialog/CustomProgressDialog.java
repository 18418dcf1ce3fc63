package com.velvevex.doutubiaoqing.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import com.velvevex.doutubiaoqing.R;

/**
 * 加载进度对话框: a spinner with a message, on a see-through window.
 */
public class CustomProgressDialog extends Dialog {

    public CustomProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom_progress);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
    }

    /**
     * Sets the message, whether back cancels it and what runs then, and shows this dialog.
     *
     * @param context        the showing Activity (this dialog was built with it)
     * @param cancelListener may be null
     * @return this dialog, shown
     */
    public CustomProgressDialog showProgress(Context context, String message, boolean cancelable,
                                             DialogInterface.OnCancelListener cancelListener) {
        ((TextView) findViewById(R.id.custom_progress_message)).setText(message);
        setCancelable(cancelable);
        setOnCancelListener(cancelListener);
        show();
        return this;
    }
}
