// Part of the NoHttp stand-in (no class of that name in the library): hands listener calls to the main thread.
package com.yolanda.nohttp;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts to the main looper, so every listener call runs on the main thread.
 */
public final class MainPoster {

    private MainPoster() {
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
