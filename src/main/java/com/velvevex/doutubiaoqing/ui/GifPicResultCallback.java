package com.velvevex.doutubiaoqing.ui;

import com.yolanda.nohttp.rest.Response;
import com.velvevex.doutubiaoqing.http.ResponseCallback;

class GifPicResultCallback implements ResponseCallback<String> {

  final GifPicActivity activity;
  final int type;

  GifPicResultCallback(GifPicActivity target, int type) {
    activity = target;
    this.type = type;
  }

  @Override
  public void onSuccess(int what, Response<String> response) {
    // A refresh empties the list of the tab this request was for before new data arrives, so old
    // items are not kept. TYPE_NEW clears newPics and any other value clears hotPics.
    if (activity.refreshing) {
      if (type == GifPicActivity.TYPE_NEW) {
        activity.newPics.clear();
      } else {
        activity.hotPics.clear();
      }
      activity.refreshing = false;
    }
    activity.onDataLoaded(type, response.get());
  }

  @Override
  public void onFailure(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
    // refreshing is cleared here too, so a later success does not empty a list for a refresh that
    // already failed.
    activity.refreshing = false;
    activity.mPullToRefreshGridView.onRefreshComplete();
  }
}
