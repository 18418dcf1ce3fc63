/*
 * Reads the JSON body of a success response for QHBActivity. A result field of 1 opens
 * WithdrawalDiloagActivity in its STATE_NOTICE state. Any other value, or a body that is not valid
 * JSON, shows an "unknown error" toast. Failures reported to onFailure are ignored.
 */
package com.velvevex.doutubiaoqing.ui;

import android.content.Intent;

import com.yolanda.nohttp.rest.Response;
import com.velvevex.doutubiaoqing.http.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class QHBWithdrawCallback implements ResponseCallback<String> {
    final QHBActivity activity;

    QHBWithdrawCallback(QHBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int what, Response<String> response) {
        String data = response.get();
        int result = 0;
        try {
            JSONObject object = new JSONObject(data);
            // get returns an Object, which the cast unboxes as an Integer; a missing result key
            // throws JSONException and lands in the catch below, giving the same toast as a non-1
            // result.
            result = (int) object.get("result");
            if (result == 1) {
                // The dialog is told to open in its notice state, and the activity's isQb flag is
                // passed along as an extra.
                Intent intent = new Intent(activity, WithdrawalDiloagActivity.class);
                intent.putExtra("state", WithdrawalDiloagActivity.STATE_NOTICE);
                intent.putExtra("isQB", activity.isQb);
                activity.startActivity(intent);
            } else {
                com.velvevex.doutubiaoqing.gif.AppUtils.showToast("未知错误", false);
            }
        } catch (JSONException e) {
            com.velvevex.doutubiaoqing.gif.AppUtils.showToast("未知错误", false);
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
    }
}
