/*
 * Reads the ad switch from a server reply. On success the JSON body's "result" is stored under the
 * "isopenad" preference as true only when it equals 1, and then the main activity is asked to load
 * its ad. Failures are ignored, so the stored flag keeps its old value.
 */
package com.velvevex.doutubiaoqing;

import com.velvevex.doutubiaoqing.http.ResponseCallback;
import com.velvevex.doutubiaoqing.gif.SpHelper;

import org.json.JSONException;
import org.json.JSONObject;

class AdConfigCallback implements ResponseCallback<String> {

    final MainActivity activity;

    AdConfigCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int what, com.yolanda.nohttp.rest.Response<String> response) {
        String body = response.get();

        try {
            JSONObject json = new JSONObject(body);
            // getInt throws when "result" is missing or not numeric, and the catch then skips both
            // the store and loadAd.
            int result = json.getInt("result");
            if (result == 1) {
                SpHelper.put(activity, "isopenad", true);
            } else {
                SpHelper.put(activity, "isopenad", false);
            }
            activity.loadAd();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

    }
}
