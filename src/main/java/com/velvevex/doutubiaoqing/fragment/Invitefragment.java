/*
 * Shows the current user's invite list and switches between loading, content and empty panels.
 * onCreateView binds the views and starts loadInvites. loadInvites installs a new adapter, reads
 * the saved uid and requests the list through Api with loadCallback. Without a saved uid it falls
 * back to the empty panel.
 */
package com.velvevex.doutubiaoqing.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvevex.doutubiaoqing.R;
import com.velvevex.doutubiaoqing.adapter.InviteAdapter;
import com.velvevex.doutubiaoqing.http.Api;
import com.velvevex.doutubiaoqing.http.ResponseCallback;
import com.velvevex.doutubiaoqing.gif.SpHelper;

public class Invitefragment extends Fragment {
    @BindView(R.id.invite_lv)
    ListView lv;
    @BindView(R.id.fm_base_loading)
    View loadingView;
    @BindView(R.id.fm_base_empty)
    View emptyView;
    @BindView(R.id.empty_tv)
    TextView emptyTv;

    /**
     * Panel states used by updateState. Only these three values show a panel, and any other value
     * hides all three.
     */
    public static final int STATE_EMPTY = 3;
    public static final int STATE_LOADING = 1;
    public static final int STATE_CONTENT = 4;

    InviteAdapter adapter;

    ResponseCallback<String> loadCallback = new InviteDataCallback(this);


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_invite, null);
        ButterKnife.bind(this, view);
        emptyTv.setText(R.string.empty_page_Invite_tv);
        updateState(STATE_EMPTY);
        loadInvites();

        return view;
    }

    public void loadInvites() {
        updateState(STATE_LOADING);
        // Each call replaces the list's adapter with a new one built with null data, before any
        // request is made.
        adapter = new InviteAdapter(getActivity(),null);
        lv.setAdapter(adapter);
        String uid = SpHelper.getString2(getActivity(), "uid");
        if (uid != null) {
            Api.getInviteList(getActivity(), uid, loadCallback);
        } else {
            updateState(STATE_EMPTY);
        }


    }

    void updateState(int state) {
        // Each panel is visible only for its own state, so exactly one panel shows for each of the
        // three known states.
        loadingView.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
        lv.setVisibility(state == STATE_CONTENT ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(state == STATE_EMPTY ? View.VISIBLE : View.GONE);
    }

}
