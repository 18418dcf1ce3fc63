/*
 * Forwards a click on its view to InviteDialogActivity.onClick, using Butter Knife's debouncing
 * listener, which drops repeat clicks that come too quickly.
 */
package com.velvevex.doutubiaoqing.ui;

import android.view.View;

class InviteClickListener extends butterknife.internal.DebouncingOnClickListener {
  final InviteDialogActivity$$ViewBinder binder;

  final InviteDialogActivity activity;

  InviteClickListener(InviteDialogActivity$$ViewBinder binder, InviteDialogActivity target) {
    this.binder = binder;
    this.activity = target;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
