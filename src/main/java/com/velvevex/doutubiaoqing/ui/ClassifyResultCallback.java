package com.velvevex.doutubiaoqing.ui;

import com.yolanda.nohttp.rest.Response;
import com.velvevex.doutubiaoqing.http.ResponseCallback;

/**
 * Sends the response body to ClassifyActivity2.onDataLoaded on success.
 */
class ClassifyResultCallback implements ResponseCallback<String> {

  final ClassifyActivity2 activity;

  ClassifyResultCallback(ClassifyActivity2 target) {
    activity = target;
  }

  @Override
  public void onSuccess(int successCode, Response<String> result) {
    activity.onDataLoaded(result.get());
  }

  /**
   * Failure changes no state and shows no message.
   */
  @Override
  public void onFailure(int errorCode, String error, Object result, Exception exception, int requestId, long responseMs) {

  }
}
