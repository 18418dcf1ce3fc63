package com.velvevex.doutubiaoqing;

import com.velvevex.doutubiaoqing.http.ResponseCallback;

class PicListCallback implements ResponseCallback<String> {

    final MainActivity activity;

    PicListCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int id, com.c.a.g.s<String> s) {
        // A set loadingMore means old items are dropped before the new result is handled, and the
        // flag is cleared.
        if (activity.loadingMore) {
            activity.picList.clear();
            activity.loadingMore = false;
        }

        String result = s.i();
        activity.handleResult(result);
        activity.checkFirstRun();
    }

    @Override
    public void onFailure(int id, String url, Object o, Exception e, int i, long l) {
        // Cleared on failure too, so a later success does not wipe the list.
        activity.loadingMore = false;
        activity.recyclerView.B();
        activity.recyclerView.y();
    }
}
