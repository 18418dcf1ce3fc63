/*
 * Reveals the help page once it has fully loaded. Progress updates below 100 are ignored; at 100
 * the activity's loading dialog is dismissed and its WebView is made visible.
 */
package com.velvevex.doutubiaoqing.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class NewbieHelpChromeClient extends WebChromeClient {
    final NewbieHelpPageActivity activity;

    NewbieHelpChromeClient(NewbieHelpPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100) {
            activity.loadingDialog.dismiss();
            activity.webView.setVisibility(View.VISIBLE);
        }
    }
}
