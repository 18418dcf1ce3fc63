/*
 * Sends a click on its view to FontStyleDialogActivity.onClick, passing the view along; the
 * debouncing base class filters out quick repeat clicks first.
 */
package com.velvevex.doutubiaoqing.ui;

import android.view.View;

class FontStyleClickListener3 extends butterknife.internal.DebouncingOnClickListener {
  final FontStyleDialogActivity$$ViewBinder binder;

  final FontStyleDialogActivity activity;

  FontStyleClickListener3(FontStyleDialogActivity$$ViewBinder binder,
      FontStyleDialogActivity target) {
    this.binder = binder;
    this.activity = target;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
