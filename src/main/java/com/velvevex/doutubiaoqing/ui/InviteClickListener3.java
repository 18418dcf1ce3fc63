/*
 * Sends a click on its view to InviteDialogActivity.onClick, passing the view along, after Butter
 * Knife's debouncing base class filters quick repeat clicks.
 */
package com.velvevex.doutubiaoqing.ui;

import android.view.View;

class InviteClickListener3 extends butterknife.internal.DebouncingOnClickListener {
  final InviteDialogActivity$$ViewBinder binder;

  final InviteDialogActivity activity;

  InviteClickListener3(InviteDialogActivity$$ViewBinder binder, InviteDialogActivity target) {
    this.binder = binder;
    this.activity = target;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
