/*
 * Wires TestActivity's bt button for ButterKnife. bind finds the view, keeps it in a Binding and
 * gives it a debounced listener that calls onClick. unbind removes that listener. unbind must
 * follow bind and works only once.
 */
package com.velvevex.doutubiaoqing;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class TestActivity$$ViewBinder<T extends TestActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    Binding<T> binding = this.createUnbinder(target);
    // findRequiredView fails when the layout has no R.id.bt; the description text names the bound
    // method in that error.
    View view = finder.findRequiredView(source, R.id.bt, "method 'onClick'");
    binding.button = view;
    view.setOnClickListener(new BindingClickListener(this, target));
    return binding;
  }

  protected Binding<T> createUnbinder(T target) {
    return new Binding<>(target);
  }

  protected static class Binding<T extends TestActivity> implements Unbinder {
    private T target;
    View button;

    protected Binding(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if(this.target == null) {
        // target is set to null after the first unbind, so a second call throws.
        throw new IllegalStateException("Bindings already cleared.");
      } else {
        this.unbindViews(this.target);
        this.target = null;
      }
    }

    protected void unbindViews(T target) {
      this.button.setOnClickListener(null);
    }
  }
}
