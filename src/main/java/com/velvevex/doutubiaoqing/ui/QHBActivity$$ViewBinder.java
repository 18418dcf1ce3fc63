package com.velvevex.doutubiaoqing.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvevex.doutubiaoqing.R;

/**
 * Binds each layout id to its field. findRequiredView fails with the given description if the id
 * is missing from the layout. The four clickable views are also kept on the unbinder so their
 * listeners can be removed later.
 */
public class QHBActivity$$ViewBinder<T extends QHBActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T arg, Object obj) {
        QHBUnbinder _unbind = createUnbinder(arg);
        // The same view is both cast into the field and given a click listener, so it is looked up
        // only once.
        View view = (View) finder.findRequiredView(obj, R.id.back_iv, "field 'backIv' and method 'onClick'");
        arg.backIv = (ImageView) finder.castView(view,  R.id.back_iv, "field 'backIv'");
        _unbind.backView = view;
        // Each listener is built with the target activity, so the view keeps a reference to it
        // until clearViews removes the listener.
        view.setOnClickListener(new QHBFirstClickAction(this,arg));
        arg.tv1 = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.tv1, "field 'tv1'"), R.id.tv1, "field 'tv1'");
        view = (View) finder.findRequiredView(obj, R.id.bt_share, "field 'btShare' and method 'onClick'");
        arg.btShare = (Button)  finder.castView(view, R.id.bt_share, "field 'btShare'");
        _unbind.shareView = view;
        view.setOnClickListener(new QHBSecondClickAction(this,arg));
        arg.tvCk1 = (TextView)  finder.castView((View) finder.findRequiredView(obj, R.id.tv_ck1, "field 'tvCk1'"),  R.id.tv_ck1, "field 'tvCk1'");
        arg.tvCk2 = (TextView)  finder.castView((View) finder.findRequiredView(obj, R.id.tv_ck2, "field 'tvCk2'"), R.id.tv_ck2, "field 'tvCk2'");
        arg.tvCg1 = (TextView)  finder.castView((View) finder.findRequiredView(obj, R.id.tv_cg1, "field 'tvCg1'"), R.id.tv_cg1, "field 'tvCg1'");
        arg.tvCg2 = (TextView)  finder.castView((View) finder.findRequiredView(obj, R.id.tv_cg2, "field 'tvCg2'"),R.id.tv_cg2, "field 'tvCg2'");
        view = (View)  finder.findRequiredView(obj, R.id.bt_cg, "field 'btCg' and method 'onClick'");
        arg.btCg = (Button)  finder.castView(view, R.id.bt_cg, "field 'btCg'");
        _unbind.cancelView = view;
        view.setOnClickListener(new QHBThirdClickAction(this,arg));
        arg.balanceTv = (TextView)  finder.castView((View) finder.findRequiredView(obj, R.id.balance_tv, "field 'balanceTv'"), R.id.balance_tv, "field 'balanceTv'");
        view = (View)  finder.findRequiredView(obj, R.id.tx_bt, "field 'txBt' and method 'onClick'");
        arg.txBt = (Button)  finder.castView(view, R.id.tx_bt, "field 'txBt'");
        _unbind.withdrawView = view;
        view.setOnClickListener(new QHBFourthClickAction(this,arg));
        arg.rl = (RelativeLayout)  finder.castView((View) finder.findRequiredView(obj, R.id.rl, "field 'rl'"), R.id.rl, "field 'rl'");
        arg.tv2 = (TextView)  finder.castView((View) finder.findRequiredView(obj, R.id.tv2, "field 'tv2'"),  R.id.tv2, "field 'tv2'");
        return _unbind;
    }

    protected QHBUnbinder<T> createUnbinder(T view) {
        return new QHBUnbinder(view);
    }

    /**
     * Holds the clickable views separately because the target's fields are nulled during clearing.
     */
    protected static class QHBUnbinder<T extends QHBActivity> implements Unbinder {
        View backView;
        View cancelView;
        View shareView;
        View withdrawView;
        private T target;

        protected QHBUnbinder(T view) {
            this.target = view;
        }

        @Override
        public final void unbind() {
            // Unbinding is one-shot: a second call throws instead of clearing twice.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            // Must run before target is nulled, since clearViews needs the target to reach its
            // fields.
            clearViews(this.target);
            this.target = null;
        }

        protected void clearViews(T view) {
            // Removing the listener drops the view's reference to the activity before the field
            // itself is cleared.
            this.backView.setOnClickListener(null);
            view.backIv = null;
            view.tv1 = null;
            this.shareView.setOnClickListener(null);
            view.btShare = null;
            view.tvCk1 = null;
            view.tvCk2 = null;
            view.tvCg1 = null;
            view.tvCg2 = null;
            this.cancelView.setOnClickListener(null);
            view.btCg = null;
            view.balanceTv = null;
            this.withdrawView.setOnClickListener(null);
            view.txBt = null;
            view.rl = null;
            view.tv2 = null;
        }
    }
}
