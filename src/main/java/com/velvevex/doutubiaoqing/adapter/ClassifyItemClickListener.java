/*
 * Opens ClassityDetailActivity for a tapped sub-item in a section's grid, passing the sub-item's
 * id under "id" and its showName under "classitydetailtitle".
 */
package com.velvevex.doutubiaoqing.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velvevex.doutubiaoqing.bean.ClassifyInfo;
import com.velvevex.doutubiaoqing.ui.ClassityDetailActivity;

class ClassifyItemClickListener implements AdapterView.OnItemClickListener {
    final ClassifyAdapter adapter;
    final ClassifyInfo info;

    ClassifyItemClickListener(ClassifyAdapter adapter, ClassifyInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


        // position indexes info.minList directly, matching MinListAdapter, which shows that same
        // list in order; for example, the third cell reads minList.get(2).
        int categoryId = info.minList.get(position).id;
        String showName = info.minList.get(position).showName;
        Intent intent = new Intent(adapter.context, ClassityDetailActivity.class);
        intent.putExtra("id", categoryId);
        intent.putExtra("classitydetailtitle",showName);
        adapter.context.startActivity(intent);
    }
}
