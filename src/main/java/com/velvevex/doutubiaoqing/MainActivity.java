/*
 * Drives the app's home screen. onCreate binds the views, creates the share API, loads an optional
 * banner ad, sets up the grid and requests page 1, then checks for an update, asks the server for
 * ad settings and registers the device. Server responses come back through callback objects;
 * handleResult() parses a page into picList and stops the refresh and load-more spinners. Login
 * state, uid, token, the ad switch and the highest fetched page are all read through SpHelper. The
 * stored highest page tells clearPageCache() how many disk-cache entries to remove.
 */
package com.velvevex.doutubiaoqing;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobads.AdView;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velvevex.doutubiaoqing.adapter.MainRecyAdapter;
import com.velvevex.doutubiaoqing.http.Api;
import com.velvevex.doutubiaoqing.http.ResponseCallback;
import com.velvevex.doutubiaoqing.holder.ViewHolderSingleton;
import com.velvevex.doutubiaoqing.bean.PicInfo;
import com.velvevex.doutubiaoqing.gif.AdViewUtils;
import com.velvevex.doutubiaoqing.gif.AppUtils;
import com.velvevex.doutubiaoqing.gif.MiscUtils;
import com.velvevex.doutubiaoqing.gif.SpHelper;
import com.velvevex.doutubiaoqing.gif.VersionChecker;
import com.velvevex.doutubiaoqing.ui.ClassifyActivity2;
import com.velvevex.doutubiaoqing.ui.GifPicActivity;
import com.velvevex.doutubiaoqing.ui.HotActivity;
import com.velvevex.doutubiaoqing.ui.LoginDialogActivity;
import com.velvevex.doutubiaoqing.ui.MineActivity;
import com.velvevex.doutubiaoqing.ui.NewActivity;
import com.velvevex.doutubiaoqing.ui.NewbieHelpPageActivity;
import com.velvevex.doutubiaoqing.ui.PopActivity;
import com.velvevex.doutubiaoqing.ui.PromptDialogtActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

/**
 * Home screen: a three-column picture grid loaded in pages of PAGE_SIZE. onRefresh() reloads from page 1
 * and onLoadMore() appends the next page.
 */
public class MainActivity extends Activity implements XRecyclerView.LoadingListener {
    /**
     * Static, so one flag is shared by all instances of this activity; exitApp() sets it.
     */
    static Boolean exitPending = false;
    // 分页查询
    public static final int PAGE_SIZE = 60;
    /**
     * Found with findViewById rather than ButterKnife, after bind() in onCreate.
     */
    XRecyclerView recyclerView;
    VideoView videoView;
    @BindView(R.id.title_letf)
    ImageView titleLetf;
    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.title_right)
    ImageView titleRight;
    @BindView(R.id.main_adrl)
    RelativeLayout adRl;
    /**
     * Created while the activity is constructed on the main thread, so tasks posted here run on
     * that thread.
     */
    Handler handler = new Handler();
    /**
     * Passed to MainRecyAdapter in initRecyclerView(). handleResult() adds to it and then calls
     * notifyDataSetChanged().
     */
    List<PicInfo> picList = new ArrayList<>();
    private MainRecyAdapter adapter;
    public UMShareAPI shareApi;
    /**
     * Pages are 1-based. onRefresh() resets this to 1, and each onLoadMore() advances it before requesting.
     */
    private int pageIndex = 1;
    boolean refreshing = false;
    // 保存加载出来的最高页码
    private int maxIndex;
    private Boolean adFlag;
    /**
     * Each callback is built once with this activity and reused for every request of its kind.
     */
    ResponseCallback<String> adConfigCallback = new AdConfigCallback(this);
    ResponseCallback<String> shareDataCallback = new InviteShareCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister() in onDestroy().
        ViewHolderSingleton.getInstance().register(this);
        setContentView(R.layout.main);
        // 初始化 Butterknife
        ButterKnife.bind(this);
        recyclerView = (XRecyclerView) findViewById(R.id.main_xrv);
        shareApi = UMShareAPI.get(this);
        // loadAd() uses adRl, and initData() uses the title views and recyclerView, so both must
        // follow bind() and findViewById.
        loadAd();
        initData();
        // 检查版本更新
        new VersionChecker().check(this);
        checkAdvert();
        registerDevice();
    }

    /**
     * Sends the IMEI and device id only when both are non-empty. onRequestPermissionsResult calls
     * this again once REQUEST_PHONE_STATE is granted.
     */
    private void registerDevice() {
        String imei = MiscUtils.getImeiWithPermission(this);
        if (!TextUtils.isEmpty(imei)) {
            String deviceId = MiscUtils.getDeviceIdWithPermission(this);
            if (!TextUtils.isEmpty(deviceId)) {
                Api.setUseApp(this, imei, deviceId);
            }
        }
    }

    private void checkAdvert() {
        Api.getInstance().checkAdvert(this, adConfigCallback);
    }


    /**
     * 加载广告
     */
    final void loadAd() {
        // 根据广告开关加载广告,否则不加载广告
        adOpened = SpHelper.getBoolean2(this, "isopenad");
        // adOpened is reread from the stored 'isopenad' switch on every call. Any existing AdView
        // is destroyed before a new one is created inside adRl.
        if (adOpened) {
            if (adView != null) {
                adView.destroy();
            }
            adView = AdViewUtils.createAdView(this, adRl, new AdVisibilityListener(this));
        }
    }

    /**
     * maxIndex must be read before onRefresh(), because onRefresh() clears the cached pages numbered up to it.
     */
    private void initData() {
        // 实例化标题栏
        initTitleBar();
        // 读取已加载过的最高页码
        maxIndex = SpHelper.getInt2(this, "MAXINDEX");
        // 实例化RecyclerView
        initRecyclerView();
        // 更新列表
        onRefresh();
    }


    /**
     * 实例化标题栏
     */

    private void initTitleBar() {
        // Needs ButterKnife.bind() to have filled the title fields first.
        titleLetf.setImageResource(R.mipmap.sqb);
        titleRight.setImageResource(R.mipmap.top_more);
        titleCenter.setText(R.string.title_mian);
        // onTouch returns true for every event, so the title consumes all touches and no click
        // listener on it would fire.
        titleCenter.setOnTouchListener(new TitleClickListener());
    }

    private GridLayoutManager layoutManager;

    // 双击标题栏时滚动回列表顶部
    class TitleClickListener implements View.OnTouchListener {
        long firstClickTime;
        long secondClickTime;
        int clickCount;

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Counts ACTION_DOWN events, and every second down resets the count. Example: downs at
            // 0 and 300 ms scroll to the top, while downs at 0 and 800 ms do nothing and the next
            // down starts a new pair.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                clickCount++;
                if (clickCount == 1) {
                    firstClickTime = System.currentTimeMillis();
                } else if (clickCount == 2) {
                    secondClickTime = System.currentTimeMillis();
                    if (secondClickTime - firstClickTime < 500) {
                        if (layoutManager != null) {
                            layoutManager.smoothScrollToPosition(recyclerView, null, 0);
                        }
                    }
                    // 清除计时时间和点击事件
                    clickCount = 0;
                    firstClickTime = 0;
                    secondClickTime = 0;
                }
            }

            return true;
        }
    }


    /**
     * 实例化RecyclerView
     */
    private void initRecyclerView() {
        View headView = View.inflate(this, R.layout.recycle_head, null);
        layoutManager = new GridLayoutManager(this, 3);
        int space = AppUtils.dpToPx(5);
        // 5 dp spacing, converted by AppUtils. SpaceItemDecoration treats adapter positions 0 and
        // 1 differently from the rest.
        recyclerView.addItemDecoration(new SpaceItemDecoration(space));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addHeaderView(headView);
        // 设置头部加载动画
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(22);
        adapter = new MainRecyAdapter(this, picList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(this);
    }

    /**
     * 点击事件监听
     */
    public void onClick(View view) {
        // Navigation ids open their screens directly. The sign-in and share actions first check
        // the stored 'islogin' flag and open LoginDialogActivity when it is false.
        switch (view.getId()) {
            case R.id.new_ll:
                MiscUtils.launchActivity(this, NewActivity.class);
                break;
            case R.id.hot_ll:
                MiscUtils.launchActivity(this, HotActivity.class);
                break;
            case R.id.classify_ll:
                MiscUtils.launchActivity(this, ClassifyActivity2.class);
                break;
            case R.id.gif_ll:
                MiscUtils.launchActivity(this, GifPicActivity.class);
                break;
            case R.id.mine_ll:
                MiscUtils.launchActivity(this, MineActivity.class);
                break;
            // chb_iv sends the request with isQb false, and title_letf with true.
            case R.id.chb_iv:
                checkSignin(false);
                break;
            case R.id.title_letf:
                checkSignin(true);
                break;
            case R.id.title_right:
                if (SpHelper.getBoolean2(this, "islogin")) {
                    shareCurrentUser();
                } else {
                    MiscUtils.launchActivity(this, LoginDialogActivity.class);
                }
                break;
            case R.id.help_tv:
                MiscUtils.launchActivity(this, NewbieHelpPageActivity.class);
                break;
            default:
        }
    }

    /**
     * 分享当前用户
     */
    private void shareCurrentUser() {
        // Uses the stored 'uid'; the share data arrives in shareDataCallback.
        String uid = SpHelper.getString2(this, "uid");
        Api.getInstance().getShareData(this, uid, shareDataCallback);
    }

    /**
     * 发送签到 解锁请求
     */
    private void checkSignin(boolean isQb) {
        // 检查登录状态
        if (SpHelper.getBoolean2(this, "islogin")) {
            // The time is sent in whole seconds, so 1234567 ms becomes "1234".
            String token = SpHelper.getString2(this, "token");
            String uid = SpHelper.getString2(this, "uid");
            String time = (System.currentTimeMillis() / 1000) + "";
            // A new RedPacketCallback is built for each request and carries isQb into the response
            // handling.
            Api.checkSignin(this, isQb, uid, time, token,
                    new RedPacketCallback(this, isQb));
        } else {
            MiscUtils.launchActivity(this, LoginDialogActivity.class);
        }
    }

    /**
     * 刷新列表
     */
    @Override
    public void onRefresh() {
        // While the ad is not loaded and the switch is on, every refresh tries loadAd() again.
        if (!adLoaded) {
            if (adOpened) {
                loadAd();
            }
        }
        // 刷新时清除上次缓存的页面信息
        clearPageCache();
        // The page count restarts at 1 after the cache is cleared. refreshing is set before the
        // request goes out.
        pageIndex = 1;
        refreshing = true;
        requestPage(PAGE_SIZE, pageIndex);
    }

    /**
     * 加载下一页
     */
    @Override
    public void onLoadMore() {
        // pageIndex advances before the request. handleResult() later reads it as the number of
        // the page that arrived.
        pageIndex++;
        requestPage(PAGE_SIZE, pageIndex);
    }


    /**
     * 获取列表
     */
    private void requestPage(int pageSize, int pageIndex) {
        // The pageIndex parameter shadows the field of the same name.
        Api.getPicList(this, pageSize, pageIndex, new PicListCallback(this));
    }

    // 第一次启动后,跳转到提示页面
    final void checkFirstRun() {
        // Opens the prompt screen whenever 'isfirst' reads false; this method never sets that
        // flag.
        if (!SpHelper.getBoolean2(this, "isfirst")) {
            MiscUtils.launchActivity(this, PromptDialogtActivity.class);
        }
    }


    final void handleResult(String json) {
        // 异常Json处理
        if (json.equals("null") && json != null) {
            AppUtils.showToast("没有更多数据了", true);
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
            return;
        }
        // 获取加载过的最高页数
        if (maxIndex < pageIndex) {
            SpHelper.put(this, "MAXINDEX", pageIndex);
            maxIndex = pageIndex;
        }
        // 解析Json
        List<PicInfo> list = new Gson().fromJson(json, new PicInfoListToken().getType());
        // 将加载出的数据加入列表
        picList.addAll(list);
        adapter.notifyDataSetChanged();
        // Both completion calls run whichever action started the request.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    /**
     * 清除上次加载的页面缓存信息
     */

    private void clearPageCache() {
        // Removes "MainCacheJson1" through "MainCacheJson" plus maxIndex from NoHttp's disk cache,
        // so a maxIndex of 3 removes three entries. It then resets the count to 0 and saves it.
        // With 0 it does nothing.
        if (maxIndex != 0) {
            for (int i = 1; i <= maxIndex; i++) {
                com.yolanda.nohttp.cache.DiskCacheStore.INSTANCE.remove("MainCacheJson" + i);
            }
            maxIndex = 0;
            SpHelper.put(this, "MAXINDEX", maxIndex);
        }
    }

    /**
     * 收到 "Refresh" 消息时刷新列表并移除广告
     */
    @com.squareup.otto.Subscribe
    public void onRefreshEvent(String refresh) {
        if ("Refresh".equals(refresh)) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // The ad container is hidden as well as destroyed.
            if (adView != null) {
                adView.destroy();
                adRl.setVisibility(View.GONE);
            }
        }
    }

    private AdView adView;
    private boolean adOpened = false;
    /**
     * Package-private. onRefresh() retries loadAd() while this is false.
     */
    boolean adLoaded;

    /**
     * 关闭弹出框
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Dismisses any popup the adapter still holds when the activity becomes visible again.
        if (adapter != null) {
            PopupWindow popup = adapter.getPopup();
            if (popup != null) {
                popup.dismiss();
            }
        }
    }

    /**
     * 友盟统计相关
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Must stay paired with MobclickAgent.onPause in onPause().
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
        ViewHolderSingleton.getInstance().unregister(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case 100:
                // Code 100 needs at least two results, with the first two both granted; anything
                // else shows a toast.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    PopActivity popup;
                    // getPopup() is cast to PopActivity, so for this path it must return that type
                    // whenever it is non-null.
                    if (adapter != null && (popup = (PopActivity) adapter.getPopup()) != null) {
                        // 调用分享
                        popup.share();
                    }
                } else {
                    AppUtils.showToast("请授权读写权限", false);
                }
                break;
            case MiscUtils.REQUEST_PHONE_STATE:
                // Once the phone-state grant arrives, registerDevice() runs again.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    registerDevice();
                } else {
                    AppUtils.showToast("请授权权限", false);
                }
                break;
            default:
                break;
        }
    }

    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public SpaceItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        /**
         * RecyclerView starts each outRect at zero, so most items get spacing on the left, right
         * and bottom only. Adapter position 0 loses its bottom, and position 1 keeps only a
         * bottom: with 10 px spacing, position 1 gets left 0, top 0, right 0, bottom 10.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // 设置RecyclerView item之间的偏移间隔
            outRect.left = spacing;
            outRect.right = spacing;
            outRect.bottom = spacing;
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.bottom = 0;
            }
            if (parent.getChildAdapterPosition(view) == 1) {
                outRect.top = 0;
                outRect.left = 0;
                outRect.right = 0;
                outRect.bottom = spacing;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false for every key, so this handler never reports a key as consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitApp();
        }
        return false;
    }

    private void exitApp() {
        // A second back press while the flag is set exits. The ResetFlagTask posted to handler runs
        // after 2000 ms. Exiting finishes the activity and then ends the process.
        if (!exitPending) {
            exitPending = true;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            handler.postDelayed(new ResetFlagTask(this), 2000);
        } else {
            finish();
            System.exit(0);
        }
    }
}
