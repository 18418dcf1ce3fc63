/*
 * Shows GIF pictures in a pull-to-refresh grid with two tabs, new and hot. Each tab has its own
 * list, page counter and stored count of cached pages. requestPage raises the current tab's
 * counter and asks the Api for that page with the tab's own callback. onDataLoaded appends the
 * parsed page to that tab's list and records the highest page fetched under the tab's cache key.
 * Pull-down deletes those cached pages and starts again at page 1, while pull-up fetches the next
 * page. One adapter is given the list of the tab being shown. Taps open a popup or a VIP dialog.
 */
package com.velvevex.doutubiaoqing.ui;

import android.app.Activity;
import android.os.Bundle;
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
import com.velvevex.doutubiaoqing.holder.ViewHolderSingleton;
import com.velvevex.doutubiaoqing.http.Api;
import com.velvevex.doutubiaoqing.http.ResponseCallback;
import com.velvevex.doutubiaoqing.gif.AdViewUtils;
import com.velvevex.doutubiaoqing.gif.AppUtils;
import com.velvevex.doutubiaoqing.gif.MiscUtils;
import com.velvevex.doutubiaoqing.gif.SpHelper;

import java.util.ArrayList;
import java.util.List;

public class GifPicActivity extends Activity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<GridView> {


    /**
     * These values set currentType and are also sent to the Api as the active argument of each
     * request.
     */
    public static final int TYPE_NEW = 1;
    public static final int TYPE_HOT = 2;

    @BindView(R.id.pulltorefreshgridview)
    PullToRefreshGridView mPullToRefreshGridView;
    @BindView(R.id.title_letf)
    TextView titleLetf;
    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.gif_pic_new_tv)
    TextView gifPicNewTv;
    @BindView(R.id.gif_pic_new_view)
    View gifPicNewView;
    @BindView(R.id.gif_pic_new_ll)
    RelativeLayout gifPicNewLl;
    @BindView(R.id.gif_pic_hot_tv)
    TextView gifPicHotTv;
    @BindView(R.id.gif_pic_hot_view)
    View gifPicHotView;
    @BindView(R.id.gif_pic_hot_ll)
    RelativeLayout gifPicHotLl;
    @BindView(R.id.adrl)
    RelativeLayout adrl;
    private PicGridAdapter picAdapter;
    private AdView adView;
    /**
     * Both lists only grow by appending pages; the adapter is given one of them at a time.
     */
    List<PicInfo> newPics = new ArrayList<>();
    List<PicInfo> hotPics = new ArrayList<>();
    boolean adShown = false;
    /**
     * Holds the last page requested, 0 before any request; requestPage increments it first, so the
     * first request is for page 1.
     */
    private int newPage = 0;
    private int hotPage = 0;
    int pageSize = 60;
    int currentType = TYPE_NEW;
    /**
     * A Boolean, so null means not yet read; initAd reads it once, while onItemClick reads the
     * flag fresh on every tap.
     */
    private Boolean isVip = null;
    boolean refreshing = false;
    /**
     * Used both as the SpHelper key for the count of cached pages and as the prefix of the disk
     * cache keys, one per page.
     */
    private String newCacheKey;
    private int newCachedPage = 0;
    private String hotCacheKey;
    private int hotCachedPage = 0;
    private PopupWindow popupWindow;
    /**
     * One callback per tab, so each reply is filed under the tab it was requested for even after
     * the user switches tabs.
     */
    ResponseCallback<String> dataCallback = new GifPicResultCallback(this, TYPE_NEW);
    ResponseCallback<String> hotDataCallback = new GifPicResultCallback(this, TYPE_HOT);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy.
        ViewHolderSingleton.getInstance().register(this);
        setContentView(R.layout.activity_gif_pic);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        titleLetf.setText(R.string.title_back);
        titleCenter.setText(R.string.title_gif);
        titleRight.setVisibility(View.GONE);
        titleCenter.setOnTouchListener(new GifDoubleTapListener());
        // switchTab only changes colours and underlines; the active tab itself is set by
        // currentType on the next line.
        switchTab(true);
        currentType = TYPE_NEW;
        picAdapter = new PicGridAdapter(this, newPics);
        mPullToRefreshGridView.setAdapter(picAdapter);
        mPullToRefreshGridView.setOnRefreshListener(this);
        mPullToRefreshGridView.setOnItemClickListener(this);
        newCacheKey = "CommonCacheJson1-11";
        hotCacheKey = "CommonCacheJson2-11";
        // The stored counts are read before the first request, since the reply to it is compared
        // with them.
        newCachedPage = SpHelper.getInt2(this, newCacheKey);
        hotCachedPage = SpHelper.getInt2(this, hotCacheKey);
        resetPaging();
        initAd();
    }

    private void initAd() {
        if (isVip == null) {
            isVip = SpHelper.getBoolean2(this, "isvip");
        }
        if (SpHelper.getBoolean2(this, "isopenad")) {
            adView = AdViewUtils.createAdView(this, adrl, new GifPicAdListener(this));
        }
    }

    private void resetPaging() {
        newPage = 0;
        hotPage = 0;
        // Only the current tab is fetched; the other tab loads when it is first opened and its
        // list is empty.
        requestPage();
    }

    @OnClick(value = {R.id.title_letf, R.id.gif_pic_new_ll, R.id.gif_pic_hot_ll})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_letf:
                finish();
                break;
            case R.id.gif_pic_new_ll:
                switchTab(true);
                currentType = TYPE_NEW;
                picAdapter.setPicInfos(newPics);
                // Only an empty tab triggers a fetch, with its counter reset so the request is for
                // page 1; switching back to a filled tab just shows its list again.
                if (newPics.isEmpty()) {
                    newPage = 0;
                    requestPage();
                }
                break;
            case R.id.gif_pic_hot_ll:
                switchTab(false);
                currentType = TYPE_HOT;
                picAdapter.setPicInfos(hotPics);
                if (hotPics.isEmpty()) {
                    hotPage = 0;
                    requestPage();
                }
                break;
            default:
                break;
        }
    }

    private void switchTab(boolean isNew) {
        // The selected tab gets the gif colour and a visible underline. The other tab turns black,
        // and its underline becomes invisible but keeps its space.
        int newColor = getResources().getColor(isNew ? R.color.gif_text_color : R.color.titel_text_color_black);
        int hotColor = getResources().getColor(!isNew ? R.color.gif_text_color : R.color.titel_text_color_black);
        gifPicNewTv.setTextColor(newColor);
        gifPicHotTv.setTextColor(hotColor);
        gifPicNewView.setVisibility(isNew ? View.VISIBLE : View.INVISIBLE);
        gifPicHotView.setVisibility(!isNew ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PicInfo pic;
        // position is read from the current tab's list, the same list onClick gave the adapter.
        if (currentType == TYPE_NEW) {
            pic = newPics.get(position);
        } else {
            pic = hotPics.get(position);
        }
        // A picture marked isVip 1 opens the font style dialog unless the stored "isvip" flag is
        // true; otherwise the popup is shown.
        if (pic.isVip == 1 && !SpHelper.getBoolean2(this, "isvip")) {
            MiscUtils.launchActivity(this, FontStyleDialogActivity.class);
        } else {
            showPopup(view, pic);
        }
    }

    private void showPopup(View v, PicInfo picInfo) {
        // Kept in a field so onStart can dismiss it when the activity becomes visible again.
        popupWindow = new PopActivity(this, picInfo);
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        // Only the current tab is reset. For example, with newCachedPage 3, the disk keys for
        // pages 1 to 3 are removed, the stored count becomes 0, and requestPage asks for page 1.
        if (currentType == TYPE_NEW) {
            clearCache(newCacheKey, newCachedPage);
            newCachedPage = 0;
            newPage = 0;
        } else {
            clearCache(hotCacheKey, hotCachedPage);
            hotCachedPage = 0;
            hotPage = 0;
        }
        refreshing = true;
        requestPage();
    }

    /**
     * Pages start at 1. For cachedPage 3, the keys cacheKey+"1", cacheKey+"2" and cacheKey+"3" are
     * processed, then the stored count goes back to 0. A count of 0 does nothing.
     */
    private void clearCache(String cacheKey, int cachedPage) {
        if (cachedPage != 0) { //有缓存
            for (int i = 1; i <= cachedPage; i++) { //页从1开始
                com.yolanda.nohttp.cache.DiskCacheStore.INSTANCE.remove(cacheKey + i);
            }
            SpHelper.put(this, cacheKey, 0);
        }

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        requestPage();
    }

    /**
     * The counter is raised before the call. For example, hotPage 2 sends a request for page 3 of
     * 60 pictures with active 2.
     */
    private void requestPage() {
        Api api = Api.getInstance();
        int active;
        int page;
        if (currentType == TYPE_NEW) {
            active = TYPE_NEW;
            page = ++newPage;
        } else {
            active = TYPE_HOT;
            page = ++hotPage;
        }
        // The callback must match the tab, because onDataLoaded uses the type it carries to pick
        // the list and cache key.
        api.getFilteredPicList(this, pageSize, page, active, -1, 1, active == TYPE_NEW ? dataCallback : hotDataCallback);
    }


    /**
     * The text "null" marks the end of the data. Otherwise the stored cached-page count is raised
     * only when this page is beyond it, so re-fetched pages never lower it. type is the tab the
     * request was made for, which the user may have left since.
     */
    void onDataLoaded(int type, String response) {
        if (response.equals("null")) {
            AppUtils.showToast("没有更多数据了", true);
            // The refresh indicator is stopped on this path too, or the grid would keep showing
            // it.
            mPullToRefreshGridView.onRefreshComplete();
        } else {
            //本页缓存
            if (type == TYPE_NEW) {
                // The reply is compared with the tab's current counter. With newCachedPage 2 and
                // newPage 3, the stored count becomes 3. After a pull-down, newCachedPage is 0 and
                // newPage is 1, so the count becomes 1.
                if (newCachedPage < newPage) {
                    SpHelper.put(this, newCacheKey, newPage);
                    newCachedPage = newPage;
                }
            } else {
                if (hotCachedPage < hotPage) {
                    SpHelper.put(this, hotCacheKey, hotPage);
                    hotCachedPage = hotPage;
                }
            }
            // The page is appended to its tab's list; the adapter holds the current tab's list, so
            // notifyDataSetChanged is enough to show it.
            List<PicInfo> pics = new Gson().fromJson(response, new GifPicListTypeToken().getType());
            if (type == TYPE_NEW) {
                newPics.addAll(pics);
            } else {
                hotPics.addAll(pics);
            }
            picAdapter.notifyDataSetChanged();
            mPullToRefreshGridView.onRefreshComplete();
        }
    }

    /**
     * Delivered through an Otto bus subscription, and only the exact text "Refresh" acts. The grid
     * is redrawn, and any ad is destroyed with its container hidden.
     */
    @com.squareup.otto.Subscribe
    public void onRefreshEvent(String msg) {
        if ("Refresh".equals(msg)) {
            if (picAdapter != null) {
                picAdapter.notifyDataSetChanged();
            }
            if (adView != null) {
                adView.destroy();
                adrl.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
        // Matches the register call made in onCreate.
        ViewHolderSingleton.getInstance().unregister(this);
    }

    /**
     * Works like the title double tap in ClassifyActivity2. Two downs within 500 ms smoothly
     * scroll the grid to its first item, and every second down resets the counters.
     */
    class GifDoubleTapListener implements View.OnTouchListener {

        int tapCount;
        long firstTapTime;
        long secondTapTime;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                tapCount++;
                if (tapCount == 1) {
                    firstTapTime = System.currentTimeMillis();
                } else if (tapCount == 2) {
                    secondTapTime = System.currentTimeMillis();
                    if (secondTapTime - firstTapTime < 500) {
                        // The grid field is nulled by unbind, so the check stops a late touch from
                        // failing.
                        if (mPullToRefreshGridView != null) {
                            mPullToRefreshGridView.getRefreshableView().smoothScrollToPosition(0);
                        }
                    }
                    tapCount = 0;
                    firstTapTime = 0;
                    secondTapTime = 0;
                }
            }
            return true;
        }

    }
}
