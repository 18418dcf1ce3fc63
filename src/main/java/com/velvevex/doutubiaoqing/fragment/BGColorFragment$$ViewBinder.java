/*
 * Wires a BGColorFragment to its inflated layout. bind looks up the check-mark image, the
 * clickable row and the color picker by id, stores them in the fragment's fields and attaches a
 * click listener to the row. The returned unbinder remembers the row so that unbind can later
 * detach that listener and null every field that bind set.
 */
package com.velvevex.doutubiaoqing.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvevex.doutubiaoqing.R;

public class BGColorFragment$$ViewBinder<T extends BGColorFragment> implements ViewBinder<T> {
    @Override 
    public Unbinder bind(final Finder finder, final T target, Object source) {
      BGColorUnbinder<T> unbinder = createUnbinder(target);
      View view;
      target.bgcolorChcekedIv = finder.castView(finder.findRequiredView(source, R.id.bgcolor_chceked_iv, "field 'bgcolorChcekedIv'"), R.id.bgcolor_chceked_iv, "field 'bgcolorChcekedIv'");
      // The row is kept in a local because it is needed three times: it is cast into the field,
      // remembered by the unbinder and given the listener.
      view = finder.findRequiredView(source, R.id.bgcolor_ll, "field 'bgcolorLl' and method 'onClick'");
      target.bgcolorLl = finder.castView(view, R.id.bgcolor_ll, "field 'bgcolorLl'");
      unbinder.llView = view;
      view.setOnClickListener(new BGColorClickListener(this, target));
      target.bgcolorCpv = finder.castView(finder.findRequiredView(source, R.id.bgcolor_cpv, "field 'bgcolorCpv'"), R.id.bgcolor_cpv, "field 'bgcolorCpv'");
      return unbinder;
    }
    
    protected BGColorUnbinder<T> createUnbinder(T target) {
      return new BGColorUnbinder<T>(target);
    }
    
    protected static class BGColorUnbinder<T extends BGColorFragment> implements Unbinder {
        private T target;
        View llView;
        
        protected BGColorUnbinder(T target) {
          this.target = target;
        }
    
        @Override public final void unbind() {
          // The first unbind nulls target, so a second call fails here.
          if (target == null) throw new IllegalStateException("Bindings already cleared.");
          unbindViews(target);
          target = null;
        }
        
        protected void unbindViews(T target) {
          target.bgcolorChcekedIv = null;
          llView.setOnClickListener(null);
          target.bgcolorLl = null;
          target.bgcolorCpv = null;
        }
      }
}
