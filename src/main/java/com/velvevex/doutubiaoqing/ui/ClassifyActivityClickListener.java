/*
 * Debounced click listener from ClassifyActivity's view binder; every click it accepts is passed,
 * with the clicked view, to ClassifyActivity's onClick.
 */
package com.velvevex.doutubiaoqing.ui;

import android.view.View;

class ClassifyActivityClickListener extends butterknife.internal.DebouncingOnClickListener {
    final ClassifyActivity$$ViewBinder binder;
    final ClassifyActivity target;

    ClassifyActivityClickListener(ClassifyActivity$$ViewBinder binder, ClassifyActivity target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.onClick(view);
    }
}
