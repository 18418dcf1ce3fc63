package com.velvevex.doutubiaoqing.ui;

import android.view.View;

/**
 * Same forwarding as InviteClickListener. The shared onClick branches on the passed view.
 */
class InviteClickListener3 extends butterknife.a.a_2 {
  final InviteDialogActivity$$ViewBinder binder;

  final InviteDialogActivity activity;

  InviteClickListener3(InviteDialogActivity$$ViewBinder binder, InviteDialogActivity target) {
    this.binder = binder;
    this.activity = target;
  }

  @Override
  public void a(View p0) {
    activity.onClick(p0);
  }
}
