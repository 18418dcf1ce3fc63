/*
 * Hands a click, with its view, to LoginDialogActivity.onClick; the debouncing base class drops
 * rapid repeat clicks before doClick runs.
 */
package com.velvevex.doutubiaoqing.ui;

import android.view.View;

class LoginClickListener2 extends butterknife.internal.DebouncingOnClickListener {
  final LoginDialogActivity$$ViewBinder binder;

  final LoginDialogActivity activity;

  LoginClickListener2(LoginDialogActivity$$ViewBinder binder, LoginDialogActivity target) {
    this.binder = binder;
    this.activity = target;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
