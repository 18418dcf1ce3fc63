/*
 * Forwards a debounced click on the bound button to the test activity's onClick. The binder
 * reference is stored but never read here.
 */
package com.velvevex.doutubiaoqing;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BindingClickListener extends DebouncingOnClickListener {

    final TestActivity$$ViewBinder binder;
    final TestActivity activity;

    BindingClickListener(TestActivity$$ViewBinder binder, TestActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick();
    }
}
