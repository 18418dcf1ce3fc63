/*
 * Feeds a RecyclerView grid of picture thumbnails and handles taps on them. Each bound row stores
 * its MyVH as the item view's tag and uses this adapter as its click listener. onClick reads the
 * holder back and picks the PicInfo. It then shows a PopActivity popup anchored at the bottom, or,
 * for member-only pictures when the stored isvip flag is false, launches FontStyleDialogActivity
 * instead.
 */
package com.velvevex.doutubiaoqing.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvevex.doutubiaoqing.R;
import com.velvevex.doutubiaoqing.bean.PicInfo;
import com.velvevex.doutubiaoqing.gif.ImageLoader;
import com.velvevex.doutubiaoqing.gif.MiscUtils;
import com.velvevex.doutubiaoqing.gif.SpHelper;
import com.velvevex.doutubiaoqing.ui.FontStyleDialogActivity;
import com.velvevex.doutubiaoqing.ui.PopActivity;

import java.util.List;

public class MainRecyAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private List<PicInfo> picInfos;
    private Context context;
    /**
     * The popup from the latest tap, replaced on each tap and exposed through getPopup; null
     * before the first tap.
     */
    private PopupWindow popup;


    public MainRecyAdapter(Context context, List<PicInfo> picInfos) {
        this.context = context;
        this.picInfos = picInfos;
    }

    public void setPicInfos(List<PicInfo> picInfos) {
        this.picInfos = picInfos;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root layout params in item_gv3 are not applied.
        View view = View.inflate(parent.getContext(), R.layout.item_gv3, null);

        return new MyVH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The tag lets the shared onClick recover which holder was tapped without a listener
        // object per row.
        holder.itemView.setTag(holder);
        holder.itemView.setOnClickListener(this);
        PicInfo picInfo = picInfos.get(position);
        // Loads showIndexPic into the thumbnail with a corner radius of 10; the gif badge is set
        // in both cases so recycled rows drop a stale badge.
        ImageLoader.loadRounded(picInfo.showIndexPic, ((MyVH) holder).iv, 10);
        ((MyVH) holder).gifTv.setVisibility(picInfo.isGif == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return this.picInfos == null ? 0 : this.picInfos.size();
    }

    @Override
    public void onClick(View v) {
        MyVH viewHolder = ((MyVH) v.getTag());
        int pos = viewHolder.getLayoutPosition();

        // The value from getLayoutPosition() is reduced by 2 before indexing. For example, 5 selects
        // picInfos.get(3). A value below 2 makes get throw IndexOutOfBoundsException.
        PicInfo picInfo = picInfos.get(pos-2);
        // An isVip of 1 marks a member-only picture, and the isvip preference then decides between
        // the popup and the dialog activity.
        if (picInfo.isVip==1){//开了会员才能看的
            if (SpHelper.getBoolean2(context,"isvip")){
                showPopup(v,picInfo);
            }else {
                MiscUtils.launchActivity(context, FontStyleDialogActivity.class);

            }
        }else {
            showPopup(v, picInfo);
        }

    }

    /**
     * 弹出popupwindow
     * @param v
     * @param picInfo
     */
    private void showPopup(View v, PicInfo picInfo) {
        popup = new PopActivity(context, picInfo);
        popup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    public PopupWindow getPopup() {
        return popup;
    }

    /**
     * Holder whose three fields ButterKnife fills from the item view at construction, so they are
     * ready by onBindViewHolder.
     */
    public static class MyVH extends RecyclerView.ViewHolder {

        @BindView(R.id.item_gv_isgif_tv)
        TextView gifTv;
        @BindView(R.id.item_gv_iv)
        ImageView iv;
        @BindView(R.id.item_gv_tv)
        TextView tv;

        public MyVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
