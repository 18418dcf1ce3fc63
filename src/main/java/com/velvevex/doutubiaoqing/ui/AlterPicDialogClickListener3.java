/*
 * Debounced click listener set by AlterPicDialogActivity's view binder; each accepted click calls
 * the activity's onClick with the view that was clicked.
 */
package com.velvevex.doutubiaoqing.ui;

import android.view.View;

class AlterPicDialogClickListener3 extends butterknife.internal.DebouncingOnClickListener {
    final AlterPicDialogActivity$$ViewBinder binder;
    final AlterPicDialogActivity target;

    AlterPicDialogClickListener3(AlterPicDialogActivity$$ViewBinder binder, AlterPicDialogActivity target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.onClick(view);
    }
}
