/*
 * Shows saved images in a grid and switches among loading, empty and success containers. Each view
 * creation registers with the shared event bus, binds the views, sets the empty text and starts an
 * AsyncTask. The task lists pictures under the root directory on a worker thread. Back on the main
 * thread it either shows the empty page or fills the adapter and shows the grid. Bus events that
 * arrive before onDestroyView unregisters can start a reload or scroll the grid.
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
import com.velvevex.doutubiaoqing.gif.LogUtil;
import com.velvevex.doutubiaoqing.gif.MiscUtils;

import java.util.List;

@SuppressWarnings("all")
public class PicMakeFragment extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * The values match StateFrameLayout's LOADING, EMPTY and SUCCESS codes; a value other than
     * these three hides every container in showState.
     */
    public static final int LOADING_STATE = 1;
    public static final int EMPTY_STATE = 3;
    public static final int SUCCESS_STATE = 4;

    @BindView(R.id.mine_gv)
    GridView gv;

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
     * Replaced on each loadPics call; a finishing task writes its result into whichever adapter
     * this field holds at that moment.
     */
    private SavedPicAdapter picAdapter;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.log("重复进来了");
        // Registers again on every view creation. The override of onDestroyView() below removes the
        // registration.
        ViewHolderSingleton.getInstance().register(this);
        View view = inflater.inflate(R.layout.fragment_base, null);
        ButterKnife.bind(this, view);
        emptyTv.setText(R.string.empty_page_make_tv);
        //展示已经制作完成的图片
        loadPics(FileConfig.ROOT_DIR_PATH);
        return view;
    }

    public void loadPics(String dirPath) {
        showState(LOADING_STATE);
        // Starts with null data; setSavedPics supplies the list once the task returns a non-empty
        // result.
        picAdapter = new SavedPicAdapter(getActivity(), null);
        gv.setAdapter(picAdapter);
        gv.setOnItemClickListener(this);
        // The path goes to the task's constructor, not to execute, so the background work reads the
        // dirPath field.
        new PicMakeLoadTask(dirPath).execute();
    }
    /**
     * A known code leaves exactly one container visible; e.g. SUCCESS_STATE (4) shows successView
     * and sets loading and empty to GONE.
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

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    // "a" 重新加载列表，"aa" 滚动到顶部
    @Subscribe
    public void onReloadEvent(String key) {
        if ("a".equals(key)) {
            // Reloads into the current adapter without replacing it or resetting the grid, unlike
            // loadPics.
            new PicMakeLoadTask(FileConfig.ROOT_DIR_PATH).execute();
        }
        // The null check keeps a scroll request from touching a grid field that holds no bound
        // view.
        if ("aa".equals(key) && gv != null){
            gv.smoothScrollToPosition(0);
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ViewHolderSingleton.getInstance().unregister(this);
    }
    /**
     * Inner class, so its main-thread callbacks can reach the fragment's showState and picAdapter
     * directly.
     */
    class PicMakeLoadTask extends AsyncTask<String, Void, List<SavePicInfo>> {
        public String dirPath;

        public PicMakeLoadTask(String dirPath) {
            this.dirPath = dirPath;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Needed for reloads started by onReloadEvent, which skip loadPics and its own
            // showState call.
            showState(LOADING_STATE);
        }

        @Override
        protected List<SavePicInfo> doInBackground(String... params) {
            // Runs on a worker thread and ignores params, which execute() leaves empty.
            return loadPicsInBackground(params);
        }

        @Override
        protected void onPostExecute(List<SavePicInfo> result) {
            showResult(result);
        }

        protected List<SavePicInfo> loadPicsInBackground(String... params) {
            //加载当前目录内容
            return MiscUtils.listSavedPics(dirPath);
        }

        protected void showResult(List<SavePicInfo> result) {
            super.onPostExecute(result);

            // A null or zero-length list shows the empty page; the size and isEmpty checks test
            // the same condition.
            if (result == null || result.size() <= 0 || result.isEmpty()) {
                showState(EMPTY_STATE);
            } else {
                picAdapter.setSavedPics(result);
                showState(SUCCESS_STATE);
            }

        }
    }

}
