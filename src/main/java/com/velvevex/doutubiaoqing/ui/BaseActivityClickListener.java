/*
 * Debounced click listener from BaseActivity's view binder; each accepted click goes straight to
 * BaseActivity's onClick with the clicked view.
 */
package com.velvevex.doutubiaoqing.ui;

import android.view.View;

class BaseActivityClickListener extends butterknife.internal.DebouncingOnClickListener {
    final BaseActivity$$ViewBinder binder;
    final BaseActivity target;

    BaseActivityClickListener(BaseActivity$$ViewBinder binder, BaseActivity target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.onClick(view);
    }
}
