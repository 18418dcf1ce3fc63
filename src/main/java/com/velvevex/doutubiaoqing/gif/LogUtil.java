package com.velvevex.doutubiaoqing.gif;

import android.util.Log;

import com.velvevex.doutubiaoqing.BuildConfig;

/**
 * 日志工具: writes only when BuildConfig.ENABLE_LOG is on.
 */
public class LogUtil {

    private static final String TAG = "doutu";

    public static void log(String msg) {
        if (BuildConfig.ENABLE_LOG) {
            Log.i(TAG, msg);
        }
    }
}
