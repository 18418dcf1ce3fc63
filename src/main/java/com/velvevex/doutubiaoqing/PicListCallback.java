package com.velvevex.doutubiaoqing;

import com.velvevex.doutubiaoqing.http.ResponseCallback;

class PicListCallback implements ResponseCallback<String> {

    final MainActivity activity;

    PicListCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int id, com.yolanda.nohttp.rest.Response<String> s) {
        // A set loadingMore means old items are dropped before the new result is handled, and the
        // flag is cleared.
        if (activity.loadingMore) {
            activity.picList.clear();
            activity.loadingMore = false;
        }

        String result = s.get();
        activity.handleResult(result);
        activity.checkFirstRun();
    }

    @Override
    public void onFailure(int id, String url, Object o, Exception e, int i, long l) {
        // Cleared on failure too, so a later success does not wipe the list.
        activity.loadingMore = false;
        activity.recyclerView.refreshComplete();
        activity.recyclerView.loadMoreComplete();
    }
}
