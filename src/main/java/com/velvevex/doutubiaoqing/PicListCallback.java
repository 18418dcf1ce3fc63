package com.velvevex.doutubiaoqing;

import com.velvevex.doutubiaoqing.http.ResponseCallback;

class PicListCallback implements ResponseCallback<String> {

    final MainActivity activity;

    PicListCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int what, com.yolanda.nohttp.rest.Response<String> response) {
        // A set refreshing means old items are dropped before the new result is handled, and the
        // flag is cleared.
        if (activity.refreshing) {
            activity.picList.clear();
            activity.refreshing = false;
        }

        activity.handleResult(response.get());
        activity.checkFirstRun();
    }

    @Override
    public void onFailure(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
        // Cleared on failure too, so a later success does not wipe the list.
        activity.refreshing = false;
        activity.recyclerView.refreshComplete();
        activity.recyclerView.loadMoreComplete();
    }
}
