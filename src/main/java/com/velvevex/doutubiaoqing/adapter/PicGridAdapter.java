/*
 * Grid adapter over PicInfo thumbnails that uses the item_gv3 layout, the same one MainRecyAdapter
 * inflates, and recycles cells through ViewHolder. Each cell shows showIndexPic with corner radius
 * 12, plus a gif badge that appears only when isGif equals 1.
 */
package com.velvevex.doutubiaoqing.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvevex.doutubiaoqing.R;
import com.velvevex.doutubiaoqing.holder.ViewHolder;
import com.velvevex.doutubiaoqing.bean.PicInfo;
import com.velvevex.doutubiaoqing.gif.ImageLoader;

import java.util.List;

public class PicGridAdapter extends BaseAdapter {
    private List<PicInfo> picInfos;
    private Context context;

    public PicGridAdapter(Context context, List<PicInfo> picInfos) {
        this.context = context;
        this.picInfos = picInfos;
    }

    public void setPicInfos(List<PicInfo> picInfos) {
        this.picInfos = picInfos;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.picInfos == null ? 0 : this.picInfos.size();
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
        ViewHolder holder = ViewHolder.obtain(convertView, context, R.layout.item_gv3);
        PicInfo picInfo = picInfos.get(pos);
        TextView gifTv = holder.getTextView(R.id.item_gv_isgif_tv);
        // Visibility is set in both cases so a recycled cell from a gif item doesn't keep its
        // badge; any other isGif, such as 0 or 2, hides it.
        gifTv.setVisibility(picInfo.isGif == 1 ? View.VISIBLE : View.GONE);
        ImageView iv = holder.getImageView(R.id.item_gv_iv);
        ImageLoader.loadRounded(picInfo.showIndexPic,iv,12);

        return holder.rootView;
    }
}
