/*
 * Binds a FontColorFragment to its layout. bind finds the black and white check-mark images, the
 * black and white rows, a linear layout and the color picker by id, and casts each into the
 * matching fragment field. It also attaches a click listener to each of the two rows. The unbinder
 * keeps both rows so unbind can remove their listeners before nulling all six fields. Each
 * required lookup throws if its id is missing from source, and the quoted field text goes into
 * that error.
 */
package com.velvevex.doutubiaoqing.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvevex.doutubiaoqing.R;

public class FontColorFragment$$ViewBinder<T extends FontColorFragment> implements ViewBinder<T> {
    @Override 
    public Unbinder bind(final Finder finder, final T target, Object source) {
      FontColorUnbinder<T> unbinder = createUnbinder(target);
      View view;
      target.fontcolorCheckedIvBlack = finder.castView(finder.findRequiredView(source, R.id.fontcolor_checked_iv_black, "field 'fontcolorCheckedIvBlack'"), R.id.fontcolor_checked_iv_black, "field 'fontcolorCheckedIvBlack'");
      view = finder.findRequiredView(source, R.id.fontcolor_rl_black, "field 'fontcolorRlBlack' and method 'onClick'");
      target.fontcolorRlBlack = finder.castView(view, R.id.fontcolor_rl_black, "field 'fontcolorRlBlack'");
      // The black row is stored here because the local view is overwritten by the white-row lookup
      // a few lines later.
      unbinder.blackView = view;
      view.setOnClickListener(new FontColorClickListener(this, target));
      target.fontcolorCheckedIvWhite = finder.castView(finder.findRequiredView(source, R.id.fontcolor_checked_iv_white, "field 'fontcolorCheckedIvWhite'"), R.id.fontcolor_checked_iv_white, "field 'fontcolorCheckedIvWhite'");
      view = finder.findRequiredView(source, R.id.fontcolor_rl_white, "field 'fontcolorRlWhite' and method 'onClick'");
      target.fontcolorRlWhite = finder.castView(view, R.id.fontcolor_rl_white, "field 'fontcolorRlWhite'");
      unbinder.whiteView = view;
      // The white row gets a different listener class from the black row; both listeners receive
      // this binder and the target.
      view.setOnClickListener(new FontColorDebounceListener(this, target));
      target.fontcolorLl = finder.castView(finder.findRequiredView(source, R.id.fontcolor_ll, "field 'fontcolorLl'"), R.id.fontcolor_ll, "field 'fontcolorLl'");
      target.fontcolorCpv = finder.castView(finder.findRequiredView(source, R.id.fontcolor_cpv, "field 'fontcolorCpv'"), R.id.fontcolor_cpv, "field 'fontcolorCpv'");
      return unbinder;
    }
    
    protected FontColorUnbinder<T> createUnbinder(T target) {
      return new FontColorUnbinder<T>(target);
    }
    
    protected static class FontColorUnbinder<T extends FontColorFragment> implements Unbinder {
        private T target;
        View blackView;
        View whiteView;
        
        protected FontColorUnbinder(T target) {
          this.target = target;
        }
    
        @Override public final void unbind() {
          // unbind works once: target is nulled afterwards, so a second call throws here.
          if (target == null) throw new IllegalStateException("Bindings already cleared.");
          unbindViews(target);
          target = null;
        }
        
        protected void unbindViews(T target) {
          target.fontcolorCheckedIvBlack = null;
          blackView.setOnClickListener(null);
          target.fontcolorRlBlack = null;
          target.fontcolorCheckedIvWhite = null;
          whiteView.setOnClickListener(null);
          target.fontcolorRlWhite = null;
          target.fontcolorLl = null;
          target.fontcolorCpv = null;
        }
      }
}
