/*
 * Binds a FontStyleFragment to its layout. bind finds two sets of views, each made of a text view,
 * an image view and a clickable row, and casts them into tv1, iv1, rl1 and tv2, iv2, rl2. It also
 * puts a click listener on each row. The unbinder keeps the two rows so unbind can remove both
 * listeners before nulling all six fields.
 */
package com.velvevex.doutubiaoqing.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvevex.doutubiaoqing.R;

public class FontStyleFragment$$ViewBinder<T extends FontStyleFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    FontStyleUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.tv1 = finder.castView(finder.findRequiredView(source, R.id.fontstyle_tv1, "field 'tv1'"), R.id.fontstyle_tv1, "field 'tv1'");
    target.iv1 = finder.castView(finder.findRequiredView(source, R.id.fontstyle_iv1, "field 'iv1'"), R.id.fontstyle_iv1, "field 'iv1'");
    // view holds the first row only until the second row's lookup reuses the local, so it is saved
    // into rl1View before that happens.
    view = finder.findRequiredView(source, R.id.fontstyle_rl1, "field 'rl1' and method 'onClick'");
    target.rl1 = finder.castView(view, R.id.fontstyle_rl1, "field 'rl1'");
    unbinder.rl1View = view;
    view.setOnClickListener(new FontStyleClickListener(this, target));
    target.tv2 = finder.castView(finder.findRequiredView(source, R.id.fontstyle_tv2, "field 'tv2'"), R.id.fontstyle_tv2, "field 'tv2'");
    target.iv2 = finder.castView(finder.findRequiredView(source, R.id.fontstyle_iv2, "field 'iv2'"), R.id.fontstyle_iv2, "field 'iv2'");
    view = finder.findRequiredView(source, R.id.fontstyle_rl2, "field 'rl2' and method 'onClick'");
    target.rl2 = finder.castView(view, R.id.fontstyle_rl2, "field 'rl2'");
    unbinder.rl2View = view;
    view.setOnClickListener(new FontStyleDebounceListener(this, target));
    return unbinder;
  }
  
  protected FontStyleUnbinder<T> createUnbinder(T target) {
    return new FontStyleUnbinder<T>(target);
  }
  
  protected static class FontStyleUnbinder<T extends FontStyleFragment> implements Unbinder {
    private T target;
    View rl1View;
    View rl2View;
    
    protected FontStyleUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is nulled after the first unbind, so calling unbind again throws instead of
      // touching released fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }
    
    protected void unbindViews(T target) {
      target.tv1 = null;
      target.iv1 = null;
      rl1View.setOnClickListener(null);
      target.rl1 = null;
      target.tv2 = null;
      target.iv2 = null;
      rl2View.setOnClickListener(null);
      target.rl2 = null;
    }
  }
}
