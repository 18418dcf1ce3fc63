package com.velvevex.doutubiaoqing.bean;

import android.app.Activity;

/**
 * The object the help page's scripts see as "android".
 */
public class JavaScriptObject {
    private final Activity activity;

    public JavaScriptObject(Activity activity) {
        this.activity = activity;
    }
}
