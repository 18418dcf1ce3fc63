package com.velvevex.doutubiaoqing.ui;

import android.view.View;

/**
 * Forwards the click to FontStyleDialogActivity.onClick with the clicked view, which tells the
 * buttons apart.
 */
class FontStyleClickListener extends butterknife.a.a_2 {
  final FontStyleDialogActivity$$ViewBinder binder;

  final FontStyleDialogActivity activity;

  FontStyleClickListener(FontStyleDialogActivity$$ViewBinder binder,
      FontStyleDialogActivity target) {
    this.binder = binder;
    this.activity = target;
  }

  @Override
  public void a(View p0) {
    activity.onClick(p0);
  }
}
