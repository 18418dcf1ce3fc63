/*
 * Pages through pictures from Api.getFilteredPicList. Each response reaches handleResponse through
 * dataCallback, which appends the parsed items to picList for the grid adapter and records the
 * highest page loaded under cacheKey in SpHelper. A pull-down deletes that many per-page disk
 * cache entries, resets to page 1 and replaces the list. An ad banner is created when "isopenad"
 * is set. A "Refresh" string posted on the ViewHolderSingleton bus redraws the grid and removes
 * the banner.
 */
package com.velvevex.doutubiaoqing.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobads.AdView;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.velvevex.doutubiaoqing.R;
import com.velvevex.doutubiaoqing.adapter.PicGridAdapter;
import com.velvevex.doutubiaoqing.bean.PicInfo;
import com.velvevex.doutubiaoqing.gif.AdViewUtils;
import com.velvevex.doutubiaoqing.gif.AppUtils;
import com.velvevex.doutubiaoqing.gif.MiscUtils;
import com.velvevex.doutubiaoqing.gif.SpHelper;
import com.velvevex.doutubiaoqing.holder.ViewHolderSingleton;
import com.velvevex.doutubiaoqing.http.Api;
import com.velvevex.doutubiaoqing.http.ResponseCallback;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared paged picture grid. Subclasses must set picType, categoryId and isGif in initViews.
 * onCreate runs initTitle (and with it initData), then initViews, then initList, which builds the
 * cache key and first request from those fields.
 */
public abstract class BaseActivity extends Activity implements AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener2<GridView> {

    public static final int NO_VALUE = -1;

    @BindView(R.id.title_letf)
    TextView titleLetf;
    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.pulltorefreshgridview)
    public PullToRefreshGridView mPullToRefreshGridView;

    Handler handler = new Handler();
    /**
     * The adapter is given this same list, so handleResponse mutates it and then calls
     * notifyDataSetChanged; onItemClick indexes it by grid position.
     */
    List<PicInfo> picList = new ArrayList<>();

    /**
     * Only read in this class; while it stays false, onResume and every pull-down rebuild the ad.
     */
    boolean adShown = false;

    //开始请求的页数
    private int page = 0;

    //每页多少张图
    private int pageSize = 60;

    //是否是会员
    private Boolean isVip = null;

    //是否是在刷新数据
    boolean refreshing = false;

    //缓存的页数
    private int cachedPages = 0;

    private PicGridAdapter adapter;

    /**
     * picType, categoryId and isGif are filled by the subclass in initViews; they become request
     * filters and parts of cacheKey.
     */
    int picType;

    int categoryId;

    int isGif;

    /**
     * Example: picType 2, categoryId 15 and isGif 1 give "CommonCacheJson2151", and clearCache
     * removes "CommonCacheJson21511", "CommonCacheJson21512" and so on.
     */
    private String cacheKey;

    @BindView(R.id.adrl)
    RelativeLayout adrl;
    private AdView adView;
    private boolean adOpen = false;

    /**
     * Handed to every loadPage request; it holds this activity, and handleResponse is
     * package-private so it can be reached from it.
     */
    ResponseCallback<String> dataCallback = new BaseActivityRequestCallback(BaseActivity.this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy.
        ViewHolderSingleton.getInstance().register(this);
        setContentView(R.layout.activity_new);
        ButterKnife.bind(this);
        // Order matters. initTitle triggers initData, and initList reads the fields initViews fills.
        initTitle();
        initViews();
        initList();
    }

    /**
     * adOpen is re-read on every call. Any existing banner is destroyed before a new one is made,
     * so repeated calls from onResume and pull-down leave at most one AdView held here.
     */
    private void initAd() {
        if (isVip == null)
            isVip = SpHelper.getBoolean2(this, "isvip");
        adOpen = SpHelper.getBoolean2(this, "isopenad");
        if (adOpen) {
            if (adView != null) adView.destroy();
            adView = AdViewUtils.createAdView(BaseActivity.this, adrl, new BaseActivityAdListener(this));
        }
    }

    /**
     * Must run after initViews, because cacheKey and the first request both read the subclass
     * filter fields.
     */
    private void initList() {
        cacheKey = "CommonCacheJson" + picType + categoryId + isGif;
        // Highest page number recorded for this key in an earlier session, so a later pull-down
        // can clear those entries.
        cachedPages = SpHelper.getInt2(this,cacheKey);
        adapter = new PicGridAdapter(BaseActivity.this, picList);
        mPullToRefreshGridView.setAdapter(adapter);
        mPullToRefreshGridView.setOnRefreshListener(this);
        mPullToRefreshGridView.setOnItemClickListener(this);
        // page is set before the request so handleResponse compares cachedPages against 1 for the
        // first response.
        page = 1;
        loadPage(page);
        initAd();
    }

    private void initTitle() {
        titleLetf.setText(R.string.title_back);
        titleRight.setVisibility(View.GONE);
        titleCenter.setOnTouchListener(new DoubleTapListener());
        // initData runs here, before onCreate reaches initViews.
        initData();
    }


    protected abstract void initViews();

    public abstract void initData();

    @OnClick({R.id.title_letf})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_letf:
                finish();
                break;
        }
    }

    /**
     * Counts ACTION_DOWN events. After the second one, state always resets, so taps come in pairs.
     * Example: downs at 1000 ms and 1400 ms differ by 400 < 500 and scroll the grid to the top;
     * downs at 1000 ms and 1700 ms only reset the count.
     */
    class DoubleTapListener implements View.OnTouchListener {

        int tapCount;
        long firstTapTime;
        long secondTapTime;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                ++tapCount;
                if (tapCount == 1) {
                    firstTapTime = System.currentTimeMillis();
                } else if (tapCount == 2) {
                    secondTapTime = System.currentTimeMillis();
                    if (secondTapTime - firstTapTime < 500) {
                        // 双击事件
                        if (mPullToRefreshGridView != null)
                            mPullToRefreshGridView.getRefreshableView().smoothScrollToPosition(0);
                    }
                    tapCount = 0;
                    firstTapTime = 0;
                    secondTapTime = 0;
                }
            }
            // Consuming every event keeps the title view's own touch handling from running.
            return true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        if (!adShown) initAd();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PicInfo picInfo = picList.get(position);
        // The vip flag is read from SpHelper at each click rather than from the cached isVip, so a
        // change in membership takes effect immediately; vip items for non-members open
        // FontStyleDialogActivity instead of the popup.
        if (picInfo.isVip == 1 && !SpHelper.getBoolean2(this,"isvip")) {
            MiscUtils.launchActivity(BaseActivity.this, FontStyleDialogActivity.class);
        } else
            showPopup(view, picInfo);
    }

    private PopupWindow popup;

    private void showPopup(View view, PicInfo info) {
        // The reference is kept so onStart can dismiss the popup.
        popup = new PopActivity(this, info);
        popup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Closes a popup still showing when the activity becomes visible again.
        if (popup != null)
            popup.dismiss();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        if (!adShown) initAd();
        // Old items stay on screen until a response arrives; refreshing tells handleResponse to
        // clear them only then.
        clearCache();
        page = 1;
        refreshing = true;
        loadPage(page);
    }

    /**
     * Example: cachedPages 3 removes cacheKey+"1", cacheKey+"2" and cacheKey+"3", then stores 0.
     * With 0, nothing is removed or written.
     */
    private void clearCache() {
        if (cachedPages != 0){
            for (int i = 1; i <= cachedPages; i++) {
                com.yolanda.nohttp.cache.DiskCacheStore.INSTANCE.remove(cacheKey + i);
            }
            cachedPages = 0;
            SpHelper.put(this, cacheKey, cachedPages);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        // page is advanced before the request, and handleResponse reads this field.
        page++;
        loadPage(page);
    }

    private void loadPage(int page) {
        Api.getInstance().getFilteredPicList(this, pageSize, page, picType, categoryId, isGif, dataCallback);
    }

    /**
     * The literal text "null" means no more data: a toast is shown and the refresh spinner stops,
     * leaving the list unchanged.
     */
    void handleResponse(String result) {
        if (result.equals("null")) {
            AppUtils.showToast("没有更多数据了", true);
            mPullToRefreshGridView.onRefreshComplete();
        } else {
            // Only grows: with cachedPages 2, a response for page 3 stores 3; right after a
            // pull-down cleared it to 0, page 1 stores 1.
            if (cachedPages < page){
                SpHelper.put(this, cacheKey, page);
                cachedPages = page;
            }
            if (refreshing) {
                picList.clear();
                refreshing = false;
            }
            // The Gson type token turns the JSON array into a List<PicInfo>, which is appended
            // after any clearing above.
            List<PicInfo> list = new Gson().fromJson(result, new PicInfoListTypeToken().getType());
            picList.addAll(list);
            adapter.notifyDataSetChanged();
            mPullToRefreshGridView.onRefreshComplete();
        }
    }

    /**
     * Received through the ViewHolderSingleton bus this activity registered with in onCreate;
     * strings other than "Refresh" are ignored.
     */
    @com.squareup.otto.Subscribe
    public void onRefreshEvent(String msg) {
        if ("Refresh".equals(msg)) {
            if (adapter != null)
                adapter.notifyDataSetChanged();
            if (adView != null) {
                adView.destroy();
                adrl.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) adView.destroy();
        // Matches the register call in onCreate.
        ViewHolderSingleton.getInstance().unregister(this);
    }
}
