package com.velvevex.doutubiaoqing;

import android.view.View;

/**
 * The flags GatedClickListener reads on every click: whether clicks go through, and to whom.
 */
class ClickHost {

    boolean clickEnabled;
    View.OnClickListener clickListener;
}
