/*
 * Connects an AlterPicActivity to the views of its inflated layout and later undoes that link.
 * bind looks up each required view by id through the finder and casts it into the matching
 * activity field. For seven views it also installs a click listener and records the view in a
 * ViewUnbinder. The returned unbinder owns those records; its unbind clears every field and
 * listener that bind set, and it can succeed only once per bind.
 */
package com.velvevex.doutubiaoqing.ui;

import android.view.View;

import butterknife.Unbinder;

import com.velvevex.doutubiaoqing.R;

public class AlterPicActivity$$ViewBinder<T extends AlterPicActivity> implements butterknife.internal.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a layout that lacks any of these ids makes
   * binding fail rather than leave a null field. The quoted description names the field or method
   * in that failure message. Lookups and casts run in pairs that reuse the single view variable.
   */
  @Override public Unbinder bind(butterknife.internal.Finder finder, final T target, Object source) {
    // Created first so that the click views below can be stored in it as they are bound.
    AlterPicActivity$$ViewBinder.ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.alterpic_peiwen_iv, "field 'peiwenIv'");
    target.peiwenIv = finder.castView(view, R.id.alterpic_peiwen_iv, "field 'peiwenIv'");
    view = finder.findRequiredView(source, R.id.alterpic_peiwen_tv, "field 'peiwenTv'");
    target.peiwenTv = finder.castView(view, R.id.alterpic_peiwen_tv, "field 'peiwenTv'");
    view = finder.findRequiredView(source, R.id.alterpic_wenzise_iv, "field 'wenziseIv'");
    target.wenziseIv = finder.castView(view, R.id.alterpic_wenzise_iv, "field 'wenziseIv'");
    view = finder.findRequiredView(source, R.id.alterpic_wenzise_tv, "field 'wenziseTv'");
    target.wenziseTv = finder.castView(view, R.id.alterpic_wenzise_tv, "field 'wenziseTv'");
    view = finder.findRequiredView(source, R.id.alterpic_bgse_iv, "field 'bgseIv'");
    target.bgseIv = finder.castView(view, R.id.alterpic_bgse_iv, "field 'bgseIv'");
    view = finder.findRequiredView(source, R.id.alterpic_bgse_tv, "field 'bgseTv'");
    target.bgseTv = finder.castView(view, R.id.alterpic_bgse_tv, "field 'bgseTv'");
    view = finder.findRequiredView(source, R.id.alterpic_font_iv, "field 'fontIv'");
    target.fontIv = finder.castView(view, R.id.alterpic_font_iv, "field 'fontIv'");
    view = finder.findRequiredView(source, R.id.alterpic_font_tv, "field 'fontTv'");
    target.fontTv = finder.castView(view, R.id.alterpic_font_tv, "field 'fontTv'");
    view = finder.findRequiredView(source, R.id.alterpic_framelayout, "field 'content'");
    target.content = finder.castView(view, R.id.alterpic_framelayout, "field 'content'");
    view = finder.findRequiredView(source, R.id.alterpic_rl, "field 'rl'");
    target.rl = finder.castView(view, R.id.alterpic_rl, "field 'rl'");
    view = finder.findRequiredView(source, R.id.alterpic_rl0, "field 'rl0'");
    target.rl0 = finder.castView(view, R.id.alterpic_rl0, "field 'rl0'");
    view = finder.findRequiredView(source, R.id.alterpic_pic, "field 'pic'");
    target.pic = finder.castView(view, R.id.alterpic_pic, "field 'pic'");
    view = finder.findRequiredView(source, R.id.alterpic_layout_et, "field 'etLl'");
    target.etLl = finder.castView(view, R.id.alterpic_layout_et, "field 'etLl'");
    view = finder.findRequiredView(source, R.id.title_center, "field 'titleCenter'");
    target.titleCenter = finder.castView(view, R.id.title_center, "field 'titleCenter'");
    // title_right is both a field and a click source, so it is cast into titleRight and also kept
    // in the unbinder.
    view = finder.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onClick'");
    target.titleRight = finder.castView(view, R.id.title_right, "field 'titleRight'");
    unbinder.titleRightView = view;
    // Each click view gets its own listener object, built from this binder and the target.
    view.setOnClickListener(new AlterPicClickListener(this, target));
    view = finder.findRequiredView(source, R.id.alterpic_et, "field 'et'");
    target.et = finder.castView(view, R.id.alterpic_et, "field 'et'");
    view = finder.findRequiredView(source, R.id.rl_size, "field 'rlsize'");
    target.rlsize = finder.castView(view, R.id.rl_size, "field 'rlsize'");
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.tv2, "field 'tv2'");
    target.tv2 = finder.castView(view, R.id.tv2, "field 'tv2'");
    view = finder.findRequiredView(source, R.id.tv3, "field 'tv3'");
    target.tv3 = finder.castView(view, R.id.tv3, "field 'tv3'");
    view = finder.findRequiredView(source, R.id.tv4, "field 'tv4'");
    target.tv4 = finder.castView(view, R.id.tv4, "field 'tv4'");
    // The remaining six views carry only a click listener. No activity field holds them, so the
    // unbinder's reference is the only way to reach them when unbinding.
    view = finder.findRequiredView(source, R.id.alterpic_peiwen_ll, "method 'onClick'");
    unbinder.peiwenLayout = view;
    view.setOnClickListener(new AlterPicClickListener2(this, target));
    view = finder.findRequiredView(source, R.id.alterpic_wenzise_ll, "method 'onClick'");
    unbinder.wenziLayout = view;
    view.setOnClickListener(new AlterPicFirstClickAction(this, target));
    view = finder.findRequiredView(source, R.id.alterpic_bg_ll, "method 'onClick'");
    unbinder.bgLayout = view;
    view.setOnClickListener(new AlterPicSecondClickAction(this, target));
    view = finder.findRequiredView(source, R.id.alterpic_font_ll, "method 'onClick'");
    unbinder.fontLayout = view;
    view.setOnClickListener(new AlterPicThirdClickAction(this, target));
    view = finder.findRequiredView(source, R.id.title_letf, "method 'onClick'");
    unbinder.backView = view;
    view.setOnClickListener(new AlterPicFourthClickAction(this, target));
    view = finder.findRequiredView(source, R.id.alterpic_ready_tv, "method 'onClick'");
    unbinder.readyView = view;
    view.setOnClickListener(new AlterPicFifthClickAction(this, target));
    return unbinder;
  }

  /**
   * Overridable hook: a subclass can return its own ViewUnbinder with extra cleanup in
   * unbindViews.
   */
  protected AlterPicActivity$$ViewBinder.ViewUnbinder<T> createUnbinder(T target) {
    return new AlterPicActivity$$ViewBinder.ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends AlterPicActivity> implements Unbinder {
    /**
     * Becomes null once unbind has run, and that null is what marks the bindings as cleared.
     */
    private T target;

    /**
     * The seven click views below are set directly by bind and read only by unbindViews.
     */
    View peiwenLayout;

    View wenziLayout;

    View bgLayout;

    View fontLayout;

    View backView;

    View readyView;

    View titleRightView;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call after the first is rejected rather than silently repeated.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Sets every bound activity field to null and removes the click listener from each of the
     * seven recorded views, so that the views no longer hold listeners tied to the target.
     */
    protected void unbindViews(T target) {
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
      titleRightView.setOnClickListener(null);
      target.titleRight = null;
      target.et = null;
      target.rlsize = null;
      target.tv1 = null;
      target.tv2 = null;
      target.tv3 = null;
      target.tv4 = null;
      peiwenLayout.setOnClickListener(null);
      wenziLayout.setOnClickListener(null);
      bgLayout.setOnClickListener(null);
      fontLayout.setOnClickListener(null);
      backView.setOnClickListener(null);
      readyView.setOnClickListener(null);
    }
  }
}
