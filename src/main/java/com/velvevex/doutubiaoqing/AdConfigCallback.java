package com.velvevex.doutubiaoqing;

import com.velvevex.doutubiaoqing.http.ResponseCallback;
import com.velvevex.doutubiaoqing.gif.SpHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores whether ads are enabled from the server reply, then loads the ad.
 */
class AdConfigCallback implements ResponseCallback<String> {

    final MainActivity activity;

    AdConfigCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int id, com.yolanda.nohttp.rest.Response<String> s) {
        String response = s.get();

        try {
            JSONObject o = new JSONObject(response);
            int result = o.getInt("result");
            // Only result 1 turns ads on. Any other number turns them off.
            if (result == 1) {
                SpHelper.put(activity, "isopenad", true);
            } else {
                SpHelper.put(activity, "isopenad", false);
            }
            // Reached only when parsing succeeds. A malformed reply or a missing "result" skips
            // loadAd and leaves the stored flag unchanged.
            activity.loadAd();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int id, String url, Object o, Exception e, int i, long l) {

    }
}
