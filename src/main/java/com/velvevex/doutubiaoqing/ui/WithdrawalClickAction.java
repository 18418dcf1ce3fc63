/*
 * Debounced click handler bound by the WithdrawalDiloagActivity view binder. It calls the
 * activity's no-argument onClick, so the clicked view is not passed on.
 */
package com.velvevex.doutubiaoqing.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WithdrawalClickAction extends DebouncingOnClickListener {
    final WithdrawalDiloagActivity$$ViewBinder binder;
final WithdrawalDiloagActivity activity;

    WithdrawalClickAction(WithdrawalDiloagActivity$$ViewBinder binder, WithdrawalDiloagActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick();
    }
}
