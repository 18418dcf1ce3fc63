package com.velvevex.doutubiaoqing.gif;

import android.os.Message;

/**
 * Does nothing when no callback is set. Otherwise the result, even null, goes to the main handler,
 * which hands it to this task's own callback.
 */
final class BackgroundTask implements Runnable {
    final AsyncHelper.AsyncWork callback;
    Object result;

    BackgroundTask(AsyncHelper.AsyncWork callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback != null) {
            result = callback.doInBackground();
            Message msg = new Message();
            msg.obj = this;
            AsyncHelper.mainHandler.sendMessage(msg);
        }
    }
}
