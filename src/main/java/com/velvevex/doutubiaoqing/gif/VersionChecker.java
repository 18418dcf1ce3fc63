/*
 * Sends one version request through the shared RequestManager and acts only in its callback: a
 * parseable answer with a higher versionCode opens the update screen, and everything else is at
 * most logged. serverUrl is shared with WxPayHelper, which builds its order address the same way.
 */
package com.velvevex.doutubiaoqing.gif;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvevex.doutubiaoqing.BuildConfig;
import com.velvevex.doutubiaoqing.R;
import com.velvevex.doutubiaoqing.http.RequestManager;
import com.velvevex.doutubiaoqing.http.ResponseCallback;
import com.velvevex.doutubiaoqing.ui.VersionUpdateDialogActivity;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

/**
 * 检查版本更新: asks the server for the newest version, GET {server_url}app/version with
 * versionCode and channel, answered as
 * {"versionCode":8,"versionName":"1.6.0","downUrl":"http://.../app.apk","desc":"..."}.
 * A newer versionCode than this build's opens VersionUpdateDialogActivity; anything else,
 * including a failed request, shows nothing.
 */
public class VersionChecker {

    public static final String PATH = "app/version";

    /**
     * Returns at once. The decision is made later in the callback, so the activity may already be
     * closing by then.
     */
    public void check(final Activity activity) {
        Request<String> request = NoHttp.createStringRequest(serverUrl(activity) + PATH, RequestMethod.GET);
        request.add("versionCode", BuildConfig.VERSION_CODE);
        request.add("channel", MiscUtils.getChannelName(activity));
        RequestManager.getInstance().add(0, request, new ResponseCallback<String>() {
            @Override
            public void onSuccess(int what, Response<String> response) {
                VersionUpdateDialogActivity.UpdateInfo info;
                try {
                    // Gson gives null for an empty body rather than throwing, which is why the
                    // check below tests info for null.
                    info = new Gson().fromJson(response.get(), VersionUpdateDialogActivity.UpdateInfo.class);
                } catch (JsonSyntaxException e) {
                    LogUtil.log("版本信息错误: " + response.get());
                    return;
                }
                // Example: the server says 8 and this build is 7, so the dialog opens; 7 or lower
                // shows nothing. The isFinishing test keeps the dialog from appearing after the
                // user has already left the screen.
                if (info != null && info.versionCode > BuildConfig.VERSION_CODE && !activity.isFinishing()) {
                    Intent intent = new Intent(activity, VersionUpdateDialogActivity.class);
                    intent.putExtra(VersionUpdateDialogActivity.EXTRA_UPDATE_INFO, info);
                    activity.startActivity(intent);
                }
            }

            @Override
            public void onFailure(int what, String url, Object tag, Exception exception, int responseCode,
                                  long networkMillis) {
                // Only logged, with no toast, so a failed check stays invisible to the user.
                LogUtil.log("检查版本失败: " + url);
            }
        });
    }

    /**
     * The server base address from the server_url setting, ending with "/".
     */
    static String serverUrl(Activity activity) {
        String url = activity.getString(R.string.server_url);
        return url.endsWith("/") ? url : url + "/";
    }
}
