package com.velvevex.doutubiaoqing.gif;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Passes each message's obj to the current callback on the main thread; a message is dropped if no
 * callback is set.
 */
final class MainThreadHandler extends Handler {
    MainThreadHandler(Looper Looper) {
        super(Looper);
    }

    @Override
    public void handleMessage(Message msg) {
        if (AsyncHelper.callback != null) {
            AsyncHelper.callback.onPostExecute(msg.obj);
        }

    }


}
