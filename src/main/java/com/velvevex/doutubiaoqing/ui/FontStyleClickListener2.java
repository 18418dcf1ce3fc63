/*
 * Routes a click on its view, with that view, to FontStyleDialogActivity.onClick; Butter Knife's
 * debouncing base class drops rapid repeat clicks before doClick.
 */
package com.velvevex.doutubiaoqing.ui;

import android.view.View;

class FontStyleClickListener2 extends butterknife.internal.DebouncingOnClickListener {
  final FontStyleDialogActivity$$ViewBinder binder;

  final FontStyleDialogActivity activity;

  FontStyleClickListener2(FontStyleDialogActivity$$ViewBinder binder,
      FontStyleDialogActivity target) {
    this.binder = binder;
    this.activity = target;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
