/*
 * Forwards a debounced click from a bound view to the fragment's no-argument onClick(), dropping
 * the clicked view; the binder reference is only stored here.
 */
package com.velvevex.doutubiaoqing.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BGColorClickListener extends DebouncingOnClickListener {
  final BGColorFragment$$ViewBinder binder;

  final BGColorFragment fragment;

  BGColorClickListener(BGColorFragment$$ViewBinder binder, BGColorFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick();
  }
}
