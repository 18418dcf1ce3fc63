/*
 * Moves work between a shared cached thread pool and the main thread. runInBackground and
 * executeTask submit tasks to the pool, while runOnMainThread and showToast post to mainHandler on
 * the main looper. For executeTask, the AsyncWork's doInBackground runs on the pool and its
 * onPostExecute later runs on the main thread with the result.
 */
package com.velvevex.doutubiaoqing.gif;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncHelper {
    private static ExecutorService executor = Executors.newCachedThreadPool();
    public static Handler mainHandler = new MainThreadHandler(Looper.getMainLooper());


    public static void runInBackground(Runnable task) {
        executor.execute(task);
    }

    public static void runOnMainThread(Runnable task) {
        mainHandler.post(task);
    }

    // Runs the callback's background work on the pool; its result is delivered on the main thread.
    public static void executeTask(AsyncWork cb) {
        executor.execute(new BackgroundTask(cb));
    }

    public static void showToast(Context context, String message) {
        runOnMainThread(new ToastTask(context, message));
    }


    public interface AsyncWork {

        Object doInBackground();

        void onPostExecute(Object obj);

    }
}
