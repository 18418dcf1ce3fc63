/*
 * Passes each debounced click on to FontColorFragment.onClick(view) with the clicked view; the
 * binder field is kept but not read inside this listener.
 */
package com.velvevex.doutubiaoqing.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FontColorDebounceListener extends DebouncingOnClickListener {
  final FontColorFragment$$ViewBinder binder;

  final FontColorFragment fragment;

  FontColorDebounceListener(FontColorFragment$$ViewBinder binder, FontColorFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
