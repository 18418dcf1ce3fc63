/*
 * Configures the shared BaseActivity screen for the newest list: initViews sets picType to 1 and
 * both categoryId and isGif to -1, and initData sets the title text.
 */
package com.velvevex.doutubiaoqing.ui;

import android.widget.AdapterView;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.velvevex.doutubiaoqing.R;

/**
 * 最新分类
 */

public class NewActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<GridView> {

    @Override
    protected void initViews() {
        picType = 1;
        categoryId = -1;
        isGif = -1;
    }

    @Override
    public void initData() {
        titleCenter.setText(R.string.title_new);
    }
}
