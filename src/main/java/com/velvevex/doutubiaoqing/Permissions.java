/*
 * Holds the app's custom permission name for push messages as a constant.
 */
package com.velvevex.doutubiaoqing;

public final class Permissions {
    public static final class PushPermission {
        public static final String JPUSH_MESSAGE = "com.velvevex.doutubiaoqing.permission.JPUSH_MESSAGE";
    }
}
