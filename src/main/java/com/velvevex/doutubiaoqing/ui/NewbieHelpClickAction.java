/*
 * Debounced click handler bound by the NewbieHelpPageActivity view binder. Each accepted click is
 * forwarded, with the clicked view, to the activity's onClick.
 */
package com.velvevex.doutubiaoqing.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NewbieHelpClickAction extends DebouncingOnClickListener {
    final NewbieHelpPageActivity$$ViewBinder binder;
final  NewbieHelpPageActivity activity;

    NewbieHelpClickAction(NewbieHelpPageActivity$$ViewBinder binder, NewbieHelpPageActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
