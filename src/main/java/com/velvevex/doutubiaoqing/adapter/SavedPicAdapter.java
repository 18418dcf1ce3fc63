/*
 * Grid adapter for saved pictures. Each cell in the item_classify_gv layout shows the picture at a
 * SavePicInfo's path with corner radius 12. Rows are recycled through ViewHolder, and setSavedPics
 * swaps the list and refreshes.
 */
package com.velvevex.doutubiaoqing.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.velvevex.doutubiaoqing.R;
import com.velvevex.doutubiaoqing.holder.ViewHolder;
import com.velvevex.doutubiaoqing.bean.SavePicInfo;
import com.velvevex.doutubiaoqing.gif.ImageLoader;

import java.util.List;

public class SavedPicAdapter extends BaseAdapter {
    private Context context;
    private List<SavePicInfo> savedPics;

    public SavedPicAdapter(Context context, List<SavePicInfo> savedPics) {
        this.context = context;
        this.savedPics = savedPics;
    }

    public void setSavedPics(List<SavePicInfo> savedPics) {
        this.savedPics = savedPics;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list means an empty grid.
        return this.savedPics == null ? 0 : this.savedPics.size();
    }

    @Override
    public Object getItem(int pos) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.obtain(convertView, this.context, R.layout.item_classify_gv);
        ImageView iv = holder.getImageView(R.id.item_classify_gv_iv);
        holder.getTextView(R.id.item_classify_gv_tv);
        // path goes straight to ImageLoader; a null element in the list throws
        // NullPointerException here.
        ImageLoader.loadRounded(this.savedPics.get(pos).path,iv,12);
        return holder.rootView;
    }
}
