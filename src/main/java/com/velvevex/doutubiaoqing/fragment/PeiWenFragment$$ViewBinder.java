/*
 * Binds the ListView with id hotpeiwen_lv into the fragment's lv field and returns an unbinder
 * that nulls the field again. findRequiredView fails when the id is absent from the source. unbind
 * may run only once: the target is cleared after the first call, so a second call throws
 * IllegalStateException.
 */
package com.velvevex.doutubiaoqing.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvevex.doutubiaoqing.R;

public class PeiWenFragment$$ViewBinder<T extends PeiWenFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    PeiWenUnbinder<T> unbinder = createUnbinder(target);
    target.lv = finder.castView(finder.findRequiredView(source, R.id.hotpeiwen_lv, "field 'lv'"), R.id.hotpeiwen_lv, "field 'lv'");
    return unbinder;
  }

  protected PeiWenUnbinder<T> createUnbinder(T target) {
    return new PeiWenUnbinder<T>(target);
  }

  protected static class PeiWenUnbinder<T extends PeiWenFragment> implements Unbinder {
    private T target;

    protected PeiWenUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.lv = null;
    }
  }
}
