/*
 * One of the debounced click actions for QHBActivity. The clicked view is handed to the activity's
 * shared onClick, which receives all of these bound clicks.
 */
package com.velvevex.doutubiaoqing.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class QHBFourthClickAction extends DebouncingOnClickListener {
    final QHBActivity$$ViewBinder binder;
final QHBActivity activity;

    QHBFourthClickAction(QHBActivity$$ViewBinder binder, QHBActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
