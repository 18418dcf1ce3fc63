package com.velvevex.doutubiaoqing.view;

import android.content.Intent;
import android.view.View;

import com.velvevex.doutubiaoqing.bean.MinListBean;
import com.velvevex.doutubiaoqing.ui.ClassityDetailActivity;

class ClassifyItemClickListener implements View.OnClickListener {

    final ClassifyView activity;

    final MinListBean mBean;

    ClassifyItemClickListener(ClassifyView activity, MinListBean mBean) {
        this.activity = activity;
        this.mBean = mBean;
    }

    /**
     * The extra keys must match what ClassityDetailActivity reads. No FLAG_ACTIVITY_NEW_TASK is
     * added, so ClassifyView needs an Activity context.
     */
    @Override
    public void onClick(View view) {
        int id = mBean.id;
        String title = mBean.showName;
        Intent intent = new Intent(activity.context, ClassityDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("classitydetailtitle", title);
        activity.context.startActivity(intent);
    }
}
