package com.velvevex.doutubiaoqing.ui;

import android.view.View;

/**
 * Same forwarding as LoginClickListener. The shared onClick branches on the passed view.
 */
class LoginClickListener3 extends butterknife.a.a_2 {
  final LoginDialogActivity$$ViewBinder binder;

  final LoginDialogActivity activity;

  LoginClickListener3(LoginDialogActivity$$ViewBinder binder, LoginDialogActivity target) {
    this.binder = binder;
    this.activity = target;
  }

  @Override
  public void a(View p0) {
    activity.onClick(p0);
  }
}
