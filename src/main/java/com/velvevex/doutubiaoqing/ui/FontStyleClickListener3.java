package com.velvevex.doutubiaoqing.ui;

import android.view.View;

/**
 * Same forwarding as FontStyleClickListener. The shared onClick branches on the passed view.
 */
class FontStyleClickListener3 extends butterknife.a.a_2 {
  final FontStyleDialogActivity$$ViewBinder binder;

  final FontStyleDialogActivity activity;

  FontStyleClickListener3(FontStyleDialogActivity$$ViewBinder binder,
      FontStyleDialogActivity target) {
    this.binder = binder;
    this.activity = target;
  }

  @Override
  public void a(View p0) {
    activity.onClick(p0);
  }
}
