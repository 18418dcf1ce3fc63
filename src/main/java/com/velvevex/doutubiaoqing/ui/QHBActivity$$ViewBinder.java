/*
 * Binds the views of the red-packet screen into the activity's fields, attaches click listeners,
 * and returns an unbinder that can undo it. bind looks up each required view in source by id,
 * casts it to the field's type and stores it on the target. For the four clickable views it also
 * records the View in the unbinder and sets a listener built from this binder and the target.
 * unbind clears the listeners and fields once, and a second call fails.
 */
package com.velvevex.doutubiaoqing.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvevex.doutubiaoqing.R;

public class QHBActivity$$ViewBinder<T extends QHBActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup so that each clickable view can be recorded on
        // it as soon as it is found; clearViews later needs those views to detach their listeners.
        QHBUnbinder<T> unbinder = createUnbinder(target);
        // The description string is used in the error message if the id is missing. The same view
        // is reused for the cast, the unbinder record and the listener below.
        View view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
        target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
        unbinder.backView = view;
        view.setOnClickListener(new QHBFirstClickAction(this, target));
        target.tv1 = finder.castView(finder.findRequiredView(source, R.id.tv1, "field 'tv1'"), R.id.tv1, "field 'tv1'");
        view = finder.findRequiredView(source, R.id.bt_share, "field 'btShare' and method 'onClick'");
        target.btShare = finder.castView(view, R.id.bt_share, "field 'btShare'");
        unbinder.shareView = view;
        view.setOnClickListener(new QHBSecondClickAction(this, target));
        target.tvCk1 = finder.castView(finder.findRequiredView(source, R.id.tv_ck1, "field 'tvCk1'"), R.id.tv_ck1, "field 'tvCk1'");
        target.tvCk2 = finder.castView(finder.findRequiredView(source, R.id.tv_ck2, "field 'tvCk2'"), R.id.tv_ck2, "field 'tvCk2'");
        target.tvCg1 = finder.castView(finder.findRequiredView(source, R.id.tv_cg1, "field 'tvCg1'"), R.id.tv_cg1, "field 'tvCg1'");
        target.tvCg2 = finder.castView(finder.findRequiredView(source, R.id.tv_cg2, "field 'tvCg2'"), R.id.tv_cg2, "field 'tvCg2'");
        view = finder.findRequiredView(source, R.id.bt_cg, "field 'btCg' and method 'onClick'");
        target.btCg = finder.castView(view, R.id.bt_cg, "field 'btCg'");
        unbinder.cancelView = view;
        view.setOnClickListener(new QHBThirdClickAction(this, target));
        target.balanceTv = finder.castView(finder.findRequiredView(source, R.id.balance_tv, "field 'balanceTv'"), R.id.balance_tv, "field 'balanceTv'");
        view = finder.findRequiredView(source, R.id.tx_bt, "field 'txBt' and method 'onClick'");
        target.txBt = finder.castView(view, R.id.tx_bt, "field 'txBt'");
        unbinder.withdrawView = view;
        view.setOnClickListener(new QHBFourthClickAction(this, target));
        target.rl = finder.castView(finder.findRequiredView(source, R.id.rl, "field 'rl'"), R.id.rl, "field 'rl'");
        target.tv2 = finder.castView(finder.findRequiredView(source, R.id.tv2, "field 'tv2'"), R.id.tv2, "field 'tv2'");
        return unbinder;
    }

    /**
     * Protected so that a subclass binder can return its own unbinder type.
     */
    protected QHBUnbinder<T> createUnbinder(T target) {
        return new QHBUnbinder<T>(target);
    }

    protected static class QHBUnbinder<T extends QHBActivity> implements Unbinder {
        View backView;
        View cancelView;
        View shareView;
        View withdrawView;
        private T target;

        protected QHBUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means the bindings are already cleared, so unbinding twice throws
            // instead of clearing again.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            clearViews(this.target);
            this.target = null;
        }

        /**
         * Removes the listeners from the four views recorded during bind, then nulls every bound
         * field on the target. It relies on bind having finished, because those four views are
         * only set there.
         */
        protected void clearViews(T target) {
            this.backView.setOnClickListener(null);
            target.backIv = null;
            target.tv1 = null;
            this.shareView.setOnClickListener(null);
            target.btShare = null;
            target.tvCk1 = null;
            target.tvCk2 = null;
            target.tvCg1 = null;
            target.tvCg2 = null;
            this.cancelView.setOnClickListener(null);
            target.btCg = null;
            target.balanceTv = null;
            this.withdrawView.setOnClickListener(null);
            target.txBt = null;
            target.rl = null;
            target.tv2 = null;
        }
    }
}
