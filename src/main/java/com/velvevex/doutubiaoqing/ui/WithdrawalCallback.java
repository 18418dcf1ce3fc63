/*
 * Handles a success response for WithdrawalDiloagActivity. A result field of 1 switches the dialog
 * to its notice layout and state. Any other result, or a body that is not valid JSON, shows an
 * "unknown error" toast. onFailure does nothing.
 */
package com.velvevex.doutubiaoqing.ui;

import android.view.View;

import com.yolanda.nohttp.rest.Response;
import com.velvevex.doutubiaoqing.http.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class WithdrawalCallback implements ResponseCallback<String> {

    final WithdrawalDiloagActivity activity;

    WithdrawalCallback(WithdrawalDiloagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int what, Response<String> response) {
        String data = response.get();
        int result = 0;
        try {
            JSONObject object = new JSONObject(data);
            // get returns an Object, which the cast unboxes as an Integer; a missing result key
            // throws JSONException and is caught below with the same toast.
            result = (int) object.get("result");
            if (result == 1) {
                // On success, tv1 and withdrawalLl are hidden and ll is shown, state becomes
                // STATE_NOTICE, and the button bt reads "好的" ("OK"), so code that checks state
                // afterwards sees the notice state.
                activity.tv1.setVisibility(View.GONE);
                activity.ll.setVisibility(View.VISIBLE);
                activity.withdrawalLl.setVisibility(View.GONE);
                activity.state = WithdrawalDiloagActivity.STATE_NOTICE;
                activity.bt.setText("好的");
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
