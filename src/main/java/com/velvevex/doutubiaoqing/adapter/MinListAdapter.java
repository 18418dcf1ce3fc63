/*
 * Fills one section's nested grid with sub-category cells that show a name and a picture.
 * category, the parent section's showName, picks how the picture shows. One literal category loads
 * it unrounded into the gif image view; any other loads it with radius 8 into the normal image
 * view.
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
import com.velvevex.doutubiaoqing.bean.MinListBean;
import com.velvevex.doutubiaoqing.gif.ImageLoader;

import java.util.List;

public class MinListAdapter extends BaseAdapter {

    private Context context;
    private List<MinListBean> minList;
    private String category;

    public MinListAdapter(Context context, List<MinListBean> minList, String category) {
        this.context = context;
        this.minList = minList;
        this.category = category;
    }

    @Override
    public int getCount() {
        // A null list gives zero cells.
        return this.minList == null ? 0 : this.minList.size();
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
        ViewHolder holder = ViewHolder.obtain(convertView, context, R.layout.item_classity);
        MinListBean minListBean = minList.get(pos);
        TextView tv = holder.getTextView(R.id.classity_tv);
        ImageView gifIv = holder.getImageView(R.id.classity_gif_iv);
        ImageView iv = holder.getImageView(R.id.classity_iv);
        tv.setText(minListBean.showName);
        // Exactly one of the two image views is hidden per bind. Because category is fixed for
        // this adapter, every recycled cell takes the same branch, and a null category takes the
        // rounded path.
        if (!"真人动图".equals(category)) {
            ImageLoader.loadRounded(minListBean.showPic, iv, 8);
            gifIv.setVisibility(View.INVISIBLE);
        } else {
            ImageLoader.load(minListBean.showPic, gifIv);
            iv.setVisibility(View.INVISIBLE);
        }
        return holder.rootView;
    }
}
