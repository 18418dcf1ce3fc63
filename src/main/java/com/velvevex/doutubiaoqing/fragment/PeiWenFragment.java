/*
 * Shows a list of text items passed in the arguments under "peiwen" and treats it as a single
 * choice. Tapping a row marks that item checked, clears every other item, posts the item's text on
 * the shared event bus in a ColorEvent, and redraws. The adapter and the click handler share one
 * list object, so flag changes appear on notifyDataSetChanged().
 */
package com.velvevex.doutubiaoqing.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvevex.doutubiaoqing.R;
import com.velvevex.doutubiaoqing.adapter.PeiWenAdapter;
import com.velvevex.doutubiaoqing.bean.ColorEvent;
import com.velvevex.doutubiaoqing.bean.ShowContListBean;
import com.velvevex.doutubiaoqing.holder.ViewHolderSingleton;

import java.util.List;

public class PeiWenFragment extends Fragment implements AdapterView.OnItemClickListener {
    @BindView(R.id.hotpeiwen_lv)
    ListView lv;
    private PeiWenAdapter adapter;
    private List<ShowContListBean> contentList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hotpeimen, null);
        ButterKnife.bind(this, view);
        // The arguments must hold a Serializable list under this key; the cast is unchecked, so a
        // wrong element type fails only when an item is read.
        contentList = (List<ShowContListBean>) getArguments().getSerializable("peiwen");
        adapter = new PeiWenAdapter(contentList, getActivity());
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectItem(position);

    }

    private void selectItem(int position) {
        // Set first, then the loop clears the rest, leaving exactly one item checked; e.g. tapping
        // position 2 of 4 clears items 0, 1 and 3.
        contentList.get(position).ischecked = true;
        for (int i = 0; i < contentList.size(); i++) {
            if (i != position) {
                contentList.get(i).ischecked = false;
            }
        }
        // Posted before the redraw; subscribers receive the chosen item's showContent.
        ViewHolderSingleton.getInstance().post(new ColorEvent(0, 0, contentList.get(position).showContent));
        adapter.notifyDataSetChanged();
    }
}
