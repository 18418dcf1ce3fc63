/*
 * Holds a single View in a package-visible field and returns it from getView.
 */
package com.velvevex.doutubiaoqing.ui;

import android.view.View;

public class ViewWrapper {
    View view;

    public View getView() {
        return view;
    }
}
