package com.velvevex.doutubiaoqing.gif;

import android.app.Activity;

import com.velvevex.doutubiaoqing.config.StringCallback;
import com.velvevex.doutubiaoqing.http.Api;
import com.velvevex.doutubiaoqing.http.ResponseCallback;
import com.yolanda.nohttp.rest.Response;

/**
 * Older entry to the server requests; each call goes through Api.
 */
public class ApiClient {

    private static ApiClient instance;

    private ApiClient() {
    }

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /**
     * Asks the server for a WeChat pay order; the answer body goes to callback.onSuccess, a failed
     * request to callback.onError.
     */
    public static void confirmPay(String userId, String deviceId, final StringCallback callback) {
        Api.confirmPay(userId, deviceId, new ResponseCallback<String>() {
            @Override
            public void onSuccess(int what, Response<String> response) {
                callback.onSuccess(response.get());
            }

            @Override
            public void onFailure(int what, String url, Object tag, Exception exception, int responseCode,
                                  long networkMillis) {
                callback.onError(exception, url);
            }
        });
    }

    /**
     * Records a use of picture id (Api.setUsageNum).
     */
    public static void addHistory(Activity activity, int id) {
        Api.setUsageNum(activity, id);
    }
}
