/*
 * Runnable that calls updateVisibility on its StateFrameLayout, so postRefresh can pass the update
 * to AppUtils.runOnUiThread.
 */
package com.velvevex.doutubiaoqing.fragment;

@SuppressWarnings("all")
class RefreshRunnable implements Runnable {
    final StateFrameLayout owner;

    RefreshRunnable(StateFrameLayout owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.updateVisibility();
    }
}
