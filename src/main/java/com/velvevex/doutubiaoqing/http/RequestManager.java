package com.velvevex.doutubiaoqing.http;

import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;
import com.yolanda.nohttp.rest.Response;

/**
 * Holds the one request queue of the Api calls.
 */
public class RequestManager {

    private static RequestManager instance;

    private final RequestQueue queue = NoHttp.newRequestQueue();

    private RequestManager() {
    }

    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    /**
     * Restarts the queue: the requests still running are dropped and their callbacks never come.
     */
    public void start() {
        queue.start();
    }

    /**
     * Cancels every request not yet answered.
     */
    public void cancelAll() {
        queue.cancelAll();
    }

    /**
     * Queues the request; callback gets its answer on the main thread.
     */
    public <T> void add(int what, Request<T> request, final ResponseCallback<T> callback) {
        queue.add(what, request, new OnResponseListener<T>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<T> response) {
                if (callback != null) {
                    callback.onSuccess(what, response);
                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                if (callback != null) {
                    callback.onFailure(what, url, tag, exception, responseCode, networkMillis);
                }
            }

            @Override
            public void onFinish(int what) {
            }
        });
    }
}
