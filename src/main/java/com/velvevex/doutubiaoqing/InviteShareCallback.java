/*
 * Turns a server reply into an invite dialog. Gson maps the body onto InviteShareInfo, the result
 * is placed in an Intent as the extra "shareInfo", and that Intent starts InviteDialogActivity
 * from the calling activity. Failures do nothing, so no dialog appears.
 */
package com.velvevex.doutubiaoqing;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.velvevex.doutubiaoqing.bean.InviteShareInfo;
import com.velvevex.doutubiaoqing.http.ResponseCallback;
import com.velvevex.doutubiaoqing.gif.LogUtil;
import com.velvevex.doutubiaoqing.ui.InviteDialogActivity;

public class InviteShareCallback implements ResponseCallback<String> {

    final Activity activity;

    public InviteShareCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int what, com.yolanda.nohttp.rest.Response<String> response) {
        String body = response.get();
        InviteShareInfo shareInfo;
        // A body that is the text "null" or a null body opens nothing. The equals call is made on
        // the literal, so it is evaluated first without risk when body is null.
        if (!"null".equals(body) && body != null) {
            shareInfo = new Gson().fromJson(body, InviteShareInfo.class);
            Intent intent = new Intent(activity, InviteDialogActivity.class);
            intent.putExtra("shareInfo", shareInfo);
            activity.startActivity(intent);
            LogUtil.log("shareInfo= " + shareInfo.toString());
        }
    }

    @Override
    public void onFailure(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

    }
}
