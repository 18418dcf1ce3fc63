/*
 * Cancel listener for a NewbieHelpPageActivity dialog. It holds the activity but does nothing when
 * the dialog is cancelled.
 */
package com.velvevex.doutubiaoqing.ui;

import android.content.DialogInterface;

class NewbieHelpCancelListener implements DialogInterface.OnCancelListener {
    final NewbieHelpPageActivity activity;

    NewbieHelpCancelListener(NewbieHelpPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

}
