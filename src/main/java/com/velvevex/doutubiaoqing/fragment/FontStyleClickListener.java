/*
 * Forwards each debounced click to FontStyleFragment.onClick(view), handing the clicked view
 * through; the stored binder field is not read anywhere in this class.
 */
package com.velvevex.doutubiaoqing.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FontStyleClickListener extends DebouncingOnClickListener {
  final FontStyleFragment$$ViewBinder binder;

  final FontStyleFragment fragment;

  FontStyleClickListener(FontStyleFragment$$ViewBinder binder, FontStyleFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
