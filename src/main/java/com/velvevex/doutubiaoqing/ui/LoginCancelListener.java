/*
 * When the dialog it watches is cancelled, calls start on the RequestManager returned by
 * getInstance; nothing on the activity is touched.
 */
package com.velvevex.doutubiaoqing.ui;

import android.content.DialogInterface;

import com.velvevex.doutubiaoqing.http.RequestManager;

class LoginCancelListener implements DialogInterface.OnCancelListener {

  final LoginDialogActivity activity;

  LoginCancelListener(LoginDialogActivity target) {
    activity= target;
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    RequestManager.getInstance().start();
  }
}
