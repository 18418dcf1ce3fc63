/*
 * Shows picture categories from a single Api.getPicTypes request with no paging. The response
 * comes back through dataCallback into handleResponse, which parses ClassifyInfo items into
 * classifyList and hands that list to the adapter. A pull-down removes the one disk cache entry
 * "ClassifyInfoCacheJson" and sets needClear, so the next successful response replaces the rows
 * instead of adding to them. An ad banner is created when "isopenad" is set.
 */
package com.velvevex.doutubiaoqing.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobads.AdView;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvevex.doutubiaoqing.R;
import com.velvevex.doutubiaoqing.adapter.ClassifyAdapter;
import com.velvevex.doutubiaoqing.bean.ClassifyInfo;
import com.velvevex.doutubiaoqing.gif.AdViewUtils;
import com.velvevex.doutubiaoqing.gif.AppUtils;
import com.velvevex.doutubiaoqing.gif.SpHelper;
import com.velvevex.doutubiaoqing.http.Api;
import com.velvevex.doutubiaoqing.http.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses the single-callback refresh listener, so only onRefresh is implemented.
 */
public class ClassifyActivity extends Activity implements PullToRefreshBase.OnRefreshListener<ListView> {

    @BindView(R.id.title_letf)
    TextView titleLetf;
    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.pulltorefreshlistview)
    PullToRefreshListView mPullToRefreshListView;

    /**
     * Only read here; while false, each pull-down rebuilds the ad.
     */
    boolean adShown = false;

    /**
     * Loaded from SpHelper once, on the first initAd call.
     */
    private Boolean isVip = null;

    /**
     * Given to the adapter at creation and passed again through setClassifies after each response.
     */
    List<ClassifyInfo> classifyList = new ArrayList<>();
    private ClassifyAdapter adapter;

    Handler handler = new Handler();

    /**
     * Holds this activity so it can call the package-private handleResponse.
     */
    ResponseCallback<String> dataCallback = new ClassifyListCallback(this);

    @BindView(R.id.adrl)
    RelativeLayout adrl;

    /**
     * Set by a pull-down and cleared by the first response that isn't "null".
     */
    private boolean needClear;

    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classify);
        ButterKnife.bind(this);
        // Unlike BaseActivity, the ad is set up before the first data request.
        initAd();
        initList();
    }

    private void initAd() {
        if (isVip == null)
            isVip = SpHelper.getBoolean2(this,"isvip");
        // When ads are off, any earlier banner is left as it is.
        if (!SpHelper.getBoolean2(this,"isopenad")) return;
        // Destroying the old banner first keeps at most one AdView held across repeated calls.
        if (adView != null) adView.destroy();
        adView = AdViewUtils.createAdView(ClassifyActivity.this, adrl, new ClassifyActivityAdListener(this));

    }

    private void initList() {
        initTitle();
        adapter = new ClassifyAdapter(this,classifyList);
        mPullToRefreshListView.setAdapter(adapter);
        // The request goes out before the refresh listener is attached.
        loadPage();
        mPullToRefreshListView.setOnRefreshListener(this);
    }

    private void initTitle() {
        titleLetf.setText(R.string.title_back);
        titleCenter.setText(R.string.title_classify);
        titleRight.setVisibility(View.GONE);
        // Double-tapping the title scrolls the list back to the top.
        titleCenter.setOnTouchListener(new DoubleTapListener());
    }

    /**
     * Second ACTION_DOWN within 500 ms of the first scrolls to the top. The state resets after
     * every second tap, so taps 700 ms apart only start the next pair.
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
                        if (mPullToRefreshListView != null)
                            mPullToRefreshListView.getRefreshableView().smoothScrollToPosition(0);
                    }
                    tapCount = 0;
                    firstTapTime = 0;
                    secondTapTime = 0;
                }
            }
            // Consumes every touch event on the title view.
            return true;
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (!adShown) initAd();
        clearCache();
        // Old rows stay visible until a response arrives.
        needClear = true;
        loadPage();
    }

    private void clearCache() {
        // Only this one key is removed; there are no per-page entries here.
        com.yolanda.nohttp.cache.DiskCacheStore.INSTANCE.remove("ClassifyInfoCacheJson");
    }

    private void loadPage() {
        Api.getInstance().getPicTypes(this, dataCallback);
    }

    void handleResponse(String result) {
        // The literal "null" response leaves the current rows and just stops the spinner.
        if (result.equals("null")) {
            AppUtils.showToast("没有更多的数据了", false);
            mPullToRefreshListView.onRefreshComplete();
        } else {
            if (needClear){
                classifyList.clear();
                needClear = false;
            }
            List<ClassifyInfo> list = new Gson().fromJson(result, new ClassifyListTypeToken().getType());
            classifyList.addAll(list);
            // The adapter receives the same list object it already holds.
            adapter.setClassifies(classifyList);
            mPullToRefreshListView.onRefreshComplete();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The ad is the only thing released; this activity never registers with the
        // ViewHolderSingleton bus.
        if (adView != null) adView.destroy();
    }

    @OnClick({R.id.title_letf})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.title_letf:
                finish();
                break;
        }
    }
}
