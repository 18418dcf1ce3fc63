/*
 * Passes a click on its view to FontStyleDialogActivity.onClick, through Butter Knife's debouncing
 * listener, which ignores repeat clicks that come too quickly.
 */
package com.velvevex.doutubiaoqing.ui;

import android.view.View;

class FontStyleClickListener extends butterknife.internal.DebouncingOnClickListener {
  final FontStyleDialogActivity$$ViewBinder binder;

  final FontStyleDialogActivity activity;

  FontStyleClickListener(FontStyleDialogActivity$$ViewBinder binder,
      FontStyleDialogActivity target) {
    this.binder = binder;
    this.activity = target;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
