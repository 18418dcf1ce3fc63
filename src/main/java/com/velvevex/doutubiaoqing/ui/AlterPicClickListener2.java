/*
 * Hands a click on its view, with that view, to AlterPicActivity.onClick; the debouncing base
 * class ignores quick repeat clicks before doClick runs.
 */
package com.velvevex.doutubiaoqing.ui;

import android.view.View;

class AlterPicClickListener2 extends butterknife.internal.DebouncingOnClickListener {
  final AlterPicActivity$$ViewBinder binder;

  final AlterPicActivity activity;

  AlterPicClickListener2(AlterPicActivity$$ViewBinder binder,
      AlterPicActivity target) {
    this.binder = binder;
    this.activity = target;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
