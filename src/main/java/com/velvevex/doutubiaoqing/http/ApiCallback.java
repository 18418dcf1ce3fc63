package com.velvevex.doutubiaoqing.http;

/**
 * Single-method answer of the Api calls used by the screens of the other app version
 * (LoginDialogActivity2, HBQBActivity).
 */
public interface ApiCallback<T> {

    /**
     * The answer, or null when the request failed.
     */
    void onSuccess(T result);
}
