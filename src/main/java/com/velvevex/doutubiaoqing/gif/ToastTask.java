/*
 * Holds a context and a message and shows them as a long toast when run. AsyncHelper.showToast
 * posts it to the main handler, so it runs on the main thread.
 */
package com.velvevex.doutubiaoqing.gif;

import android.content.Context;
import android.widget.Toast;

final class ToastTask implements Runnable {
    final Context context;
    final String message;

    ToastTask(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(context, this.message, Toast.LENGTH_LONG).show();
    }
}
