/*
 * Shows the saved pictures in a grid and switches among loading, empty and success containers.
 * Each view creation registers with the shared event bus, binds views, sets this page's empty text
 * and starts an AsyncTask. The task fetches the picture list on a worker thread and, on the main
 * thread, either shows the empty page or hands the list to the adapter. Bus string events received
 * while registered can reload the list or scroll to the top.
 */
package com.velvevex.doutubiaoqing.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;
import com.velvevex.doutubiaoqing.R;
import com.velvevex.doutubiaoqing.adapter.SavedPicAdapter;
import com.velvevex.doutubiaoqing.bean.SavePicInfo;
import com.velvevex.doutubiaoqing.config.FileConfig;
import com.velvevex.doutubiaoqing.holder.ViewHolderSingleton;
import com.velvevex.doutubiaoqing.gif.MiscUtils;

import java.util.List;

@SuppressWarnings("all")
public class PicSendFragment extends Fragment implements AdapterView.OnItemClickListener {

    @BindView(R.id.mine_gv)
    GridView gv;
    /**
     * Same codes as StateFrameLayout's LOADING, EMPTY and SUCCESS; an unknown value makes
     * showState hide all three containers.
     */
    public static final int LOADING_STATE = 1;
    public static final int EMPTY_STATE = 3;
    public static final int SUCCESS_STATE = 4;

    @BindView(R.id.fm_base_successview)
    View successView;
    @BindView(R.id.fm_base_loading)
    View loadingView;

    @BindView(R.id.fm_base_empty)
    View emptyView;

    @BindView(R.id.empty_tv)
    TextView emptyTv;
    @BindView(R.id.fragmen_base_fl)
    FrameLayout fragmenBaseFl;

    /**
     * Reassigned by every loadPics call; the task's result goes to the adapter held here when it
     * finishes.
     */
    private SavedPicAdapter picAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registers on each view creation. The override of onDestroyView() unregisters it.
        ViewHolderSingleton.getInstance().register(this);
        View view = inflater.inflate(R.layout.fragment_base, null);
        ButterKnife.bind(this, view);
        emptyTv.setText(R.string.empty_page_send_tv);
        loadPics(FileConfig.ROOT_DIR_PATH);
        return view;
    }

    public void loadPics(String dirPath) {
        // Shows loading at once; onPreExecute sets it again for reloads started straight from
        // onReloadEvent.
        showState(LOADING_STATE);
        // Begins with null data until setSavedPics receives a non-empty list.
        picAdapter = new SavedPicAdapter(getActivity(), null);
        gv.setAdapter(picAdapter);
        gv.setOnItemClickListener(this);
        new PicSendLoadTask(dirPath).execute();
    }

    /**
     * A known code leaves one container visible; e.g. EMPTY_STATE (3) shows emptyView and sets
     * loading and success to GONE.
     */
    private void showState(int state) {
        loadingView.setVisibility(
                state == LOADING_STATE ? View.VISIBLE : View.GONE
        );
        emptyView.setVisibility(
                state == EMPTY_STATE ? View.VISIBLE : View.GONE
        );
        successView.setVisibility(
                state == SUCCESS_STATE ? View.VISIBLE : View.GONE
        );

    }

    // "b" 重新加载列表，"bb" 滚动到顶部
    @Subscribe
    public void onReloadEvent(String key) {
        if ("b".equals(key)) {
            // Reuses the current adapter and grid listener instead of rebuilding them as loadPics
            // does.
            new PicSendLoadTask(FileConfig.ROOT_DIR_PATH).execute();
        }
        // Skips the scroll when the grid field holds no bound view.
        if ("bb".equals(key)&& gv !=null){
            gv.smoothScrollToPosition(0);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ViewHolderSingleton.getInstance().unregister(this);
    }


    /**
     * Inner class, so its callbacks can call showState and reach picAdapter on the enclosing
     * fragment.
     */
    class PicSendLoadTask extends AsyncTask<String, Void, List<SavePicInfo>> {
        public String dirPath;

        public PicSendLoadTask(String dirPath) {
            this.dirPath = dirPath;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showState(LOADING_STATE);
        }

        @Override
        protected List<SavePicInfo> doInBackground(String... params) {
            // Runs on a worker thread; params is empty because execute() is called without
            // arguments.
            return loadPicsInBackground(params);
        }

        @Override
        protected void onPostExecute(List<SavePicInfo> result) {
            showResult(result);
        }

        /**
         * The list comes from MiscUtils.getSavedPics with getActivity(), not from a directory path.
         */
        protected List<SavePicInfo> loadPicsInBackground(String... params) {
            return MiscUtils.getSavedPics(getActivity());
        }

        protected void showResult(List<SavePicInfo> result) {
            super.onPostExecute(result);

            // A null list or one with no elements shows the empty page; otherwise the adapter is
            // filled before the grid becomes visible.
            if (result == null || result.size() <= 0) {
                showState(EMPTY_STATE);
            } else {
                picAdapter.setSavedPics(result);
                showState(SUCCESS_STATE);
            }

        }
    }
}
