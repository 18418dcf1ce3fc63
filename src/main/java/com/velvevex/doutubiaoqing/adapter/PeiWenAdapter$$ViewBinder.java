/*
 * ButterKnife binder for PeiWenAdapter. bind finds the required text view, row layout and lock
 * layout by id and assigns them to tv, rl and lockLyaout, then returns an Unbinder that later
 * nulls those fields. Finder reports a missing or wrongly typed view using the field description
 * passed with each id.
 */
package com.velvevex.doutubiaoqing.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvevex.doutubiaoqing.R;

public class PeiWenAdapter$$ViewBinder<T extends PeiWenAdapter>
    implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    PeiWenAdapter$$ViewBinder.PeiWenViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.peiwen_itme_tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.peiwen_itme_tv, "field 'tv'");
    view = finder.findRequiredView(source, R.id.peiwen_itme_rl, "field 'rl'");
    target.rl = finder.castView(view, R.id.peiwen_itme_rl, "field 'rl'");
    view = finder.findRequiredView(source, R.id.peiwen_layout_lock, "field 'lockLyaout'");
    target.lockLyaout = finder.castView(view, R.id.peiwen_layout_lock, "field 'lockLyaout'");
    return unbinder;
  }

  /**
   * Protected so a subclass can supply its own unbinder type.
   */
  protected PeiWenAdapter$$ViewBinder.PeiWenViewUnbinder<T> createUnbinder(T target) {
    return new PeiWenAdapter$$ViewBinder.PeiWenViewUnbinder<T>(target);
  }

  protected static class PeiWenViewUnbinder<T extends PeiWenAdapter> implements Unbinder {
    private T target;

    protected PeiWenViewUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Unbinding happens once: target is cleared after the fields are reset, so a second unbind
      // throws instead of touching the adapter again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      resetFields(target);
      target = null;
    }

    protected void resetFields(T target) {

      target.tv = null;
      target.rl = null;
      target.lockLyaout = null;
    }
  }
}
