package com.velvevex.doutubiaoqing.ui;

import android.support.v4.view.ViewPager;

class MineActivityPageListener implements ViewPager.OnPageChangeListener {
   final  MineActivity activity;

    MineActivityPageListener(MineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            activity.currentTab = 1;
            activity.updateTabColors(1);
        } else if (position == 1) {
            activity.currentTab = 2;
            activity.updateTabColors(2);
        } else if (position == 2) {
            activity.currentTab = 3;
            activity.updateTabColors(3);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
