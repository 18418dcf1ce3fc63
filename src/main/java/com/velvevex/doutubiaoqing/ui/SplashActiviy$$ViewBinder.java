package com.velvevex.doutubiaoqing.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvevex.doutubiaoqing.R;

/**
 * Binds only the three splash containers. Nothing gets a click listener, so unbinding just nulls
 * the fields.
 */
public class SplashActiviy$$ViewBinder<T extends SplashActiviy> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T arg, Object obj) {
        SplashUnbinder _unbind = createUnbinder(arg);
        arg.adsRl = (RelativeLayout)  finder.castView((View) finder.findRequiredView(obj, R.id.adsRl, "field 'adsRl'"),  R.id.adsRl, "field 'adsRl'");
        arg.splashRl = (RelativeLayout)  finder.castView((View) finder.findRequiredView(obj, R.id.splash_rl, "field 'splashRl'"),  R.id.splash_rl, "field 'splashRl'");
        arg.splashIv = (ImageView)  finder.castView((View) finder.findRequiredView(obj, R.id.splash_iv, "field 'splashIv'"), R.id.splash_iv, "field 'splashIv'");
        return _unbind;
    }

    protected SplashUnbinder<T> createUnbinder(T view) {
        return new SplashUnbinder(view);
    }

    protected static class SplashUnbinder<T extends SplashActiviy> implements Unbinder {
        private T target;

        protected SplashUnbinder(T view) {
            this.target = view;
        }

        @Override
        public final void unbind() {
            // Unbinding is one-shot: a second call throws IllegalStateException.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            clearViews(this.target);
            this.target = null;
        }

        protected void clearViews(T view) {
            view.adsRl = null;
            view.splashRl = null;
            view.splashIv = null;
        }
    }
}
