/*
 * Routes a click on its view to GifPicActivity.onClick, passing the view; Butter Knife's
 * debouncing base filters rapid repeats.
 */
package com.velvevex.doutubiaoqing.ui;

import android.view.View;

class GifPicClickListener3 extends butterknife.internal.DebouncingOnClickListener {
  final GifPicActivity$$ViewBinder binder;

  final GifPicActivity activity;

  GifPicClickListener3(GifPicActivity$$ViewBinder binder, GifPicActivity target) {
    this.binder = binder;
    this.activity = target;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
