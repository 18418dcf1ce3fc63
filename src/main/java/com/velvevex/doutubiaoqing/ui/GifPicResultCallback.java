package com.velvevex.doutubiaoqing.ui;

import com.yolanda.nohttp.rest.Response;
import com.velvevex.doutubiaoqing.http.ResponseCallback;

class GifPicResultCallback implements ResponseCallback<String> {

  final GifPicActivity activity;

  GifPicResultCallback(GifPicActivity target) {
    activity = target;
  }

  @Override
  public void onSuccess(int successCode, Response<String> result) {
    // A refresh empties the current tab's list before new data arrives, so old items are not kept.
    // currentType 1 clears newPics and any other value clears hotPics.
    if (activity.refreshing) {
      if (activity.currentType == 1) {
        activity.newPics.clear();
      } else {
        activity.hotPics.clear();
      }
      activity.refreshing = false;
    }
    activity.onDataLoaded(result.get());
  }

  @Override
  public void onFailure(int errorCode, String error, Object result, Exception exception, int requestId, long responseMs) {
    // refreshing is cleared here too, so a later success does not empty a list for a refresh that
    // already failed.
    activity.refreshing = false;
    activity.mPullToRefreshGridView.onRefreshComplete();
  }
}
