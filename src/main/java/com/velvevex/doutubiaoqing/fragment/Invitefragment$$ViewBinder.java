/*
 * Binds an Invitefragment to its layout. bind looks up the list, the loading view, the empty view
 * and the empty-state text by id and stores them in the fragment's fields, without adding any
 * click listeners. The unbinder only nulls those four fields, and its unbind may be called once.
 */
package com.velvevex.doutubiaoqing.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvevex.doutubiaoqing.R;

public class Invitefragment$$ViewBinder<T extends Invitefragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InviteUnbinder<T> unbinder = createUnbinder(target);
        target.lv = finder.castView(finder.findRequiredView(source, R.id.invite_lv, "field 'lv'"), R.id.invite_lv, "field 'lv'");
        // loadingView and emptyView are plain View fields, so unlike the other two lookups they
        // are not passed through castView.
        target.loadingView = finder.findRequiredView(source, R.id.fm_base_loading, "field 'loadingView'");
        target.emptyView = finder.findRequiredView(source, R.id.fm_base_empty, "field 'emptyView'");
        target.emptyTv = finder.castView(finder.findRequiredView(source, R.id.empty_tv, "field 'emptyTv'"), R.id.empty_tv, "field 'emptyTv'");
        return unbinder;
    }

    protected InviteUnbinder<T> createUnbinder(T target) {
        return new InviteUnbinder<T>(target);
    }

    protected static class InviteUnbinder<T extends Invitefragment> implements Unbinder {
        private T target;

        protected InviteUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The first unbind nulls target, so a second call fails here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);
            target = null;
        }

        protected void unbindViews(T target) {
            target.lv = null;
            target.loadingView = null;
            target.emptyView = null;
            target.emptyTv = null;
        }
    }
}
