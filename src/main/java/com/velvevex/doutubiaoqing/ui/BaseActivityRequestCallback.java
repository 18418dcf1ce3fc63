/*
 * Handles the string response of BaseActivity's list request by passing the body to
 * handleResponse; the activity's refreshing flag marks a pull-to-refresh load.
 */
package com.velvevex.doutubiaoqing.ui;

import com.velvevex.doutubiaoqing.http.ResponseCallback;

class BaseActivityRequestCallback implements ResponseCallback<String> {
    final BaseActivity activity;

    BaseActivityRequestCallback(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onSuccess(int what, com.yolanda.nohttp.rest.Response<String> response) {
        // On a refresh the old picList entries are cleared before the new body is handled;
        // otherwise picList is left as it is.
        if (this.activity.refreshing) {
            this.activity.picList.clear();
            this.activity.refreshing = false;
        }
        this.activity.handleResponse(response.get());
    }

    @Override
    public void onFailure(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
        // On failure the flag is reset and the pull-to-refresh view is told to stop, while picList
        // keeps its old entries.
        this.activity.refreshing = false;
        this.activity.mPullToRefreshGridView.onRefreshComplete();
    }
}
