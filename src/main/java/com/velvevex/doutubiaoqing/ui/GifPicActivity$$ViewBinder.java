/*
 * Binds the views of GifPicActivity to its fields and attaches click listeners to the back label
 * and to the two tab layouts. Each id is looked up through the Finder, which throws when it is
 * missing, and then cast to the field's type. The three clickable views are also kept on the
 * unbinder. unbind then uses those saved views to clear their listeners, and nulls every bound
 * field. After that the unbinder drops its target, and a second unbind throws.
 */
package com.velvevex.doutubiaoqing.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvevex.doutubiaoqing.R;

public class GifPicActivity$$ViewBinder<T extends GifPicActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    GifPicUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.pulltorefreshgridview, "field 'mPullToRefreshGridView'");
    target.mPullToRefreshGridView = finder.castView(view, R.id.pulltorefreshgridview, "field 'mPullToRefreshGridView'");
    // The description names both the field and the click method. The Finder uses it in the error
    // message when the id is missing.
    view = finder.findRequiredView(source, R.id.title_letf, "field 'titleLetf' and method 'onClick'");
    target.titleLetf = finder.castView(view, R.id.title_letf, "field 'titleLetf'");
    // Kept on the unbinder so unbindFields can clear the listener by using this saved view.
    unbinder.titleLetfView = view;
    view.setOnClickListener(new GifPicClickListener(this, target));
    view = finder.findRequiredView(source, R.id.title_center, "field 'titleCenter'");
    target.titleCenter = finder.castView(view, R.id.title_center, "field 'titleCenter'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'titleRight'");
    target.titleRight = finder.castView(view, R.id.title_right, "field 'titleRight'");
    view = finder.findRequiredView(source, R.id.gif_pic_new_tv, "field 'gifPicNewTv'");
    target.gifPicNewTv = finder.castView(view, R.id.gif_pic_new_tv, "field 'gifPicNewTv'");
    view = finder.findRequiredView(source, R.id.gif_pic_new_view, "field 'gifPicNewView'");
    // The field is a plain View, so no cast is needed.
    target.gifPicNewView = view;
    view = finder.findRequiredView(source, R.id.gif_pic_new_ll, "field 'gifPicNewLl' and method 'onClick'");
    target.gifPicNewLl = finder.castView(view, R.id.gif_pic_new_ll, "field 'gifPicNewLl'");
    // The new-tab layout is clicked as a whole, not its text or underline.
    unbinder.newLayoutView = view;
    view.setOnClickListener(new GifPicClickListener2(this, target));
    view = finder.findRequiredView(source, R.id.gif_pic_hot_tv, "field 'gifPicHotTv'");
    target.gifPicHotTv = finder.castView(view, R.id.gif_pic_hot_tv, "field 'gifPicHotTv'");
    view = finder.findRequiredView(source, R.id.gif_pic_hot_view, "field 'gifPicHotView'");
    target.gifPicHotView = view;
    view = finder.findRequiredView(source, R.id.gif_pic_hot_ll, "field 'gifPicHotLl' and method 'onClick'");
    target.gifPicHotLl = finder.castView(view, R.id.gif_pic_hot_ll, "field 'gifPicHotLl'");
    unbinder.hotLayoutView = view;
    view.setOnClickListener(new GifPicClickListener3(this, target));
    // The ad container id here is adrl, while ClassifyActivity2 uses adlayout for its field of the
    // same name.
    view = finder.findRequiredView(source, R.id.adrl, "field 'adrl'");
    target.adrl = finder.castView(view, R.id.adrl, "field 'adrl'");
    return unbinder;
  }

  protected GifPicUnbinder<T> createUnbinder(T target) {
    return new GifPicUnbinder<T>(target);
  }

  protected static class GifPicUnbinder<T extends GifPicActivity> implements Unbinder {
    private T target;

    View titleLetfView;
    View newLayoutView;
    View hotLayoutView;

    protected GifPicUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      target = null;
    }

    /**
     * Fields are cleared in bind order, and each clickable view loses its listener just before its
     * field is nulled.
     */
    protected void unbindFields(T target) {
      target.mPullToRefreshGridView = null;
      titleLetfView.setOnClickListener(null);
      target.titleLetf = null;
      target.titleCenter = null;
      target.titleRight = null;
      target.gifPicNewTv = null;
      target.gifPicNewView = null;
      newLayoutView.setOnClickListener(null);
      target.gifPicNewLl = null;
      target.gifPicHotTv = null;
      target.gifPicHotView = null;
      hotLayoutView.setOnClickListener(null);
      target.gifPicHotLl = null;
      target.adrl = null;
    }
  }
}
