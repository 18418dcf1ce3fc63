/*
 * Connects an inflated AlterPicDialogActivity layout to the activity: bind casts the title view
 * into tvTitle, then records each of the four buttons in the returned AlterPicUnbinder and gives
 * each its own listener class, built from this binder and the target. The unbinder keeps the
 * target until unbind, which nulls tvTitle and detaches all four listeners, so the buttons can no
 * longer call into a finished activity.
 */
package com.velvevex.doutubiaoqing.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvevex.doutubiaoqing.R;

/**
 * Sets tvTitle and routes the four buttons to target.onClick. findRequiredView throws if an id is
 * missing from the inflated layout.
 */
public class AlterPicDialogActivity$$ViewBinder<T extends AlterPicDialogActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is made first so each clickable view can be stored in it as soon as it is
    // found; unbindViews later needs all four.
    AlterPicUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.tvTitle = finder.castView(view = finder.findRequiredView(source, R.id.altterpic_title,
        "field 'tvTitle'"), R.id.altterpic_title, "field 'tvTitle'"
    );
    view = finder.findRequiredView(source, R.id.altterpic_send_weixin, "method 'onClick'");
    unbinder.weixinView = view;
    view.setOnClickListener(new AlterPicDialogClickListener1(this, target));
    view = finder.findRequiredView(source, R.id.altterpic_send_qq, "method 'onClick'");
    unbinder.qqView = view;
    view.setOnClickListener(new AlterPicDialogClickListener2(this, target));
    view = finder.findRequiredView(source, R.id.altterpic_send_bendi, "method 'onClick'");
    unbinder.bendiView = view;
    view.setOnClickListener(new AlterPicDialogClickListener3(this, target));
    view = finder.findRequiredView(source, R.id.altterpic_button, "method 'onClick'");
    unbinder.closeView = view;
    view.setOnClickListener(new AlterPicDialogClickListener4(this, target));
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own AlterPicUnbinder subclass with extra cleanup
   * in unbindViews.
   */
  protected AlterPicUnbinder<T> createUnbinder(T target) {
    return new AlterPicUnbinder<>(target);
  }

  protected static class AlterPicUnbinder<T extends AlterPicDialogActivity> implements Unbinder {
    private T target;

    View weixinView;

    View qqView;

    View bendiView;

    View closeView;

    protected AlterPicUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: it is nulled after the first unbind, so a second call
      // throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    /**
     * Precondition: bind has already filled all four view fields.
     */
    protected void unbindViews(T target) {
      target.tvTitle = null;

      weixinView.setOnClickListener(null);
      qqView.setOnClickListener(null);
      bendiView.setOnClickListener(null);
      closeView.setOnClickListener(null);
    }
  }
}
