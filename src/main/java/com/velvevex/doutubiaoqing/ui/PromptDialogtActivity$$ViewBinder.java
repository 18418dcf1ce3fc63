/*
 * Binds the prompt dialog's tv3 text view into the activity and wires the bt button to a
 * PromptDialogClickAction. The button is not stored on the target, so the unbinder keeps it in
 * order to remove the listener. Unbinding twice throws, because the target is cleared after the
 * first call.
 */
package com.velvevex.doutubiaoqing.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvevex.doutubiaoqing.R;

public class PromptDialogtActivity$$ViewBinder<T extends PromptDialogtActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    PromptDialogUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv3, "field 'tv3'");
    target.tv3 = finder.castView(view, R.id.tv3, "field 'tv3'");
    // bt has no field on the activity; only the click method is named, so the view is kept by the
    // unbinder alone.
    view = finder.findRequiredView(source, R.id.bt, "method 'onClick'");
    unbinder.confirmView = view;
    view.setOnClickListener(new PromptDialogClickAction(this, target));
    return unbinder;
  }

  protected PromptDialogUnbinder<T> createUnbinder(T target) {
    return new PromptDialogUnbinder<T>(target);
  }

  protected static class PromptDialogUnbinder<T extends PromptDialogtActivity> implements Unbinder {
    private T target;

    View confirmView;

    protected PromptDialogUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Guards against a second unbind, since the target is nulled after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    protected void unbindViews(T target) {
      target.tv3 = null;
      confirmView.setOnClickListener(null);
    }
  }
}
