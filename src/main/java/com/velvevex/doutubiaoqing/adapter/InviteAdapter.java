package com.velvevex.doutubiaoqing.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.b.c_2;
import com.bumptech.glide.m;
import com.velvevex.doutubiaoqing.R;
import com.velvevex.doutubiaoqing.holder.ViewHolder;
import com.velvevex.doutubiaoqing.bean.InviteInfo;

import java.util.List;

public class InviteAdapter extends BaseAdapter{


    private Context context;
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
        // A null list gives zero rows instead of throwing.
        return this.invites == null ? 0 : this.invites.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are not exposed through getItem or getItemId; callers read the list they passed in.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.obtain(convertView, context, R.layout.item_invite_lv);
        // This must run before iv, tv and timeTv are used below, or they still point at the
        // previous row's views.
        ButterKnife.bind(this, holder.rootView);
        InviteInfo inviteInfo = invites.get(pos);
        // The image request ends on iv, which holds this row's view only after the bind above.
        m.c(context)
                .a(inviteInfo.headImag)
                .a(c_2.SOURCE)
                .e()
                .d(R.mipmap.inviteiheadiamg)
                .j(R.mipmap.inviteiheadiamg)
                .a(new a.a.a.a.d(context))
                .f()
                .a(iv);
        // A null name or time leaves whatever text the recycled row already showed.
        if (inviteInfo.userName!=null){
            tv.setText(inviteInfo.userName);
        }
        if (inviteInfo.inviteTime!=null){
            timeTv.setText(inviteInfo.inviteTime);
        }

        return holder.rootView;
    }
}
