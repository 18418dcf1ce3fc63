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
  public void onSuccess(int successCode, Response<String> result) {
    // A refresh empties the list of the tab this request was for before new data arrives, so old
    // items are not kept. type 1 clears newPics and any other value clears hotPics.
    if (activity.refreshing) {
      if (type == 1) {
        activity.newPics.clear();
      } else {
        activity.hotPics.clear();
      }
      activity.refreshing = false;
    }
    activity.onDataLoaded(type, result.get());
  }

  @Override
  public void onFailure(int errorCode, String error, Object result, Exception exception, int requestId, long responseMs) {
    // refreshing is cleared here too, so a later success does not empty a list for a refresh that
    // already failed.
    activity.refreshing = false;
    activity.mPullToRefreshGridView.onRefreshComplete();
  }
}
