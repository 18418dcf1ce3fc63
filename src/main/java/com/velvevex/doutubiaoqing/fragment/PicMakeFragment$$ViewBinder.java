/*
 * Binds six views from the fragment's layout into PicMakeFragment fields: the grid, the root
 * frame, the success, loading and empty containers, and the empty-text label. The typed fields are
 * cast to their declared types. findRequiredView fails if any id is missing from the source. The
 * returned unbinder nulls all six fields, then its own target, so calling unbind a second time
 * throws IllegalStateException.
 */
package com.velvevex.doutubiaoqing.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvevex.doutubiaoqing.R;

public class PicMakeFragment$$ViewBinder<T extends PicMakeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    PicMakeUnbinder<T> unbinder = createUnbinder(target);
    target.gv = finder.castView(finder.findRequiredView(source, R.id.mine_gv, "field 'gv'"), R.id.mine_gv, "field 'gv'");
    target.fragmenBaseFl = finder.castView(finder.findRequiredView(source, R.id.fragmen_base_fl, "field 'fragmenBaseFl'"), R.id.fragmen_base_fl, "field 'fragmenBaseFl'");
    target.successView = finder.findRequiredView(source, R.id.fm_base_successview, "field 'successView'");
    target.loadingView = finder.findRequiredView(source, R.id.fm_base_loading, "field 'loadingView'");
    target.emptyView = finder.findRequiredView(source, R.id.fm_base_empty, "field 'emptyView'");
    target.emptyTv = finder.castView(finder.findRequiredView(source, R.id.empty_tv, "field 'emptyTv'"), R.id.empty_tv, "field 'emptyTv'");
    return unbinder;
  }

  protected PicMakeUnbinder<T> createUnbinder(T target) {
    return new PicMakeUnbinder<T>(target);
  }

  protected static class PicMakeUnbinder<T extends PicMakeFragment> implements Unbinder {
    private T target;

    protected PicMakeUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * Subclass unbinders can override this to clear extra fields, while the final unbind() still
     * applies the single-use check.
     */
    protected void releaseViews(T target) {
      target.gv = null;
      target.fragmenBaseFl = null;
      target.successView = null;
      target.loadingView = null;
      target.emptyView = null;
      target.emptyTv = null;
    }
  }
}
