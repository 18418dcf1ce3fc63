/*
 * Attaches click listeners to the cancel, WeChat and QQ views of a LoginDialogActivity2, each
 * forwarding to its onClick. It returns an unbinder that detaches them again. No views are stored
 * in the activity's fields; the unbinder keeps the three views itself. unbind clears its target,
 * so a second call throws IllegalStateException.
 */
package com.velvevex.doutubiaoqing.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvevex.doutubiaoqing.R;

public class LoginDialogActivity2$$ViewBinder<T extends LoginDialogActivity2> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    LoginDialogViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView rejects a missing id, so all three ids must be present in the source
    // layout.
    view = finder.findRequiredView(source, R.id.login_dialog_cancel, "method 'onClick'");
    unbinder.cancelView = view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.loging_wx, "method 'onClick'");
    unbinder.wxView = view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.loging_qq, "method 'onClick'");
    unbinder.qqView = view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onClick(v);
      }
    });
    return unbinder;
  }

  /**
   * Overridable factory, letting a subclass supply an unbinder with extra cleanup.
   */
  protected LoginDialogViewUnbinder<T> createUnbinder(T target) {
    return new LoginDialogViewUnbinder<>(target);
  }

  protected static class LoginDialogViewUnbinder<T extends LoginDialogActivity2> implements Unbinder{
    private T target;

    View cancelView, wxView, qqView;

    protected LoginDialogViewUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      this.target = null;
    }

    /**
     * Only listeners are removed, since this binding sets no fields on the activity.
     */
    protected void unbindFields(T target) {
      cancelView.setOnClickListener(null);
      wxView.setOnClickListener(null);
      qqView.setOnClickListener(null);
    }
  }
}
