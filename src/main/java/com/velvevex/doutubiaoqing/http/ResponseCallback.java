package com.velvevex.doutubiaoqing.http;

import com.yolanda.nohttp.rest.Response;

/**
 * Answer of an Api request, called on the main thread.
 */
public interface ResponseCallback<T> {

    void onSuccess(int what, Response<T> response);

    /**
     * The request did not reach the server or the server answered with an error status.
     */
    void onFailure(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis);
}
