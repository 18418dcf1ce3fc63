/*
 * Connects MineActivity to its layout. bind looks up every required view by id, casts it into the
 * matching activity field, and attaches click listeners to the title back and delete views and to
 * the three tab rows. Five listener views are recorded in InnerUnbinder, because the tab rows have
 * no field in the activity and could not be reached otherwise. unbind can run once: it removes
 * those five listeners and nulls all eleven fields, and a second call throws
 * IllegalStateException.
 */
package com.velvevex.doutubiaoqing.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvevex.doutubiaoqing.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class MineActivity$$ViewBinder<T extends MineActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // titleLetf is both a field and a click target, so the same view is cast into the field and
    // recorded as titleLeftView.
    view = finder.findRequiredView(source, R.id.title_letf, "field 'titleLetf' and method 'onClick'");
    target.titleLetf = finder.castView(view, R.id.title_letf, "field 'titleLetf'");
    unbinder.titleLeftView = view;
    view.setOnClickListener(new MineClickListener(this, target));
    view = finder.findRequiredView(source, R.id.title_center, "field 'titleCenter'");
    target.titleCenter = finder.castView(view, R.id.title_center, "field 'titleCenter'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onClick'");
    target.titleRight = finder.castView(view, R.id.title_right, "field 'titleRight'");
    unbinder.titleRightView = view;
    view.setOnClickListener(new MineClickListener2(this, target));
    view = finder.findRequiredView(source, R.id.make_tv, "field 'makeTv'");
    target.makeTv = finder.castView(view, R.id.make_tv, "field 'makeTv'");
    // makeView, sendView and invitationView are plain View fields, so they are assigned without a
    // cast.
    view = finder.findRequiredView(source, R.id.make_view, "field 'makeView'");
    target.makeView = view;
    view = finder.findRequiredView(source, R.id.send_tv, "field 'sendTv'");
    target.sendTv = finder.castView(view, R.id.send_tv, "field 'sendTv'");
    view = finder.findRequiredView(source, R.id.send_view, "field 'sendView'");
    target.sendView = view;
    view = finder.findRequiredView(source, R.id.invitation_tv, "field 'invitationTv'");
    target.invitationTv = finder.castView(view, R.id.invitation_tv, "field 'invitationTv'");
    view = finder.findRequiredView(source, R.id.invitation_view, "field 'invitationView'");
    target.invitationView = view;
    view = finder.findRequiredView(source, R.id.adrl, "field 'adrl'");
    target.adrl = finder.castView(view, R.id.adrl, "field 'adrl'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
    // The three tab rows are click targets only. They are kept just in the unbinder so clearViews
    // can detach their listeners.
    view = finder.findRequiredView(source, R.id.make_ll, "method 'onClick'");
    unbinder.makeTabView = view;
    view.setOnClickListener(new MineClickListener3(this, target));
    view = finder.findRequiredView(source, R.id.send_ll, "method 'onClick'");
    unbinder.sendTabView = view;
    view.setOnClickListener(new MineClickListener4(this, target));
    view = finder.findRequiredView(source, R.id.invitation_ll, "method 'onClick'");
    unbinder.inviteTabView = view;
    view.setOnClickListener(new MineClickListener5(this, target));
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the target and the listener views from bind. target is set to null after clearing, which
   * is what makes a repeated unbind throw.
   */
  protected static class InnerUnbinder<T extends MineActivity> implements Unbinder {
    private T target;

    View titleLeftView;

    View titleRightView;

    View makeTabView;

    View sendTabView;

    View inviteTabView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Listeners are removed from the recorded views and every bound field is nulled, so the
     * activity no longer holds its views.
     */
    protected void clearViews(T target) {
      titleLeftView.setOnClickListener(null);
      target.titleLetf = null;
      target.titleCenter = null;
      titleRightView.setOnClickListener(null);
      target.titleRight = null;
      target.makeTv = null;
      target.makeView = null;
      target.sendTv = null;
      target.sendView = null;
      target.invitationTv = null;
      target.invitationView = null;
      target.adrl = null;
      target.vp = null;
      makeTabView.setOnClickListener(null);
      sendTabView.setOnClickListener(null);
      inviteTabView.setOnClickListener(null);
    }
  }
}
