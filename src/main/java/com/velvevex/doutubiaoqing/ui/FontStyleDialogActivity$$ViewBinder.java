/*
 * Wires the three buttons of FontStyleDialogActivity to click listeners and removes them on
 * unbind. Each view is found by id, and a missing id throws. The view is kept on the unbinder and
 * given a listener built from this binder and the target. unbind clears the three listeners once
 * and throws if it is called again.
 */
package com.velvevex.doutubiaoqing.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvevex.doutubiaoqing.R;

public class FontStyleDialogActivity$$ViewBinder<T extends FontStyleDialogActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    FontStyleUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.fontstyle_dialog_cancel, "method 'onClick'");
    unbinder.cancelView = view;
    view.setOnClickListener(new FontStyleClickListener(this, target));
    view = finder.findRequiredView(source, R.id.fontstyle_dialog_btn1, "method 'onClick'");
    unbinder.btn1View = view;
    view.setOnClickListener(new FontStyleClickListener2(this, target));
    view = finder.findRequiredView(source, R.id.fontstyle_dialog_btn2, "method 'onClick'");
    unbinder.btn2View = view;
    view.setOnClickListener(new FontStyleClickListener3(this, target));
    return unbinder;
  }

  protected FontStyleUnbinder<T> createUnbinder(T target) {
    return new FontStyleUnbinder<T>(target);
  }

  protected static class FontStyleUnbinder<T extends FontStyleDialogActivity> implements Unbinder {
    private T target;

    /**
     * The activity has no fields for these buttons, so the unbinder keeps the views itself in
     * order to reach them in unbindFields.
     */
    View cancelView;
    View btn1View;
    View btn2View;

    protected FontStyleUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      target = null;
    }

    /**
     * Only the listeners are removed; no target fields were assigned by bind.
     */
    protected void unbindFields(T target) {
      cancelView.setOnClickListener(null);
      btn1View.setOnClickListener(null);
      btn2View.setOnClickListener(null);
    }
  }
}
