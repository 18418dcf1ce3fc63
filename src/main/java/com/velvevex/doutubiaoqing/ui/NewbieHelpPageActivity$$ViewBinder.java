/*
 * Binds the help screen's views onto an activity's fields and returns an unbinder that clears them
 * again. bind looks up each required view by id in the source and casts it into the matching
 * target field. It also wires the back view's click to a NewbieHelpClickAction built from this
 * binder and the target. The unbinder keeps that back view so it can drop the listener, and unbind
 * may run only once, since a second call throws.
 */
package com.velvevex.doutubiaoqing.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvevex.doutubiaoqing.R;

public class NewbieHelpPageActivity$$ViewBinder<T extends NewbieHelpPageActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    HelpPageUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The back view goes into the target field and is also kept by the unbinder, so its listener
    // can still be removed after the field is nulled.
    view = finder.findRequiredView(source, R.id.title_letf, "field 'titleLetf' and method 'onClick'");
    target.titleLetf = finder.castView(view, R.id.title_letf, "field 'titleLetf'");
    unbinder.backView = view;
    view.setOnClickListener(new NewbieHelpClickAction(this, target));
    view = finder.findRequiredView(source, R.id.title_center, "field 'titleCenter'");
    target.titleCenter = finder.castView(view, R.id.title_center, "field 'titleCenter'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'titleRight'");
    target.titleRight = finder.castView(view, R.id.title_right, "field 'titleRight'");
    view = finder.findRequiredView(source, R.id.help_page_web_view, "field 'webView'");
    target.webView = finder.castView(view, R.id.help_page_web_view, "field 'webView'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return an unbinder subclass that overrides unbindViews.
   */
  protected HelpPageUnbinder<T> createUnbinder(T target) {
    return new HelpPageUnbinder<T>(target);
  }

  protected static class HelpPageUnbinder<T extends NewbieHelpPageActivity> implements Unbinder {
    private T target;

    View backView;

    protected HelpPageUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target doubles as the "still bound" flag: it is nulled after the first unbind, so a
      // repeated call fails here instead of touching cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    protected void unbindViews(T target) {
      backView.setOnClickListener(null);
      target.titleLetf = null;
      target.titleCenter = null;
      target.titleRight = null;
      target.webView = null;
    }
  }
}
