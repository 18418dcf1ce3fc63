/*
 * Fills four title and ad fields of a MainActivity, and later clears them. bind() finds each id in
 * the given source through the Finder, casts the view into the matching field and returns a
 * ViewUnbinder that holds the target. unbind() sets those same four fields to null and drops the
 * target, so it can succeed only once.
 */
package com.velvevex.doutubiaoqing;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing from source; the string names the field for
    // that error.
    view = finder.findRequiredView(source, R.id.title_letf, "field 'titleLetf'");
    target.titleLetf = finder.castView(view, R.id.title_letf, "field 'titleLetf'");
    view = finder.findRequiredView(source, R.id.title_center, "field 'titleCenter'");
    target.titleCenter = finder.castView(view, R.id.title_center, "field 'titleCenter'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'titleRight'");
    target.titleRight = finder.castView(view, R.id.title_right, "field 'titleRight'");
    view = finder.findRequiredView(source, R.id.main_adrl, "field 'adRl'");
    target.adRl = finder.castView(view, R.id.main_adrl, "field 'adRl'");
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<T>(target);
  }

  protected static class ViewUnbinder<T extends MainActivity> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind() throws, because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.titleLetf = null;
      target.titleCenter = null;
      target.titleRight = null;
      target.adRl = null;
    }
  }
}
