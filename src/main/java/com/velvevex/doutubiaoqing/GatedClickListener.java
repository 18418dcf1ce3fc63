package com.velvevex.doutubiaoqing;

import android.view.View;

/**
 * Reads the owner's flags on every click, so changing clickEnabled or clickListener takes effect
 * without re-registering.
 */
class GatedClickListener implements View.OnClickListener {

    final ClickHost owner;

    GatedClickListener(ClickHost owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // forward the click only while clicks are enabled and a listener is set
        if (owner.clickEnabled && owner.clickListener != null) {
            owner.clickListener.onClick(v);
        }
    }
}
