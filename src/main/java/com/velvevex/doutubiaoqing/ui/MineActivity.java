/*
 * Hosts three pages (make, send and invite) in a ViewPager, with a tab row whose text color and
 * underline follow the selected page. Tabs are numbered 1 to 3 and pages 0 to 2, so page = tab - 1
 * in both directions: tab clicks set the page, and swipes set currentTab through
 * pageChangeListener. The delete button starts CustomDialogActivity for result 200, and the reply
 * is posted as an event through ViewHolderSingleton. A quick double tap on the title posts an
 * event for the make or send page. An ad is loaded into adrl when the isopenad preference is set.
 */
package com.velvevex.doutubiaoqing.ui;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobads.AdView;
import com.velvevex.doutubiaoqing.R;
import com.velvevex.doutubiaoqing.holder.ViewHolderSingleton;
import com.velvevex.doutubiaoqing.fragment.FragmentListPagerAdapter;
import com.velvevex.doutubiaoqing.fragment.Invitefragment;
import com.velvevex.doutubiaoqing.fragment.PicMakeFragment;
import com.velvevex.doutubiaoqing.fragment.PicSendFragment;
import com.velvevex.doutubiaoqing.gif.AdViewUtils;
import com.velvevex.doutubiaoqing.gif.SpHelper;
import com.velvevex.doutubiaoqing.view.CustomDialogActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的页面,含有我制作、我发送、邀请
 */

public class MineActivity extends FragmentActivity {
    public static final int TAB_MAKE = 1;
    public static final int TAB_SEND = 2;
    public static final int TAB_INVITE = 3;
    /**
     * Static, so the selected tab is shared by all instances and read by DoubleTapListener.
     * initViewPager resets it to TAB_MAKE on each create.
     */
    public static int currentTab = TAB_MAKE;
    @BindView(R.id.title_letf)
    TextView titleLetf;
    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.make_tv)
    TextView makeTv;
    @BindView(R.id.make_view)
    View makeView;
    @BindView(R.id.send_tv)
    TextView sendTv;
    @BindView(R.id.send_view)
    View sendView;
    @BindView(R.id.invitation_tv)
    TextView invitationTv;
    @BindView(R.id.invitation_view)
    View invitationView; //邀请
    @BindView(R.id.adrl)
    RelativeLayout adrl;
    @BindView(R.id.vp)
    ViewPager vp;
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    private PicMakeFragment makeFragment;
    private PicSendFragment sendFragment;
    private Invitefragment inviteFragment;
    private AdView adView;
    boolean adLoaded = false;
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Pages are 0-based and tabs 1-based, e.g. swiping to page 1 makes currentTab TAB_SEND
            // (2).
            currentTab = position + 1;
            updateTabColors(currentTab);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine);
        ButterKnife.bind(this);
        initViewPager();
    }

    private void initViewPager() {
        initTitleBar();
        List<Fragment> list = new ArrayList<>();
        list.add(new PicMakeFragment());
        list.add(new PicSendFragment());
        list.add(new Invitefragment());
        FragmentListPagerAdapter pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(),list);
        vp.setAdapter(pagerAdapter);
        // setCurrentItem(0) on a new pager does not change the page, so the tab state is set here
        // directly rather than through pageChangeListener.
        currentTab = TAB_MAKE;
        updateTabColors(TAB_MAKE);
        vp.setCurrentItem(0);
        // With three pages, a limit of 3 keeps every fragment alive whichever page is shown.
        vp.setOffscreenPageLimit(3);
        vp.addOnPageChangeListener(pageChangeListener);
        loadAd();
    }

    private void initTitleBar() {
        titleLetf.setText(R.string.title_back);
        titleCenter.setText(R.string.title_mine);
        titleRight.setBackgroundResource(R.mipmap.delete);
        titleCenter.setOnTouchListener(new DoubleTapListener());
    }

    private void loadAd() {
        // No ad is made unless the isopenad preference is true. An existing adView is destroyed
        // before a new one replaces it.
        if (SpHelper.getBoolean2(this, "isopenad")) {
            if (adView != null) {
                adView.destroy();
            }
            adView = AdViewUtils.createAdView(this, adrl, new MineActivityAdListener(this));
        }
    }

    @OnClick({R.id.make_ll, R.id.send_ll, R.id.invitation_ll, R.id.title_letf, R.id.title_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.make_ll:
                currentTab = TAB_MAKE;
                updateTabColors(TAB_MAKE);
                // setCurrentItem also fires onPageSelected when the page changes, which sets the
                // same tab again.
                vp.setCurrentItem(0);
                break;
            case R.id.send_ll:
                currentTab = TAB_SEND;
                updateTabColors(TAB_SEND);
                vp.setCurrentItem(1);
                break;
            case R.id.invitation_ll:
                currentTab = TAB_INVITE;
                updateTabColors(TAB_INVITE);
                vp.setCurrentItem(2);
                break;
            case R.id.title_letf:
                finish();
                break;
            case R.id.title_right:  //delete
                // Deleting is not offered on the invite page, so the tap does nothing there.
                if (currentTab !=TAB_INVITE) {
                    Intent deleteIntent = new Intent(this, CustomDialogActivity.class);
                    startActivityForResult(deleteIntent, 200);
                }
                break;
        }
    }

    /**
     * Only the tab passed in gets gif_text_color and a VISIBLE underline. The others get
     * titel_text_color_black and INVISIBLE, which keeps their space. E.g. tab 2 colors sendTv and
     * shows sendView only.
     */
    void updateTabColors(int tab) {
        int makeColor = tab == TAB_MAKE
                ? getResources().getColor(R.color.gif_text_color)
                : getResources().getColor(R.color.titel_text_color_black);
        int sendColor = tab == TAB_SEND
                ? getResources().getColor(R.color.gif_text_color)
                : getResources().getColor(R.color.titel_text_color_black);
        int inviteColor = tab == TAB_INVITE
                ? getResources().getColor(R.color.gif_text_color)
                : getResources().getColor(R.color.titel_text_color_black);
        makeTv.setTextColor(makeColor);
        sendTv.setTextColor(sendColor);
        invitationTv.setTextColor(inviteColor);
        this.makeView.setVisibility(tab == TAB_MAKE ? View.VISIBLE : View.INVISIBLE);
        this.sendView.setVisibility(tab == TAB_SEND ? View.VISIBLE : View.INVISIBLE);
        this.invitationView.setVisibility(tab == TAB_INVITE ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On a first start loadAd has already run from onCreate, so it runs again here unless
        // adLoaded has been set by then.
        if (!adLoaded) loadAd();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both replies need request code 200 from the delete dialog, and any other result code
        // posts nothing.
        if (resultCode == 1 && requestCode == 200) {
            ViewHolderSingleton.getInstance().post("a");
        } else if (resultCode == 2 && requestCode == 200) {
            //删除发布
            ViewHolderSingleton.getInstance().post("b");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        vp.removeOnPageChangeListener(pageChangeListener);
        // The ad is destroyed so it does not outlive the activity.
        if (adView != null) {
            adView.destroy();
        }
    }

    /**
     * 标题双击监听器，在制作/发送页双击时发送对应事件
     */
    class DoubleTapListener implements View.OnTouchListener {
        /**
         * Counts ACTION_DOWN events. The count goes back to 0 after every second tap, whether or
         * not that tap was fast enough.
         */
        int tapCount;
        long firstTapTime, secondTapTime;
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                tapCount++;
                if (tapCount == 1) {
                    firstTapTime = System.currentTimeMillis();
                } else if (tapCount == 2) {
                    secondTapTime = System.currentTimeMillis();
                    // E.g. downs at 1000 ms and 1400 ms differ by 400, which is under 500, so the
                    // event is posted. At 1000 and 1700 nothing is posted, and the next tap starts
                    // a new pair. On the invite tab nothing is posted either way.
                    if (secondTapTime - firstTapTime < 500) {
                        if (currentTab == TAB_MAKE) {
                            ViewHolderSingleton.getInstance().post("aa");
                        } else if (currentTab == TAB_SEND) {
                            ViewHolderSingleton.getInstance().post("bb");
                        }
                    }
                    //清空状态，等待再次双击
                    tapCount = 0;
                    firstTapTime = 0;
                    secondTapTime = 0;
                }
            }
            // Returning true consumes every touch on the title, so no other touch handling runs
            // for it.
            return true;
        }
    }

}
