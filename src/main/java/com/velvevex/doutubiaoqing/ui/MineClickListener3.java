/*
 * Routes a click on its view to MineActivity.onClick, passing the view; Butter Knife's debouncing
 * base filters rapid repeats.
 */
package com.velvevex.doutubiaoqing.ui;

import android.view.View;

class MineClickListener3 extends butterknife.internal.DebouncingOnClickListener {
  final MineActivity$$ViewBinder binder;

  final MineActivity activity;

  MineClickListener3(MineActivity$$ViewBinder binder, MineActivity target) {
    this.binder = binder;
    this.activity = target;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
