/*
 * Fills TestDemo's bt and iv fields. bind finds each required view, casts it to the field's type
 * and assigns it. unbind sets both fields back to null once, and a second call throws. Unlike
 * TestActivity's binder, this Binding keeps no views of its own.
 */
package com.velvevex.doutubiaoqing;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class TestDemo$$ViewBinder<T extends TestDemo> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    Binding<T> binding = this.createUnbinder(target);
    View view = finder.findRequiredView(source, R.id.bt, "field 'bt'");
    // castView fails with an error naming the field if the view does not match the field's type.
    target.bt = finder.castView(view, R.id.bt, "field 'bt'");
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv, "field 'iv'");
    return binding;
  }

  protected Binding<T> createUnbinder(T target) {
    return new Binding<>(target);
  }

  protected static class Binding<T extends TestDemo> implements Unbinder {
    private T target;

    protected Binding(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if(this.target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      } else {
        this.unbindViews(this.target);
        this.target = null;
      }
    }

    protected void unbindViews(T target) {
      // Clearing the fields drops the activity's references to the views; any click listener set
      // on bt stays in place.
      target.bt = null;
      target.iv = null;
    }
  }
}
