/*
 * Shows a screen of picture categories. onCreate requests the picture types, and when the response
 * text reaches onDataLoaded it is parsed with Gson into a ClassifyView that is added to the
 * layout. The title bar gets a back label and a click listener on its left item, and a double tap
 * on its centre scrolls the page to the top. A banner ad is built when the stored "isopenad" flag
 * is true. It is rebuilt on resume while adShown is false and destroyed with the activity, while
 * MobclickAgent is told about each resume and pause.
 */
package com.velvevex.doutubiaoqing.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobads.AdView;
import com.google.gson.Gson;
import com.velvevex.doutubiaoqing.R;
import com.velvevex.doutubiaoqing.http.Api;
import com.velvevex.doutubiaoqing.http.ResponseCallback;
import com.velvevex.doutubiaoqing.gif.AdViewUtils;
import com.velvevex.doutubiaoqing.gif.AppUtils;
import com.velvevex.doutubiaoqing.gif.SpHelper;
import com.velvevex.doutubiaoqing.view.ClassifyView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class ClassifyActivity2 extends Activity {

    @BindView(R.id.ll)
    RelativeLayout ll;
    @BindView(R.id.adlayout)
    RelativeLayout adrl;
    @BindView(R.id.title_letf)
    TextView titleLetf;
    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.scroll)
    ScrollView scroll;
    AdView adView;
    boolean adShown;
    /**
     * Created once per activity and passed to every getPicTypes request it makes.
     */
    ResponseCallback<String> dataCallback = new ClassifyResultCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        // Must run before the three calls below, which use the bound title views, ad container and
        // layout.
        ButterKnife.bind(this);
        loadData();
        initAd();
        initTitleBar();
    }

    private void initTitleBar() {
        titleLetf.setText(R.string.title_back);
        titleCenter.setText(R.string.title_classify);
        titleRight.setVisibility(View.GONE);
        titleCenter.setOnTouchListener(new DoubleTapListener());
        titleLetf.setOnClickListener(new ClassifyCloseClickListener(this));
    }

    private void initAd() {
        // Any earlier ad is destroyed before a new one is made, so repeated calls from onResume
        // keep only one live ad.
        if (SpHelper.getBoolean2(this, "isopenad")) {
            if (adView != null) {
                adView.destroy();
            }
            adView = AdViewUtils.createAdView(this, adrl, new ClassifyAdListener(this));
        }
    }

    private void loadData() {
        Api.getInstance().getPicTypes(this, dataCallback);
    }

    /**
     * The literal text "null" means there is no data and only shows a toast. Any other text is
     * parsed as a list, and each call adds another ClassifyView to ll.
     */
    final void onDataLoaded(String response) {
        if (response.equals("null")) {
            AppUtils.showToast("没有更多的数据了", false);
        } else {
            // The list is raw here; its element type comes only from the type token.
            List allClsBeanList = new Gson().fromJson(response, new ClassifyResultTypeToken().getType());
            ClassifyView classifyView = new ClassifyView(this, allClsBeanList);
            ll.addView(classifyView);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // onResume also runs right after onCreate, so on first start initAd runs twice and the
        // first ad is destroyed by the second call.
        if (!adShown) {
            initAd();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }

    /**
     * Counts ACTION_DOWN events and acts on every second one. If downs come at 0 ms and 300 ms,
     * the scroll view jumps to the top. If they come at 0 ms and 800 ms, nothing happens. In both
     * cases the counters reset, so the next down starts a new pair. Returning true consumes every
     * touch on the title.
     */
    class DoubleTapListener implements View.OnTouchListener {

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
                        ClassifyActivity2.this.scroll.scrollTo(0, 0); //回到顶部;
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
