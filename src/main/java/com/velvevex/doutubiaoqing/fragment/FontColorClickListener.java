/*
 * Forwards each debounced click to FontColorFragment.onClick(view), passing the clicked view
 * through unchanged; the stored binder field is never read by this class.
 */
package com.velvevex.doutubiaoqing.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FontColorClickListener extends DebouncingOnClickListener {
  final FontColorFragment$$ViewBinder binder;

  final FontColorFragment fragment;

  FontColorClickListener(FontColorFragment$$ViewBinder binder, FontColorFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
