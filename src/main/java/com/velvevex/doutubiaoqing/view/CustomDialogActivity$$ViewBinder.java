/*
 * Butter Knife view binder for CustomDialogActivity: bind looks up the cancel and confirm views,
 * gives each a click listener and returns an unbinder holding both views. unbind removes those
 * listeners and drops the target, after which a second unbind throws.
 */
package com.velvevex.doutubiaoqing.view;

import android.view.View;

import butterknife.Unbinder;

import com.velvevex.doutubiaoqing.R;

public class CustomDialogActivity$$ViewBinder<T extends CustomDialogActivity> implements butterknife.internal.ViewBinder<T> {
    @Override
    public Unbinder bind(butterknife.internal.Finder finder, T target, Object source) {
        CustomDialogUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails if the id is not found in source; the text names the binding in
        // that error.
        unbinder.cancelView = finder.findRequiredView(source, R.id.customdialog_cencle, "method 'onClick'");
        unbinder.cancelView.setOnClickListener(new DialogButtonClickListener(this, target));
        unbinder.confirmView = finder.findRequiredView(source, R.id.customdialog_confirm, "method 'onClick'");
        unbinder.confirmView.setOnClickListener(new DialogActionClickListener(this, target));
        return unbinder;
    }

    /**
     * Protected, so a subclass binder can return an unbinder that clears more views.
     */
    protected CustomDialogUnbinder<T> createUnbinder(T target) {
        return new CustomDialogUnbinder<>(target);
    }

    protected static class CustomDialogUnbinder<T extends CustomDialogActivity> implements Unbinder {
        View cancelView;
        View confirmView;
        private T target;

        protected CustomDialogUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind has already run once.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbindViews(this.target);
            this.target = null;
        }

        protected void unbindViews(T target) {
            this.cancelView.setOnClickListener(null);
            this.confirmView.setOnClickListener(null);
        }
    }
}
