package com.velvevex.doutubiaoqing;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.velvevex.doutubiaoqing.bean.InviteShareInfo;
import com.velvevex.doutubiaoqing.http.ResponseCallback;
import com.velvevex.doutubiaoqing.gif.LogUtil;
import com.velvevex.doutubiaoqing.ui.InviteDialogActivity;

/**
 * Opens InviteDialogActivity with the parsed invite info when the server returns one.
 */
public class InviteShareCallback implements ResponseCallback<String> {

    final Activity activity;

    public InviteShareCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int id, com.yolanda.nohttp.rest.Response<String> s) {
        String response = s.get();
        InviteShareInfo shareInfo;
        // The server can reply with the literal text "null". That reply and a null response open
        // nothing.
        if (!"null".equals(response) && response != null) {
            shareInfo = new Gson().fromJson(response, InviteShareInfo.class);
            Intent intent = new Intent(activity, InviteDialogActivity.class);
            intent.putExtra("shareInfo", shareInfo);
            activity.startActivity(intent);
            LogUtil.log("shareInfo= " + shareInfo.toString());
        }
    }

    @Override
    public void onFailure(int id, String url, Object o, Exception e, int i, long l) {

    }
}
