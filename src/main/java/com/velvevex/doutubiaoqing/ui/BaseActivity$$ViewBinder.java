/*
 * Binds BaseActivity's title bar, pull-to-refresh grid and ad container from the inflated layout
 * into the activity's fields, throwing if any id is missing. Only the left title view gets a click
 * listener, which forwards to target.onClick. The returned BaseActivityUnbinder keeps that view so
 * unbind can detach the listener and null every bound field.
 */
package com.velvevex.doutubiaoqing.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvevex.doutubiaoqing.R;

public class BaseActivity$$ViewBinder<T extends BaseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    BaseActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // view is assigned inside the argument so the same lookup can also be stored in the unbinder
    // and given a listener below.
    target.titleLetf = finder.castView(view = finder.findRequiredView(source, R.id.title_letf,
        "field 'titleLetf' and method 'onClick'"), R.id.title_letf, "field 'titleLetf'"
    );
    unbinder.titleLetfView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a fast double press calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // No listener is set here; BaseActivity attaches its own touch listener to titleCenter in
    // initTitle.
    target.titleCenter = finder.castView(view = finder.findRequiredView(source, R.id.title_center,
        "field 'titleCenter'"), R.id.title_center, "field 'titleCenter'"
    );
    target.titleRight = finder.castView(view = finder.findRequiredView(source, R.id.title_right,
        "field 'titleRight'"), R.id.title_right, "field 'titleRight'"
    );
    target.mPullToRefreshGridView = finder.castView(view = finder.findRequiredView(source, R.id.pulltorefreshgridview,
        "field 'mPullToRefreshGridView'"), R.id.pulltorefreshgridview, "field 'mPullToRefreshGridView'"
    );
    target.adrl = finder.castView(view = finder.findRequiredView(source, R.id.adrl,
        "field 'adrl'"), R.id.adrl, "field 'adrl'"
    );
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply an unbinder subclass with extra cleanup.
   */
  protected BaseActivityUnbinder<T> createUnbinder(T target) {
    return new BaseActivityUnbinder<>(target);
  }

  protected static class BaseActivityUnbinder<T extends BaseActivity> implements Unbinder {
    private T target;

    View titleLetfView;

    protected BaseActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so calling unbind again throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    protected void unbindViews(T target) {
      // The unbinder's own titleLetfView reference is used, so detaching works regardless of the
      // target field being nulled next.
      titleLetfView.setOnClickListener(null);
      target.titleLetf = null;
      target.titleCenter = null;
      target.titleRight = null;
      target.mPullToRefreshGridView = null;
      target.adrl = null;
    }
  }
}
