package com.velvevex.doutubiaoqing.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvevex.doutubiaoqing.R;

/**
 * Finds each id in source and assigns the cast view to the matching MyVH field.
 */
public class MainRecyAdapter$MyVH$$ViewBinder<T extends MainRecyAdapter.MyVH>
    implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    MainRecyAdapter$MyVH$$ViewBinder.MyVHViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.item_gv_iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.item_gv_iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.item_gv_isgif_tv, "field 'gifTv'");
    target.gifTv = finder.castView(view, R.id.item_gv_isgif_tv, "field 'gifTv'");
    view = finder.findRequiredView(source, R.id.item_gv_tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.item_gv_tv, "field 'tv'");
    return unbinder;
  }

  protected MainRecyAdapter$MyVH$$ViewBinder.MyVHViewUnbinder<T> createUnbinder(T target) {
    return new MainRecyAdapter$MyVH$$ViewBinder.MyVHViewUnbinder<T>(target);
  }

  protected static class MyVHViewUnbinder<T extends MainRecyAdapter.MyVH> implements Unbinder {
    private T target;

    protected MyVHViewUnbinder(T target) {
      this.target = target;
    }

    /**
     * Calling this a second time throws, because target is cleared after the first call.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      resetFields(target);
      target = null;
    }

    /**
     * Clears every bound field so the holder stops referencing its views.
     */
    protected void resetFields(T target) {

      target.iv = null;
      target.gifTv = null;
      target.tv = null;
    }
  }
}
