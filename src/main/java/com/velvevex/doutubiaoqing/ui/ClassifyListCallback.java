package com.velvevex.doutubiaoqing.ui;

import com.c.a.g.s;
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
  public void onSuccess(int successCode, s<String> result) {
    activity.handleResponse(result.i());
  }

  @Override
  public void onFailure(int errorCode, String error, Object result, Exception exception, int requestId, long responseMs) {
    // On failure only mPullToRefreshListView.f() runs. handleResponse is not called, so the list
    // content stays as it was.
    activity.mPullToRefreshListView.f();
  }
}
