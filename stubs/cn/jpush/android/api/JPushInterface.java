// Stand-in for the JPush SDK's JPushInterface: no push service here; it only records the calls.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    /**
     * The last value passed to setDebugMode.
     */
    public static boolean debugMode;
    /**
     * True once init has been called.
     */
    public static boolean initialized;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        initialized = true;
    }
}
