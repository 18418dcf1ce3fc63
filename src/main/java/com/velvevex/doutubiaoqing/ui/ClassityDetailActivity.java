/*
 * Sets up the shared base screen for one category: it uses no picture type or gif filter, takes
 * the category id from the "id" extra (NO_VALUE when absent), and shows the title passed in
 * "classitydetailtitle".
 */
package com.velvevex.doutubiaoqing.ui;

import android.widget.AdapterView;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class ClassityDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<GridView> {

    @Override
    protected void initViews() {
        picType = NO_VALUE;
        categoryId = getIntent().getIntExtra("id", NO_VALUE);
        isGif = NO_VALUE;
    }

    @Override
    public void initData() {
        String exTitle = getIntent().getStringExtra("classitydetailtitle");
        titleCenter.setText(exTitle);
    }

}
