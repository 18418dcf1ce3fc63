/*
 * Sends each debounced click on to FontStyleFragment.onClick(view) along with the clicked view;
 * the binder reference is kept but never used inside this listener.
 */
package com.velvevex.doutubiaoqing.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FontStyleDebounceListener extends DebouncingOnClickListener {
  final FontStyleFragment$$ViewBinder binder;

  final FontStyleFragment fragment;

  FontStyleDebounceListener(FontStyleFragment$$ViewBinder binder, FontStyleFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
