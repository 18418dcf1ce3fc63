/*
 * Binds the splash screen's three views into its activity's fields and returns an unbinder that
 * nulls them again. Since there are no click listeners, the unbinder keeps only the target.
 */
package com.velvevex.doutubiaoqing.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvevex.doutubiaoqing.R;

public class SplashActiviy$$ViewBinder<T extends SplashActiviy> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        SplashUnbinder<T> unbinder = createUnbinder(target);
        // Each lookup is required, so a missing id fails here with the field description in the
        // message.
        target.adsRl = finder.castView(finder.findRequiredView(source, R.id.adsRl, "field 'adsRl'"), R.id.adsRl, "field 'adsRl'");
        target.splashRl = finder.castView(finder.findRequiredView(source, R.id.splash_rl, "field 'splashRl'"), R.id.splash_rl, "field 'splashRl'");
        target.splashIv = finder.castView(finder.findRequiredView(source, R.id.splash_iv, "field 'splashIv'"), R.id.splash_iv, "field 'splashIv'");
        return unbinder;
    }

    protected SplashUnbinder<T> createUnbinder(T target) {
        return new SplashUnbinder<T>(target);
    }

    protected static class SplashUnbinder<T extends SplashActiviy> implements Unbinder {
        private T target;

        protected SplashUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind has already run, so a second call throws instead of
            // clearing again.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            clearViews(this.target);
            this.target = null;
        }

        protected void clearViews(T target) {
            target.adsRl = null;
            target.splashRl = null;
            target.splashIv = null;
        }
    }
}
