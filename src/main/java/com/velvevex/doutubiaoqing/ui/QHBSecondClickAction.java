/*
 * Debounced click action from the QHBActivity binder. Clicks that get through the debounce are
 * forwarded, together with their view, to QHBActivity.onClick.
 */
package com.velvevex.doutubiaoqing.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class QHBSecondClickAction extends DebouncingOnClickListener {
    final QHBActivity$$ViewBinder binder;
final QHBActivity activity;

    QHBSecondClickAction(QHBActivity$$ViewBinder binder, QHBActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
