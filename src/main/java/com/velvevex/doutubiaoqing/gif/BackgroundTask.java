package com.velvevex.doutubiaoqing.gif;

import android.os.Message;

/**
 * Does nothing when no callback is set. Otherwise the result, even null, goes to the main handler.
 */
final class BackgroundTask implements Runnable {
    @Override
    public void run() {
        if (AsyncHelper.callback != null) {
            Object obj = AsyncHelper.callback.doInBackground();
            Message msg = new Message();
            msg.obj = obj;
            AsyncHelper.mainHandler.sendMessage(msg);
        }
    }
}
