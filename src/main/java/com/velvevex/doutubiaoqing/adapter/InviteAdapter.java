/*
 * Lists invitation entries, each row showing a circular-cropped avatar loaded by Glide plus the
 * invitee name and invite time. getView obtains a recycled or new row, then ButterKnife binds that
 * row's views into this adapter's own fields. As a result, iv, tv and timeTv point at whichever
 * row is being bound and only describe that row within the call.
 */
package com.velvevex.doutubiaoqing.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.velvevex.doutubiaoqing.R;
import com.velvevex.doutubiaoqing.holder.ViewHolder;
import com.velvevex.doutubiaoqing.bean.InviteInfo;

import java.util.List;

public class InviteAdapter extends BaseAdapter{


    private Context context;
    /**
     * When null, getCount reports zero rows.
     */
    private List<InviteInfo> invites;

    @BindView(R.id.item_invite_iv)
    ImageView iv;
    @BindView(R.id.item_invite_tv)
    TextView tv;
    @BindView(R.id.item_invite_tv_tiem)
    TextView timeTv;
    int position=0;

    public InviteAdapter(Context context, List<InviteInfo> invites) {
        this.context = context;
        this.invites = invites;
    }

    public void setInvites(List<InviteInfo> invites) {
        this.invites = invites;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.invites == null ? 0 : this.invites.size();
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
        ViewHolder holder = ViewHolder.obtain(convertView, context, R.layout.item_invite_lv);
        // Binding must come before the Glide and setText calls below, because they read the fields
        // that this call repoints to the current row's views.
        ButterKnife.bind(this, holder.rootView);
        InviteInfo inviteInfo = invites.get(pos);
        // The same placeholder mipmap shows while loading and on failure; SOURCE caches the
        // original download on disk rather than the cropped result.
        Glide.with(context)
                .load(inviteInfo.headImag)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .centerCrop()
                .placeholder(R.mipmap.inviteiheadiamg)
                .error(R.mipmap.inviteiheadiamg)
                .bitmapTransform(new jp.wasabeef.glide.transformations.CropCircleTransformation(context))
                .crossFade()
                .into(iv);
        // A null name or time clears the text the recycled row showed.
        if (inviteInfo.userName!=null){
            tv.setText(inviteInfo.userName);
        }else {
            tv.setText("");
        }
        if (inviteInfo.inviteTime!=null){
            timeTv.setText(inviteInfo.inviteTime);
        }else {
            timeTv.setText("");
        }

        return holder.rootView;
    }
}
