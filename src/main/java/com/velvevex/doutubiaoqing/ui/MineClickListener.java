/*
 * Forwards a click on its view to MineActivity.onClick via Butter Knife's debouncing listener,
 * which ignores rapid repeat clicks.
 */
package com.velvevex.doutubiaoqing.ui;

import android.view.View;

class MineClickListener extends butterknife.internal.DebouncingOnClickListener {
  final MineActivity$$ViewBinder binder;

  final MineActivity activity;

  MineClickListener(MineActivity$$ViewBinder binder, MineActivity target) {
    this.binder = binder;
    this.activity = target;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
