/*
 * ButterKnife binder for InviteAdapter. bind looks up the three required views by id in the source
 * and assigns them to the adapter's iv, tv and timeTv fields, then returns an Unbinder that later
 * nulls those fields. Finder reports a missing or wrongly typed view using the field description
 * passed alongside each id.
 */
package com.velvevex.doutubiaoqing.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvevex.doutubiaoqing.R;

public class InviteAdapter$$ViewBinder<T extends InviteAdapter>
    implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InviteAdapter$$ViewBinder.InviteViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.item_invite_iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.item_invite_iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.item_invite_tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.item_invite_tv, "field 'tv'");
    view = finder.findRequiredView(source, R.id.item_invite_tv_tiem, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.item_invite_tv_tiem, "field 'timeTv'");
    return unbinder;
  }

  /**
   * Protected so a subclass can supply its own unbinder type.
   */
  protected InviteAdapter$$ViewBinder.InviteViewUnbinder<T> createUnbinder(T target) {
    return new InviteAdapter$$ViewBinder.InviteViewUnbinder<T>(target);
  }

  protected static class InviteViewUnbinder<T extends InviteAdapter> implements Unbinder {
    private T target;

    protected InviteViewUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Unbinding happens once: target is cleared after the fields are reset, so a second unbind
      // throws instead of touching the adapter again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      resetFields(target);
      target = null;
    }

    protected void resetFields(T target) {

      target.iv = null;
      target.tv = null;
      target.timeTv = null;
    }
  }
}
