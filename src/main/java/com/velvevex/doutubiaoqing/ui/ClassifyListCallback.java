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
  public void onSuccess(int successCode, Response<String> result) {
    activity.handleResponse(result.get());
  }

  @Override
  public void onFailure(int errorCode, String error, Object result, Exception exception, int requestId, long responseMs) {
    // On failure only mPullToRefreshListView.onRefreshComplete() runs. handleResponse is not called, so the list
    // content stays as it was.
    activity.mPullToRefreshListView.onRefreshComplete();
  }
}
