/*
 * Connects InviteDialogActivity to its layout. bind looks up each required view by id, stores the
 * count text and QR image in the activity's fields, and gives the three share buttons click
 * listeners built from this binder and the target. The returned InnerUnbinder keeps the button
 * views so unbind can detach those listeners and null the fields. It may be called only once.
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
public class InviteDialogActivity$$ViewBinder<T extends InviteDialogActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made first so each button view can be recorded in it as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.invite_num, "field 'inviteNumTv'");
    target.inviteNumTv = finder.castView(view, R.id.invite_num, "field 'inviteNumTv'");
    view = finder.findRequiredView(source, R.id.iv_qrcode, "field 'ivQrcode'");
    target.ivQrcode = finder.castView(view, R.id.iv_qrcode, "field 'ivQrcode'");
    view = finder.findRequiredView(source, R.id.invite_weixin, "method 'onClick'");
    unbinder.weixinView = view;
    view.setOnClickListener(new InviteClickListener(this, target));
    view = finder.findRequiredView(source, R.id.invite_pyq, "method 'onClick'");
    unbinder.pyqView = view;
    view.setOnClickListener(new InviteClickListener2(this, target));
    view = finder.findRequiredView(source, R.id.invite_qq, "method 'onClick'");
    unbinder.qqView = view;
    view.setOnClickListener(new InviteClickListener3(this, target));
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind. A null target marks the bindings as cleared, so a second unbind
   * throws IllegalStateException.
   */
  protected static class InnerUnbinder<T extends InviteDialogActivity> implements Unbinder {
    private T target;

    View weixinView;

    View pyqView;

    View qqView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.inviteNumTv = null;
      target.ivQrcode = null;
      weixinView.setOnClickListener(null);
      pyqView.setOnClickListener(null);
      qqView.setOnClickListener(null);
    }
  }
}
