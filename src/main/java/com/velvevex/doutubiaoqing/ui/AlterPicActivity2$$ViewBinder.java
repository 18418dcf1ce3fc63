/*
 * Binds AlterPicActivity2's views: each required id is looked up through the Finder, cast, and
 * stored in the activity's matching field, and seven views get an AlterPic2ClickListener. The
 * views that got listeners are kept in an ActivityUnbinder, because several of them have no field
 * on the activity. That unbinder later nulls every bound field and removes those listeners.
 * unbind() may run only once; a second call throws IllegalStateException. createUnbinder is the
 * hook through which a subclass can supply its own unbinder.
 */
package com.velvevex.doutubiaoqing.ui;

import android.view.View;

import butterknife.Unbinder;

import com.velvevex.doutubiaoqing.R;

public class AlterPicActivity2$$ViewBinder<T extends AlterPicActivity2> implements butterknife.internal.ViewBinder<T> {
  /**
   * Runs every lookup in a fixed sequence, field views first and then the click-only views. It
   * returns the unbinder, which by then holds every view that received a listener. The description
   * string passed with each id is the text the Finder reports for that binding.
   */
  @Override public Unbinder bind(butterknife.internal.Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be stored in it as soon
    // as it is found.
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    target.peiwenIv = finder.castView(finder.findRequiredView(source, R.id.alterpic_peiwen_iv, "field 'peiwenIv'"), R.id.alterpic_peiwen_iv, "field 'peiwenIv'");
    target.peiwenTv = finder.castView(finder.findRequiredView(source, R.id.alterpic_peiwen_tv, "field 'peiwenTv'"), R.id.alterpic_peiwen_tv, "field 'peiwenTv'");
    target.wenziseIv = finder.castView(finder.findRequiredView(source, R.id.alterpic_wenzise_iv, "field 'wenziseIv'"), R.id.alterpic_wenzise_iv, "field 'wenziseIv'");
    target.wenziseTv = finder.castView(finder.findRequiredView(source, R.id.alterpic_wenzise_tv, "field 'wenziseTv'"), R.id.alterpic_wenzise_tv, "field 'wenziseTv'");
    target.bgseIv = finder.castView(finder.findRequiredView(source, R.id.alterpic_bgse_iv, "field 'bgseIv'"), R.id.alterpic_bgse_iv, "field 'bgseIv'");
    target.bgseTv = finder.castView(finder.findRequiredView(source, R.id.alterpic_bgse_tv, "field 'bgseTv'"), R.id.alterpic_bgse_tv, "field 'bgseTv'");
    target.fontIv = finder.castView(finder.findRequiredView(source, R.id.alterpic_font_iv, "field 'fontIv'"), R.id.alterpic_font_iv, "field 'fontIv'");
    target.fontTv = finder.castView(finder.findRequiredView(source, R.id.alterpic_font_tv, "field 'fontTv'"), R.id.alterpic_font_tv, "field 'fontTv'");
    target.content = finder.castView(finder.findRequiredView(source, R.id.alterpic_framelayout, "field 'content'"), R.id.alterpic_framelayout, "field 'content'");
    target.rl = finder.castView(finder.findRequiredView(source, R.id.alterpic_rl, "field 'rl'"), R.id.alterpic_rl, "field 'rl'");
    target.rl0 = finder.castView(finder.findRequiredView(source, R.id.alterpic_rl0, "field 'rl0'"), R.id.alterpic_rl0, "field 'rl0'");
    target.pic = finder.castView(finder.findRequiredView(source, R.id.alterpic_pic, "field 'pic'"), R.id.alterpic_pic, "field 'pic'");
    target.etLl = finder.castView(finder.findRequiredView(source, R.id.alterpic_layout_et, "field 'etLl'"), R.id.alterpic_layout_et, "field 'etLl'");
    target.titleCenter = finder.castView(finder.findRequiredView(source, R.id.title_center, "field 'titleCenter'"), R.id.title_center, "field 'titleCenter'");
    // title_right is both a field and a click target, so the one found view is cast into the
    // field, remembered in the unbinder, and given a listener.
    View view = finder.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onClick'");
    target.titleRight = finder.castView(view, R.id.title_right, "field 'titleRight'");
    unbinder.titleRightView = view;
    // Each clickable view gets its own listener instance, built from this binder and the target
    // activity.
    view.setOnClickListener(new AlterPic2ClickListener(this, target));
    target.et = finder.castView(finder.findRequiredView(source, R.id.alterpic_et, "field 'et'"), R.id.alterpic_et, "field 'et'");
    target.rlsize = finder.castView(finder.findRequiredView(source, R.id.rl_size, "field 'rlsize'"), R.id.rl_size, "field 'rlsize'");
    target.tv1 = finder.castView(finder.findRequiredView(source, R.id.tv1, "field 'tv1'"), R.id.tv1, "field 'tv1'");
    target.tv2 = finder.castView(finder.findRequiredView(source, R.id.tv2, "field 'tv2'"), R.id.tv2, "field 'tv2'");
    target.tv3 = finder.castView(finder.findRequiredView(source, R.id.tv3, "field 'tv3'"), R.id.tv3, "field 'tv3'");
    target.tv4 = finder.castView(finder.findRequiredView(source, R.id.tv4, "field 'tv4'"), R.id.tv4, "field 'tv4'");
    target.fl = finder.castView(finder.findRequiredView(source, R.id.fl, "field 'fl'"), R.id.fl, "field 'fl'");
    // From here on the views have no field on the activity, so the unbinder's references are the
    // only way clearViews can reach them to detach their listeners.
    view = finder.findRequiredView(source, R.id.alterpic_peiwen_ll, "method 'onClick'");
    unbinder.peiwenView = view;
    view.setOnClickListener(new AlterPic2ClickListener(this, target));
    view = finder.findRequiredView(source, R.id.alterpic_wenzise_ll, "method 'onClick'");
    unbinder.wenziseView = view;
    view.setOnClickListener(new AlterPic2ClickListener(this, target));
    view = finder.findRequiredView(source, R.id.alterpic_bg_ll, "method 'onClick'");
    unbinder.bgView = view;
    view.setOnClickListener(new AlterPic2ClickListener(this, target));
    view = finder.findRequiredView(source, R.id.alterpic_font_ll, "method 'onClick'");
    unbinder.fontView = view;
    view.setOnClickListener(new AlterPic2ClickListener(this, target));
    view = finder.findRequiredView(source, R.id.title_letf, "method 'onClick'");
    unbinder.backView = view;
    view.setOnClickListener(new AlterPic2ClickListener(this, target));
    view = finder.findRequiredView(source, R.id.alterpic_ready_tv, "method 'onClick'");
    unbinder.readyView = view;
    view.setOnClickListener(new AlterPic2ClickListener(this, target));
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return an ActivityUnbinder subclass whose clearViews nulls
   * additional fields.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind() and one reference per view that received a click listener.
   */
  protected static class ActivityUnbinder<T extends AlterPicActivity2> implements Unbinder {
    private T target;

    View peiwenView;

    View wenziseView;

    View bgView;

    View fontView;

    View backView;

    View titleRightView;

    View readyView;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the once-only check and the nulling of target always wrap clearViews. After the
     * first call target is null, which is what makes a second call throw.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Nulls the activity's fields in the same order bind assigned them. It detaches listeners
     * through the unbinder's own view references, which stay valid after the activity's fields are
     * cleared.
     */
    protected void clearViews(T target) {
      target.peiwenIv = null;
      target.peiwenTv = null;
      target.wenziseIv = null;
      target.wenziseTv = null;
      target.bgseIv = null;
      target.bgseTv = null;
      target.fontIv = null;
      target.fontTv = null;
      target.content = null;
      target.rl = null;
      target.rl0 = null;
      target.pic = null;
      target.etLl = null;
      target.titleCenter = null;
      // titleRight is detached through titleRightView rather than the activity field, which is
      // nulled on the next line.
      titleRightView.setOnClickListener(null);
      target.titleRight = null;
      target.et = null;
      target.rlsize = null;
      target.tv1 = null;
      target.tv2 = null;
      target.tv3 = null;
      target.tv4 = null;
      target.fl = null;
      peiwenView.setOnClickListener(null);
      wenziseView.setOnClickListener(null);
      bgView.setOnClickListener(null);
      fontView.setOnClickListener(null);
      backView.setOnClickListener(null);
      readyView.setOnClickListener(null);
    }
  }
}
