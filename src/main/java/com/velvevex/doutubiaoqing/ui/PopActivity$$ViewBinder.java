/*
 * Binds the popup's preview image, its four action rows, the outer row container and the ad
 * container into a PopActivity's fields. The source is the inflated content view passed by the
 * popup. No click listeners are set here because PopActivity attaches its own. The unbinder
 * therefore holds no views and only nulls fields, and it throws if unbind is called twice.
 */
package com.velvevex.doutubiaoqing.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvevex.doutubiaoqing.R;

public class PopActivity$$ViewBinder<T extends PopActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    PopUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Every lookup is required, so the pop_window layout must contain all seven ids or binding
    // fails at the first one missing.
    view = finder.findRequiredView(source, R.id.pop_iv, "field 'popIv'");
    target.popIv = finder.castView(view, R.id.pop_iv, "field 'popIv'");
    view = finder.findRequiredView(source, R.id.pop_weixin_ll, "field 'popWeixinLl'");
    target.popWeixinLl = finder.castView(view, R.id.pop_weixin_ll, "field 'popWeixinLl'");
    view = finder.findRequiredView(source, R.id.pop_qq_ll, "field 'popQqLl'");
    target.popQqLl = finder.castView(view, R.id.pop_qq_ll, "field 'popQqLl'");
    view = finder.findRequiredView(source, R.id.pop_gz_ll, "field 'popGzLl'");
    target.popGzLl = finder.castView(view, R.id.pop_gz_ll, "field 'popGzLl'");
    view = finder.findRequiredView(source, R.id.pop_download_ll, "field 'popDownloadLl'");
    target.popDownloadLl = finder.castView(view, R.id.pop_download_ll, "field 'popDownloadLl'");
    view = finder.findRequiredView(source, R.id.pop_ll, "field 'popLl'");
    target.popLl = finder.castView(view, R.id.pop_ll, "field 'popLl'");
    view = finder.findRequiredView(source, R.id.adrl, "field 'adrl'");
    target.adrl = finder.castView(view, R.id.adrl, "field 'adrl'");
    return unbinder;
  }

  /**
   * Overridable hook so a subclass binder can return its own unbinder.
   */
  protected PopUnbinder<T> createUnbinder(T target) {
    return new PopUnbinder<T>(target);
  }

  protected static class PopUnbinder<T extends PopActivity> implements Unbinder {
    private T target;

    protected PopUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    /**
     * Clears all seven bound fields, including adrl.
     */
    protected void unbindViews(T target) {
      target.popIv = null;
      target.popWeixinLl = null;
      target.popQqLl = null;
      target.popGzLl = null;
      target.popDownloadLl = null;
      target.popLl = null;
      target.adrl = null;
    }
  }
}
