/*
 * Forwards a click on its view to GifPicActivity.onClick via Butter Knife's debouncing listener,
 * which ignores rapid repeat clicks.
 */
package com.velvevex.doutubiaoqing.ui;

import android.view.View;

class GifPicClickListener extends butterknife.internal.DebouncingOnClickListener {
  final GifPicActivity$$ViewBinder binder;

  final GifPicActivity activity;

  GifPicClickListener(GifPicActivity$$ViewBinder binder, GifPicActivity target) {
    this.binder = binder;
    this.activity = target;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
