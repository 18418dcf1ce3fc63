/*
 * Opens ClassityDetailActivity for one MinListBean when its grid cell is clicked. It passes the
 * bean's id under "id" and its showName under "classitydetailtitle", and starts the activity from
 * the owning ClassifyView's context.
 */
package com.velvevex.doutubiaoqing.view;

import android.content.Intent;
import android.view.View;

import com.velvevex.doutubiaoqing.bean.MinListBean;
import com.velvevex.doutubiaoqing.ui.ClassityDetailActivity;

class ClassifyItemClickListener implements View.OnClickListener {

    final ClassifyView classifyView;

    final MinListBean bean;

    ClassifyItemClickListener(ClassifyView classifyView, MinListBean bean) {
        this.classifyView = classifyView;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(classifyView.context, ClassityDetailActivity.class);
        intent.putExtra("id", bean.id);
        intent.putExtra("classitydetailtitle", bean.showName);
        classifyView.context.startActivity(intent);
    }
}
