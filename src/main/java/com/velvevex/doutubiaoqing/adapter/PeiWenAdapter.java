/*
 * Lists caption texts for selection, each row showing the text with background and text colors
 * chosen by the item's ischecked flag. getView binds the recycled row's views into this adapter's
 * fields through ButterKnife and then styles them. The fields therefore refer to the current row
 * only during that call. setItems replaces the whole list.
 */
package com.velvevex.doutubiaoqing.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvevex.doutubiaoqing.R;
import com.velvevex.doutubiaoqing.holder.ViewHolder;
import com.velvevex.doutubiaoqing.bean.ShowContListBean;
import com.velvevex.doutubiaoqing.gif.SpHelper;

import java.util.List;

public class PeiWenAdapter extends BaseAdapter {
    @BindView(R.id.peiwen_itme_tv)
    TextView tv;
    @BindView(R.id.peiwen_itme_rl)
    RelativeLayout rl;
    @BindView(R.id.peiwen_layout_lock)
    RelativeLayout lockLyaout;

    private List<ShowContListBean> items;
    private Context context;

    public PeiWenAdapter(List<ShowContListBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public void setItems(List<ShowContListBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.items == null ? 0 : this.items.size();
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
        ViewHolder holder = ViewHolder.obtain(convertView, context, R.layout.item_peiwen);
        // Must run before the field reads below so they reach this row's views.
        ButterKnife.bind(this, holder.rootView);
        // With either value of the isvip flag, the lock overlay ends up GONE.
        boolean isqvip = SpHelper.getBoolean2(context, "isvip");
        if (isqvip) {
            lockLyaout.setVisibility(View.GONE);
        } else {
            lockLyaout.setVisibility(View.GONE);
        }
        ShowContListBean showContListBean = items.get(pos);
        tv.setText(showContListBean.getShowContent());
        // ischecked true gives a bg_color_white background with item_tv_checked_color text, and
        // false gives item_bg_checked_color with titel_text_color_black. Both colors are set every
        // time so recycled rows don't keep an earlier row's state.
        rl.setBackgroundColor(showContListBean.ischecked ?
                context.getResources().getColor(R.color.bg_color_white) :
                context.getResources().getColor(R.color.item_bg_checked_color));
        tv.setTextColor(showContListBean.ischecked ?
                context.getResources().getColor(R.color.item_tv_checked_color) :
                context.getResources().getColor(R.color.titel_text_color_black));
        return holder.rootView;
    }
}
