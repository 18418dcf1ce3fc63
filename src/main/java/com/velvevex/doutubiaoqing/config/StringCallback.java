package com.velvevex.doutubiaoqing.config;

/**
 * Plain answer of an ApiClient request, called on the main thread.
 */
public interface StringCallback {

    void onSuccess(String response);

    void onError(Throwable throwable, String s);
}
