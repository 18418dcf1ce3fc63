/*
 * Forwards a click on the view it is set on to AlterPicActivity.onClick, using Butter Knife's
 * debouncing listener, which drops rapid repeat clicks.
 */
package com.velvevex.doutubiaoqing.ui;

import android.view.View;

class AlterPicClickListener extends butterknife.internal.DebouncingOnClickListener {
  final AlterPicActivity$$ViewBinder binder;

  final AlterPicActivity activity;

  AlterPicClickListener(AlterPicActivity$$ViewBinder binder,
      AlterPicActivity target) {
    this.binder = binder;
    this.activity = target;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
