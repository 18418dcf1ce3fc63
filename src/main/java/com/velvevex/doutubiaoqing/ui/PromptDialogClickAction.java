/*
 * Debounced click handler bound by the PromptDialogtActivity view binder. Unlike most click
 * actions here, it calls the activity's no-argument onClick, so the clicked view is not passed on.
 */
package com.velvevex.doutubiaoqing.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PromptDialogClickAction extends DebouncingOnClickListener {
    final PromptDialogtActivity$$ViewBinder binder;
final PromptDialogtActivity activity;

    PromptDialogClickAction(PromptDialogtActivity$$ViewBinder binder, PromptDialogtActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick();
    }
}
