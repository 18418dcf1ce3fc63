/*
 * Handles a server response for QHBActivity by parsing the JSON body with Gson into a QBsign. A
 * result of 1 updates the activity's balance and shows an amount; any other result shows an
 * "unknown error" toast. Failures reported to onFailure are ignored.
 */
package com.velvevex.doutubiaoqing.ui;

import com.yolanda.nohttp.rest.Response;
import com.google.gson.Gson;
import com.velvevex.doutubiaoqing.bean.QBsign;
import com.velvevex.doutubiaoqing.http.ResponseCallback;

class QHBSignCallback implements ResponseCallback<String> {
    final QHBActivity activity;

    QHBSignCallback(QHBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int what, Response<String> response) {
        String jsonData = response.get();
        Gson gson = new Gson();
        QBsign qBsign = gson.fromJson(jsonData, QBsign.class);
        // On result 1, the raw balance is passed through the activity's formatBalance first; isQb
        // then decides which field is shown, qb when true and hb otherwise.
        if (qBsign.result == 1) {
            activity.balance = activity.formatBalance(qBsign.balance);
            if (activity.isQb) {
                activity.showResult(qBsign.qb);
            } else {
                activity.showResult(qBsign.hb);
            }
        } else {
            com.velvevex.doutubiaoqing.gif.AppUtils.showToast("未知错误", false);
        }
    }
    @Override
    public void onFailure(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
    }
}
