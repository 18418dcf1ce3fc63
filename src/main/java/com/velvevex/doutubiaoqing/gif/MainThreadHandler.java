package com.velvevex.doutubiaoqing.gif;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Passes each message's task result to that task's callback on the main thread.
 */
final class MainThreadHandler extends Handler {
    MainThreadHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        BackgroundTask task = (BackgroundTask) msg.obj;
        task.callback.onPostExecute(task.result);

    }


}
