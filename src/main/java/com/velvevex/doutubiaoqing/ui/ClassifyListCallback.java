package com.velvevex.doutubiaoqing.ui;

import com.yolanda.nohttp.rest.Response;
import com.velvevex.doutubiaoqing.http.ResponseCallback;

/**
 * Sends the response body to ClassifyActivity.handleResponse.
 */
class ClassifyListCallback implements ResponseCallback<String> {

  final ClassifyActivity activity;

  ClassifyListCallback(ClassifyActivity target) {
    activity = target;
  }

  @Override
  public void onSuccess(int what, Response<String> response) {
    activity.handleResponse(response.get());
  }

  @Override
  public void onFailure(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
    // On failure only mPullToRefreshListView.onRefreshComplete() runs. handleResponse is not called, so the list
    // content stays as it was.
    activity.mPullToRefreshListView.onRefreshComplete();
  }
}
