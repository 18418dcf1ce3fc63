/*
 * Binds the six views that ClassifyActivity2 uses to its fields, and clears them again later. bind
 * looks up each id in the source through the Finder, which throws when the id is not found. It
 * casts the view and stores it on the target. The returned unbinder holds the target until unbind
 * is called, and unbind nulls the same six fields.
 */
package com.velvevex.doutubiaoqing.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvevex.doutubiaoqing.R;

public class ClassifyActivity2$$ViewBinder<T extends ClassifyActivity2> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, but it only keeps the target, so a failed lookup
    // leaves it unused.
    ClassifyUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.adlayout, "field 'adrl'");
    target.adrl = finder.castView(view, R.id.adlayout, "field 'adrl'");
    view = finder.findRequiredView(source, R.id.title_letf, "field 'titleLetf'");
    target.titleLetf = finder.castView(view, R.id.title_letf, "field 'titleLetf'");
    view = finder.findRequiredView(source, R.id.title_center, "field 'titleCenter'");
    target.titleCenter = finder.castView(view, R.id.title_center, "field 'titleCenter'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'titleRight'");
    target.titleRight = finder.castView(view, R.id.title_right, "field 'titleRight'");
    view = finder.findRequiredView(source, R.id.scroll, "field 'scroll'");
    target.scroll = finder.castView(view, R.id.scroll, "field 'scroll'");
    return unbinder;
  }

  protected ClassifyUnbinder<T> createUnbinder(T target) {
    return new ClassifyUnbinder<T>(target);
  }

  protected static class ClassifyUnbinder<T extends ClassifyActivity2> implements Unbinder {
    private T target;

    protected ClassifyUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The target is nulled after the first unbind, so a second call throws instead of clearing
      // the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      target = null;
    }

    /**
     * bind sets no listeners here, so clearing the fields is the whole teardown.
     */
    protected void unbindFields(T target) {
      target.ll = null;
      target.adrl = null;
      target.titleLetf = null;
      target.titleCenter = null;
      target.titleRight = null;
      target.scroll = null;
    }
  }
}
