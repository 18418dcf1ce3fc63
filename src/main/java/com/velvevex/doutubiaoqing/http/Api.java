package com.velvevex.doutubiaoqing.http;

import android.app.Activity;

import com.google.gson.Gson;
import com.velvevex.doutubiaoqing.MyApplication;
import com.velvevex.doutubiaoqing.R;
import com.velvevex.doutubiaoqing.bean.QBsign;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.CacheMode;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

/**
 * The app server's requests. The server address is the string resource server_url; every path
 * below is relative to it. Answers reach the callbacks on the main thread.
 * <p>
 * Page requests are cached (a cached page is used before the network) under the keys the screens
 * clear on refresh: "MainCacheJson" + page, "CommonCacheJson" + picType + categoryId + isGif +
 * page and "ClassifyInfoCacheJson".
 */
public class Api {

    static final int WHAT_PIC_LIST = 1;
    static final int WHAT_PIC_TYPES = 2;
    static final int WHAT_USAGE = 3;
    static final int WHAT_ADVERT = 4;
    static final int WHAT_USE_APP = 5;
    static final int WHAT_SHARE_DATA = 6;
    static final int WHAT_CHECK_SIGNIN = 7;
    static final int WHAT_SIGNIN = 8;
    static final int WHAT_WITHDRAW = 9;
    static final int WHAT_INVITES = 10;
    static final int WHAT_WX_TOKEN = 11;
    static final int WHAT_LOGIN = 12;
    static final int WHAT_PAY = 13;

    private static Api instance;

    private Api() {
    }

    public static synchronized Api getInstance() {
        if (instance == null) {
            instance = new Api();
        }
        return instance;
    }

    /**
     * Full address of a server path.
     */
    public static String url(String path) {
        return MyApplication.appContext.getString(R.string.server_url) + path;
    }

    private static Request<String> get(String path) {
        return NoHttp.createStringRequest(url(path), RequestMethod.GET);
    }

    private static Request<String> post(String path) {
        return NoHttp.createStringRequest(url(path), RequestMethod.POST);
    }

    private static void send(int what, Request<String> request, ResponseCallback<String> callback) {
        RequestManager.getInstance().add(what, request, callback);
    }

    /**
     * Home page list: a JSON array of PicInfo, or the text "null" past the last page.
     */
    public static void getPicList(Activity activity, int pageSize, int page, ResponseCallback<String> callback) {
        Request<String> request = get("pic/list");
        request.add("pageSize", pageSize);
        request.add("page", page);
        request.setCacheKey("MainCacheJson" + page);
        request.setCacheMode(CacheMode.IF_NONE_CACHE_REQUEST_NETWORK);
        send(WHAT_PIC_LIST, request, callback);
    }

    /**
     * Filtered list: picType 1 newest, 2 most used; categoryId a sub-category id; isGif 1 GIFs,
     * 0 still pictures; -1 leaves a filter out. Same answer as getPicList.
     */
    public void getFilteredPicList(Activity activity, int pageSize, int page, int picType, int categoryId,
                                   int isGif, ResponseCallback<String> callback) {
        Request<String> request = get("pic/list");
        request.add("pageSize", pageSize);
        request.add("page", page);
        request.add("picType", picType);
        request.add("categoryId", categoryId);
        request.add("isGif", isGif);
        request.setCacheKey("CommonCacheJson" + picType + categoryId + isGif + page);
        request.setCacheMode(CacheMode.IF_NONE_CACHE_REQUEST_NETWORK);
        send(WHAT_PIC_LIST, request, callback);
    }

    /**
     * Categories: a JSON array of ClassifyInfo.
     */
    public void getPicTypes(Activity activity, ResponseCallback<String> callback) {
        Request<String> request = get("pic/types");
        request.setCacheKey("ClassifyInfoCacheJson");
        request.setCacheMode(CacheMode.IF_NONE_CACHE_REQUEST_NETWORK);
        send(WHAT_PIC_TYPES, request, callback);
    }

    /**
     * Counts one use (share) of picture id. The answer is not read.
     */
    public static void setUsageNum(Activity activity, int id) {
        Request<String> request = post("pic/usage");
        request.add("id", id);
        send(WHAT_USAGE, request, null);
    }

    /**
     * Ad switch: {"result":1} ads on, {"result":0} off.
     */
    public void checkAdvert(Activity activity, ResponseCallback<String> callback) {
        send(WHAT_ADVERT, get("ad/config"), callback);
    }

    /**
     * Registers this device as using the app. The answer is not read.
     */
    public static void setUseApp(Activity activity, String imei, String deviceId) {
        Request<String> request = post("device/register");
        request.add("imei", imei);
        request.add("deviceId", deviceId);
        send(WHAT_USE_APP, request, null);
    }

    /**
     * Invite share of user uid: an InviteShareInfo, or the text "null" for an unknown user.
     */
    public void getShareData(Activity activity, String uid, ResponseCallback<String> callback) {
        Request<String> request = get("user/share");
        request.add("uid", uid);
        send(WHAT_SHARE_DATA, request, callback);
    }

    /**
     * Today's card of the Q-coin (isQb) or red-packet mode: a ShareHBInfo.
     */
    public static void checkSignin(Activity activity, boolean isQb, String uid, String time, String token,
                                   ResponseCallback<String> callback) {
        Request<String> request = post("redpacket/check");
        request.add("isQb", isQb);
        request.add("uid", uid);
        request.add("time", time);
        request.add("token", token);
        send(WHAT_CHECK_SIGNIN, request, callback);
    }

    /**
     * Today's sign-in of the Q-coin (isQb) or red-packet mode: a QBsign.
     */
    public static void signin(Activity activity, boolean isQb, String uid, String time, String token,
                              ResponseCallback<String> callback) {
        Request<String> request = post("redpacket/signin");
        request.add("isQb", isQb);
        request.add("uid", uid);
        request.add("time", time);
        request.add("token", token);
        send(WHAT_SIGNIN, request, callback);
    }

    /**
     * Withdraws the balance of the mode (Q coins to QQ number qq): {"result":1}, or
     * {"result":0,"msg":..} below the threshold.
     */
    public static void withdraw(Activity activity, boolean isQb, String uid, String time, String token, String qq,
                                ResponseCallback<String> callback) {
        Request<String> request = post("redpacket/withdraw");
        request.add("isQb", isQb);
        request.add("uid", uid);
        request.add("time", time);
        request.add("token", token);
        request.add("qq", qq);
        send(WHAT_WITHDRAW, request, callback);
    }

    /**
     * Users invited by uid: a JSON array of InviteInfo, or the text "null" when there are none.
     */
    public static void getInviteList(Activity activity, String uid, ResponseCallback<String> callback) {
        Request<String> request = get("user/invites");
        request.add("uid", uid);
        send(WHAT_INVITES, request, callback);
    }

    /**
     * Exchanges a WeChat authorization code: {"access_token":..,"openid":..}, or
     * {"errcode":..,"errmsg":..} for an empty or used code.
     */
    public Request<String> getWeixinAccessToken(Activity activity, String code, ResponseCallback<String> callback) {
        Request<String> request = get("sns/oauth2/access_token");
        request.add("appid", "YOUR_WX_APP_ID");
        request.add("code", code);
        request.add("grant_type", "authorization_code");
        send(WHAT_WX_TOKEN, request, callback);
        return request;
    }

    /**
     * Logs in (registering on first use) with a WeChat access token: a LoginInfo.
     */
    public void weixinLogin(Activity activity, String token, String accessToken, String openId, String deviceId,
                            String channel, ResponseCallback<String> callback) {
        Request<String> request = post("user/wxlogin");
        request.add("token", token);
        request.add("access_token", accessToken);
        request.add("openid", openId);
        request.add("deviceId", deviceId);
        request.add("channel", channel);
        send(WHAT_LOGIN, request, callback);
    }

    /**
     * Pay order of user userId: {"result":1,"tradeNum":..,"wxConfig":{partnerId, prepayId, nonceStr,
     * timeStamp, packageValue, sign}}.
     */
    public static void confirmPay(String userId, String deviceId, ResponseCallback<String> callback) {
        Request<String> request = post("pay/order");
        request.add("userId", userId);
        request.add("deviceId", deviceId);
        send(WHAT_PAY, request, callback);
    }

    // ---- Calls of the other app version's screens (LoginDialogActivity2, HBQBActivity) ----

    /**
     * Cancels every request still running.
     */
    public static void cancelRequests() {
        RequestManager.getInstance().cancelAll();
    }

    /**
     * Third-party login: {"code":0,"data":{"token","uid","coin","cash"}}, or a non-zero code.
     */
    public static Request<String> login(Activity activity, String type, String openId, String nickName,
                                        String accessToken, String rawDataJson, ApiCallback<String> callback) {
        Request<String> request = post("user/login");
        request.add("type", type);
        request.add("openId", openId);
        request.add("nickName", nickName);
        request.add("accessToken", accessToken);
        request.add("rawData", rawDataJson);
        send(WHAT_LOGIN, request, new StringResult(callback));
        return request;
    }

    /**
     * signin, its answer parsed; null when the sign-in failed.
     */
    public static void sign(Activity activity, boolean isQb, String uid, String time, String token,
                            final ApiCallback<QBsign> callback) {
        signin(activity, isQb, uid, time, token, new ResponseCallback<String>() {
            @Override
            public void onSuccess(int what, Response<String> response) {
                QBsign sign = new Gson().fromJson(response.get(), QBsign.class);
                callback.onSuccess(sign != null && sign.result == 1 ? sign : null);
            }

            @Override
            public void onFailure(int what, String url, Object tag, Exception exception, int responseCode,
                                  long networkMillis) {
                callback.onSuccess(null);
            }
        });
    }

    /**
     * withdraw with a plain answer callback.
     */
    public static void withdraw(Activity activity, boolean isQb, String uid, String time, String token, String qq,
                                ApiCallback<String> callback) {
        withdraw(activity, isQb, uid, time, token, qq, new StringResult(callback));
    }

    /**
     * Hands the body, or null on failure, to an ApiCallback.
     */
    static class StringResult implements ResponseCallback<String> {
        final ApiCallback<String> callback;

        StringResult(ApiCallback<String> callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(int what, Response<String> response) {
            callback.onSuccess(response.get());
        }

        @Override
        public void onFailure(int what, String url, Object tag, Exception exception, int responseCode,
                             long networkMillis) {
            callback.onSuccess(null);
        }
    }
}
