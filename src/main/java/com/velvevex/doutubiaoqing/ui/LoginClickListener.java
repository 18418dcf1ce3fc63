/*
 * Forwards a click on its view to LoginDialogActivity.onClick, using Butter Knife's debouncing
 * listener, which ignores repeat clicks that come too quickly.
 */
package com.velvevex.doutubiaoqing.ui;

import android.view.View;

class LoginClickListener extends butterknife.internal.DebouncingOnClickListener {
  final LoginDialogActivity$$ViewBinder binder;

  final LoginDialogActivity activity;

  LoginClickListener(LoginDialogActivity$$ViewBinder binder, LoginDialogActivity target) {
    this.binder = binder;
    this.activity = target;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
