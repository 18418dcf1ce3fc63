/*
 * Sets up the shared base screen for hot pictures: it uses picture type 2, with no category or gif
 * filter, and shows the hot title.
 */
package com.velvevex.doutubiaoqing.ui;

import android.widget.AdapterView;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.velvevex.doutubiaoqing.R;

public class HotActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<GridView> {

    @Override
    protected void initViews() {
        picType = 2;
        categoryId = NO_VALUE;
        isGif = NO_VALUE;
    }

    @Override
    public void initData() {
        titleCenter.setText(R.string.title_hot);
    }

}
