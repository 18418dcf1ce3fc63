/*
 * Keeps MineActivity's tab state in line with its ViewPager. When a page is selected, its position
 * picks one of three tab constants, which is stored in currentTab and passed to updateTabColors.
 */
package com.velvevex.doutubiaoqing.ui;

import android.support.v4.view.ViewPager;

class MineActivityPageListener implements ViewPager.OnPageChangeListener {
    final MineActivity activity;

    MineActivityPageListener(MineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Positions map in order: 0 to TAB_MAKE, 1 to TAB_SEND, 2 to TAB_INVITE. Swiping to page
        // 1, for example, sets TAB_SEND and recolours the tabs, while any other position changes
        // neither.
        if (position == 0) {
            activity.currentTab = MineActivity.TAB_MAKE;
            activity.updateTabColors(MineActivity.TAB_MAKE);
        } else if (position == 1) {
            activity.currentTab = MineActivity.TAB_SEND;
            activity.updateTabColors(MineActivity.TAB_SEND);
        } else if (position == 2) {
            activity.currentTab = MineActivity.TAB_INVITE;
            activity.updateTabColors(MineActivity.TAB_INVITE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
