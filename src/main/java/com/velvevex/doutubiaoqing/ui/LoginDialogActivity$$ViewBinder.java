/*
 * Connects LoginDialogActivity to its layout. bind fills loginTv and logingQq from required views
 * and sets click listeners on the QQ, cancel and WX views, each built from this binder and the
 * target. The QQ view is both a field and a click target, so it is stored in the field and also
 * recorded in the unbinder. InnerUnbinder.unbind clears the listeners and fields once, and a
 * second call throws IllegalStateException.
 */
package com.velvevex.doutubiaoqing.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvevex.doutubiaoqing.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class LoginDialogActivity$$ViewBinder<T extends LoginDialogActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.login_tv, "field 'loginTv'");
    target.loginTv = finder.castView(view, R.id.login_tv, "field 'loginTv'");
    view = finder.findRequiredView(source, R.id.loging_qq, "field 'logingQq' and method 'onClick'");
    target.logingQq = finder.castView(view, R.id.loging_qq, "field 'logingQq'");
    unbinder.qqView = view;
    view.setOnClickListener(new LoginClickListener(this, target));
    view = finder.findRequiredView(source, R.id.login_dialog_cancel, "method 'onClick'");
    unbinder.cancelView = view;
    view.setOnClickListener(new LoginClickListener2(this, target));
    view = finder.findRequiredView(source, R.id.loging_wx, "method 'onClick'");
    unbinder.wxView = view;
    view.setOnClickListener(new LoginClickListener3(this, target));
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends LoginDialogActivity> implements Unbinder {
    private T target;

    View qqView;

    View cancelView;

    View wxView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is nulled after clearing, which is how a repeated unbind is detected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Each recorded view loses its listener, so it no longer calls into the activity.
     */
    protected void clearViews(T target) {
      target.loginTv = null;
      qqView.setOnClickListener(null);
      target.logingQq = null;
      cancelView.setOnClickListener(null);
      wxView.setOnClickListener(null);
    }
  }
}
