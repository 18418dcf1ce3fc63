/*
 * Sends the string body of a successful response to ClassifyActivity2.onDataLoaded; onFailure is
 * empty, so a failed request changes nothing through this callback.
 */
package com.velvevex.doutubiaoqing.ui;

import com.yolanda.nohttp.rest.Response;
import com.velvevex.doutubiaoqing.http.ResponseCallback;

class ClassifyResultCallback implements ResponseCallback<String> {

  final ClassifyActivity2 activity;

  ClassifyResultCallback(ClassifyActivity2 target) {
    activity = target;
  }

  @Override
  public void onSuccess(int what, Response<String> response) {
    activity.onDataLoaded(response.get());
  }

  @Override
  public void onFailure(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

  }
}
