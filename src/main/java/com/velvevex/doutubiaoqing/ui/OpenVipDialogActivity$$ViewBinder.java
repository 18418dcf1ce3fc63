/*
 * Binds the VIP dialog's three text views into the activity and wires its three buttons, each to
 * its own click action built from this binder and the target. The button views are not stored on
 * the target. The unbinder keeps them so unbindViews can remove their listeners while it nulls the
 * text fields. A second unbind throws, because the target reference is cleared after the first.
 */
package com.velvevex.doutubiaoqing.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvevex.doutubiaoqing.R;

public class OpenVipDialogActivity$$ViewBinder<T extends OpenVipDialogActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    OpenVipUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.open_vip_dialog_tv1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.open_vip_dialog_tv1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.open_vip_dialog_tv2, "field 'tv2'");
    target.tv2 = finder.castView(view, R.id.open_vip_dialog_tv2, "field 'tv2'");
    view = finder.findRequiredView(source, R.id.open_vip_dialog_tv3, "field 'tv3'");
    target.tv3 = finder.castView(view, R.id.open_vip_dialog_tv3, "field 'tv3'");
    // The buttons are only looked up, not cast into fields, because the description names just the
    // onClick method and the activity has no fields for them.
    view = finder.findRequiredView(source, R.id.open_vip_dialog_btn1, "method 'onClick'");
    unbinder.btn1View = view;
    view.setOnClickListener(new OpenVipFirstClickAction(this, target));
    view = finder.findRequiredView(source, R.id.open_vip_dialog_btn2, "method 'onClick'");
    unbinder.btn2View = view;
    view.setOnClickListener(new OpenVipSecondClickAction(this, target));
    view = finder.findRequiredView(source, R.id.open_vip_dialog_cancel, "method 'onClick'");
    unbinder.cancelView = view;
    view.setOnClickListener(new OpenVipThirdClickAction(this, target));
    return unbinder;
  }

  /**
   * Overridable hook, so a subclass binder can supply its own unbinder.
   */
  protected OpenVipUnbinder<T> createUnbinder(T target) {
    return new OpenVipUnbinder<T>(target);
  }

  protected static class OpenVipUnbinder<T extends OpenVipDialogActivity> implements Unbinder {
    private T target;

    View btn1View;

    View btn2View;

    View cancelView;

    protected OpenVipUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Guards against a double unbind, since target is nulled on the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    /**
     * Depends on bind having finished: the three button references are set only there, so an
     * unbinder from createUnbinder alone would fail here.
     */
    protected void unbindViews(T target) {
      target.tv1 = null;
      target.tv2 = null;
      target.tv3 = null;
      btn1View.setOnClickListener(null);
      btn2View.setOnClickListener(null);
      cancelView.setOnClickListener(null);
    }
  }
}
