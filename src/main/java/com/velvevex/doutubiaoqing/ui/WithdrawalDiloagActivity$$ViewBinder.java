/*
 * Binds the withdrawal dialog's views to WithdrawalDiloagActivity's fields by id and sets a
 * WithdrawalClickAction on the bt button, returning an unbinder that undoes both. It must run
 * after the layout is set, since findRequiredView throws when an id is not found in the source.
 */
package com.velvevex.doutubiaoqing.ui;

import android.view.View;

import butterknife.Unbinder;

import com.velvevex.doutubiaoqing.R;

public class WithdrawalDiloagActivity$$ViewBinder<T extends WithdrawalDiloagActivity> implements butterknife.internal.ViewBinder<T> {
  @Override
  public Unbinder bind(butterknife.internal.Finder finder, T target, Object source) {
    WithdrawalViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.withdrawal_ll, "field 'withdrawalLl'");
    target.withdrawalLl = finder.castView(view, R.id.withdrawal_ll, "field 'withdrawalLl'");
    view = finder.findRequiredView(source, R.id.bt, "field 'bt' and method 'onClick'");
    target.bt = finder.castView(view, R.id.bt, "field 'bt'");
    // The button view is kept on the unbinder so clearFields can detach its listener later.
    unbinder.buttonView = view;
    view.setOnClickListener(new WithdrawalClickAction(this, target));
    view = finder.findRequiredView(source, R.id.et, "field 'et'");
    target.et = finder.castView(view, R.id.et, "field 'et'");
    return unbinder;
  }

  /**
   * Protected hook: a subclass can override it to supply an unbinder that clears more fields.
   */
  protected WithdrawalViewUnbinder<T> createUnbinder(T target) {
    return new WithdrawalViewUnbinder<T>(target);
  }

  /**
   * Clears the views bound to the activity and the click listener of the button.
   */
  protected static class WithdrawalViewUnbinder<T extends WithdrawalDiloagActivity> implements Unbinder {
    private T target;
    View buttonView;

    protected WithdrawalViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target becomes null after the first unbind, so a second call throws instead of clearing
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.tv1 = null;
      target.ll = null;
      target.withdrawalLl = null;
      // buttonView is the same view as target.bt, held separately so the listener can be removed
      // before the field is nulled.
      buttonView.setOnClickListener(null);
      target.bt = null;
      target.et = null;
    }
  }
}
