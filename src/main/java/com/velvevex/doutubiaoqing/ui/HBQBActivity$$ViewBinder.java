/*
 * Looks up an HBQBActivity's views by id and stores them in its fields. Clicks on the close
 * button, the main button and the withdrawal button are routed to the activity's onClick. bind
 * returns an unbinder that keeps those three clickable views so it can later detach their
 * listeners and null every field it set. Each bind yields one unbinder, and that unbinder may be
 * used once.
 */
package com.velvevex.doutubiaoqing.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvevex.doutubiaoqing.R;

public class HBQBActivity$$ViewBinder<T extends HBQBActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be stored in it as
    // soon as it is found.
    HBQBViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.bottomTv = finder.castView(finder.findRequiredView(source, R.id.bt_bottom_tv, "field 'bottomTv'"), R.id.bt_bottom_tv, "field 'bottomTv'");
    target.balanceLayout = finder.castView(finder.findRequiredView(source, R.id.balance_layout, "field 'balanceLayout'"), R.id.balance_layout, "field 'balanceLayout'");
    target.topIv = finder.castView(finder.findRequiredView(source, R.id.top_iv, "field 'topIv'"), R.id.top_iv, "field 'topIv'");
    // view is reused for each clickable lookup. It is cast into the field, saved in the unbinder,
    // and then given a listener that forwards to target.onClick, which switches on the view id.
    view = finder.findRequiredView(source, R.id.top_close, "field 'topClose' and method 'onClick'");
    target.topClose = finder.castView(view, R.id.top_close, "field 'topClose'");
    unbinder.topCloseView = view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredView rejects a missing id, so every id bound here must exist in the layout
    // reached through source.
    target.centerTv = finder.castView(finder.findRequiredView(source, R.id.center_tv, "field 'centerTv'"), R.id.center_tv, "field 'centerTv'");
    target.qbFinishLayout = finder.castView(finder.findRequiredView(source, R.id.qb_finish_layout, "field 'qbFinishLayout'"), R.id.qb_finish_layout, "field 'qbFinishLayout'");
    view = finder.findRequiredView(source, R.id.bt, "field 'bt' and method 'onClick'");
    target.bt = finder.castView(view, R.id.bt, "field 'bt'");
    unbinder.btView = view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onClick(v);
      }
    });
    target.balanceTv = finder.castView(finder.findRequiredView(source, R.id.balance_tv, "field 'balanceTv'"), R.id.balance_tv, "field 'balanceTv'");
    view = finder.findRequiredView(source, R.id.withdrawals_bt, "field 'withdrawalsBt' and method 'onClick'");
    target.withdrawalsBt = finder.castView(view, R.id.withdrawals_bt, "field 'withdrawalsBt'");
    unbinder.withdrawalsView = view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onClick(v);
      }
    });
    target.shareBg = finder.castView(finder.findRequiredView(source, R.id.share_bg, "field 'shareBg'"), R.id.share_bg, "field 'shareBg'");
    target.layout = finder.castView(finder.findRequiredView(source, R.id.layout, "field 'layout'"), R.id.layout, "field 'layout'");
    target.centerLl = finder.castView(finder.findRequiredView(source, R.id.center_ll, "field 'centerLl'"), R.id.center_ll, "field 'centerLl'");
    target.pushQbTv = finder.castView(finder.findRequiredView(source, R.id.push_qb_tv, "field 'pushQbTv'"), R.id.push_qb_tv, "field 'pushQbTv'");
    // line is a plain View, so it needs no cast.
    target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
    return unbinder;
  }

  /**
   * Overridable factory: a subclass can return its own unbinder subclass with extra cleanup in
   * unbindFields.
   */
  protected HBQBViewUnbinder<T> createUnbinder(T target) {
    return new HBQBViewUnbinder<>(target);
  }

  protected static class HBQBViewUnbinder<T extends HBQBActivity> implements Unbinder{
    private T target;

    View topCloseView, btView, withdrawalsView;

    protected HBQBViewUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clearing target after unbindFields makes a second unbind throw instead of detaching the
     * listeners again.
     */
    @Override public final void unbind() {
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      this.target = null;
    }

    /**
     * Listeners are removed through the views kept at bind time, because the activity's own fields
     * are set to null in this same pass.
     */
    protected void unbindFields(T target) {
      target.bottomTv = null;
      target.balanceLayout = null;
      target.topIv = null;
      topCloseView.setOnClickListener(null);
      target.topClose = null;
      target.centerTv = null;
      target.qbFinishLayout = null;
      btView.setOnClickListener(null);
      target.bt = null;
      target.balanceTv = null;
      withdrawalsView.setOnClickListener(null);
      target.withdrawalsBt = null;
      target.shareBg = null;
      target.layout = null;
      target.centerLl = null;
      target.pushQbTv = null;
      target.line = null;
    }
  }
}
