/*
 * Lists classify sections, each row holding a headline and a nested grid of that section's
 * sub-items. getView recycles rows through ViewHolder.obtain and builds a fresh MinListAdapter for
 * the grid on every bind. It also attaches a ClassifyItemClickListener carrying the row's
 * ClassifyInfo, so a tap on a grid cell opens the detail screen. setClassifies replaces the whole
 * list and refreshes.
 */
package com.velvevex.doutubiaoqing.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velvevex.doutubiaoqing.R;
import com.velvevex.doutubiaoqing.holder.ViewHolder;
import com.velvevex.doutubiaoqing.bean.ClassifyInfo;
import com.velvevex.doutubiaoqing.view.MyGridView;

import java.util.List;

public class ClassifyAdapter extends BaseAdapter {
    /**
     * Package-visible so ClassifyItemClickListener can start activities with this context.
     */
    Context context;
    private List<ClassifyInfo> classifies;

    public ClassifyAdapter(Context context, List<ClassifyInfo> classifies) {
        this.context = context;
        this.classifies = classifies;
    }

    public void setClassifies(List<ClassifyInfo> classifies) {

        this.classifies = classifies;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView is not called and never indexes it.
        return this.classifies == null ? 0 : this.classifies.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.obtain(convertView, context, R.layout.item_classify_lv);
        ClassifyInfo info = classifies.get(pos);
        holder.getTextView(R.id.classify_headline).setText(info.showName);
        MyGridView gv = holder.findView(R.id.classify_gv);
        gv.setAdapter(new MinListAdapter(context,info.minList,info.showName));
        gv.setOnItemClickListener(new ClassifyItemClickListener(this,info));
        return holder.rootView;
    }

}
