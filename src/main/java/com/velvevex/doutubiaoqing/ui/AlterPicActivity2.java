/*
 * Lets the user lay an editable text sticker over a chosen picture or GIF, then compose the result
 * and share or save it. onCreate reads a PicInfo from the intent, sizes the layout from the screen
 * width, and loads the image through Glide with listener objects. It also opens the caption tab;
 * the four bottom tabs swap fragments whose choices come back through the Otto-subscribed
 * onColorEvent and change stickerView. The send button checks storage permission and starts
 * AlterPicDialogActivity. A chosen platform name reaches onSharePlatformSelected, which shows a
 * progress dialog and loads the still or the GIF bytes. ComposeTask captures the on-screen layout
 * on the main thread, merges it in the background, writes a file, and shares or saves it, with the
 * idle flag deciding whether a finished result is still used.
 */
package com.velvevex.doutubiaoqing.ui;

import android.Manifest;
import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Layout;
import android.text.Selection;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.velvevex.doutubiaoqing.R;
import com.velvevex.doutubiaoqing.holder.ViewHolderSingleton;
import com.velvevex.doutubiaoqing.config.StoragePaths;
import com.velvevex.doutubiaoqing.bean.ColorEvent;
import com.velvevex.doutubiaoqing.bean.PicInfo;
import com.velvevex.doutubiaoqing.bean.ShowContListBean;
import com.velvevex.doutubiaoqing.gif.ApiClient;
import com.velvevex.doutubiaoqing.dialog.CustomProgressDialog;
import com.velvevex.doutubiaoqing.gif.AppUtils;
import com.velvevex.doutubiaoqing.gif.GifFrame;
import com.velvevex.doutubiaoqing.gif.ImageUtils;
import com.velvevex.doutubiaoqing.gif.LogUtil;
import com.velvevex.doutubiaoqing.gif.MiscUtils;
import com.velvevex.doutubiaoqing.util.ShareUtil;
import com.velvevex.doutubiaoqing.fragment.BGColorFragment;
import com.velvevex.doutubiaoqing.fragment.FontColorFragment;
import com.velvevex.doutubiaoqing.fragment.FontStyleFragment;
import com.velvevex.doutubiaoqing.fragment.PeiWenFragment;
import com.velvevex.doutubiaoqing.view.RotatableView;
import com.velvevex.doutubiaoqing.view.StickerView;
import com.velvevex.doutubiaoqing.view.gesture.RotateGestureDetector;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AlterPicActivity2 extends Activity implements DialogInterface.OnDismissListener, View.OnTouchListener {

    /**
     * Tab indices 0 to 3. onColorEvent also uses them as ColorEvent.from values, so an event tells
     * which tab's fragment produced it.
     */
    public static final int TAB_PEIWEN = 0;
    public static final int TAB_WENZISE = TAB_PEIWEN+1;
    public static final int TAB_BG = TAB_PEIWEN+2;
    public static final int TAB_FONT = TAB_PEIWEN+3;
    private static final int DEFAULT_TAB = 0;
    @BindView(R.id.alterpic_peiwen_iv)
    ImageView peiwenIv;
    @BindView(R.id.alterpic_peiwen_tv)
    TextView peiwenTv;
    @BindView(R.id.alterpic_wenzise_iv)
    ImageView wenziseIv;
    @BindView(R.id.alterpic_wenzise_tv)
    TextView wenziseTv;
    @BindView(R.id.alterpic_bgse_iv)
    ImageView bgseIv;
    @BindView(R.id.alterpic_bgse_tv)
    TextView bgseTv;
    @BindView(R.id.alterpic_font_iv)
    ImageView fontIv;
    @BindView(R.id.alterpic_font_tv)
    TextView fontTv;
    /**
     * The container that selectTab adds each tab fragment to.
     */
    @BindView(R.id.alterpic_framelayout)
    FrameLayout content;               //中间的内容部分
    @BindView(R.id.alterpic_rl)
    RelativeLayout rl;
    @BindView(R.id.alterpic_rl0)
    RelativeLayout rl0;
    @BindView(R.id.alterpic_pic)
    ImageView pic;
    @BindView(R.id.alterpic_layout_et)
    LinearLayout etLl;
    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.title_right)
    TextView titleRight;
    //文字输入框
    @BindView(R.id.alterpic_et)
    EditText et;
    @BindView(R.id.rl_size)
    RelativeLayout rlsize;
    private PeiWenFragment peiwenFragment;
    private FontColorFragment fontColorFragment;
    private BGColorFragment bgColorFragment;
    private FontStyleFragment fontStyleFragment;
    private FragmentTransaction fragmentTransaction;
    private FragmentManager fragmentManager;

    private RotateGestureDetector rotateDetector;
    String shareTarget;
    /**
     * Accumulated rotation in degrees. It starts at 0, and RotateListener subtracts each gesture
     * delta from it.
     */
    public float rotation;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.fl)
    FrameLayout fl;

    private int currentTab;

    /**
     * Read from the "picinfo" extra. showOrgPic is the image URL, isGif equal to 1 selects the GIF
     * paths, and id is passed on to the dialog and the history call.
     */
    PicInfo picInfo;
    private RotatableView rotatedView;
    private RotatableView overlayView;
    StickerView stickerView;
    /**
     * onDismiss cancels this task if it is still running when the progress dialog closes.
     */
    ComposeTask composeTask;

    /*窗口的宽*/
    private int screenWidth;
    /**
     * May be null or empty. selectTab then passes an empty list, and updateStickerText falls back
     * to a placeholder text.
     */
    private List<ShowContListBean> contentList;   //配文
    private CustomProgressDialog progressDialog;
    /**
     * false only while a compose is pending. ComposeTask.onPreExecute clears it and onDismiss sets
     * it again, so closing the dialog makes onComposeDone ignore the result.
     */
    private boolean idle = true;
    /**
     * These listener objects hold this activity and call back into it; Glide, the EditText, and
     * the GIF byte load each use one.
     */
    com.bumptech.glide.request.RequestListener<? super String, Bitmap> picListener = new PicRequestListener(this);
    com.bumptech.glide.request.RequestListener<? super String, com.bumptech.glide.load.resource.gif.GifDrawable> gifListener = new GifRequestListener(this);
    TextWatcher textWatcher = new StickerTextWatcher(this);
    com.bumptech.glide.request.target.SimpleTarget<byte[]> gifTarget = new GifBytesTarget(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alterpic2);
        // Views must be bound before the watcher is attached and before setupPicture touches any
        // of them.
        ButterKnife.bind(this);
        et.addTextChangedListener(textWatcher);

        ViewHolderSingleton.getInstance().register(this);
        //获取选中的表情包信息对象
        picInfo = (PicInfo) getIntent().getSerializableExtra("picinfo");
        contentList = picInfo.showContList;

        setupPicture(picInfo.showOrgPic, picInfo.isGif);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    /**
     * @describe  设置此页面控件的尺寸
     */
    private void setupLayoutSizes() {
        WindowManager wm = this.getWindowManager();
        // rlsize becomes a square of the screen width, and rl0 becomes the width less 20dp. fl
        // gets what remains: screen height minus status bar, minus 20px, minus the width, minus
        // 112dp. Example: a 1080x1920 screen with a 72px status bar leaves 1920-72-20-1080 = 828px
        // before the 112dp is subtracted.
        screenWidth = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        int statusBarHeight = getStatusBarHeight();
        rlsize.getLayoutParams().height = screenWidth;
        rl0.getLayoutParams().height = screenWidth - AppUtils.dpToPx(20);
        int heights = (height - statusBarHeight) - 10 - 10 - screenWidth;
        ViewGroup.LayoutParams layoutParams = fl.getLayoutParams();
        layoutParams.height = heights - AppUtils.dpToPx(112);
    }

    /**获取状态栏的高度  */
    public int getStatusBarHeight() {
        // Stays 0 when the platform has no status_bar_height dimension, so the height calculation
        // then ignores the status bar.
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }

        return result;
    }


    /**
     * @describe 加载表情图片
     * */
    private void setupPicture(String url, int isGif) {

        //设置此页面控件的尺寸
        setupLayoutSizes();

        // Sizing runs before anything else so screenWidth and the container heights are set before
        // the image loads and the fragments appear.
        setTitles();

        //加载表情图片
        loadImage(url, pic, isGif);

        //初始化四个icon为没有选中的
        resetTabIcons();

        // Assigned before selectTab; selectTab also fetches it lazily if it is still null.
        fragmentManager = getFragmentManager();

        //默认显示配文界面
        selectTab(DEFAULT_TAB);

        setupGestures();
    }

    private void setTitles() {
        titleCenter.setText(R.string.title_AlterPic);
        titleRight.setText(R.string.title_send);
    }

    /**
     *  设置旋转手势的监听
     */
    private void setupGestures() {
        // Touches on rl go to this detector, which reports rotation deltas to RotateListener.
        rotateDetector = new RotateGestureDetector(this,
                new RotateListener());
        rl.setOnTouchListener(this);
    }


    @Override
    public boolean onTouch(View view, MotionEvent event) {

        rotateDetector.onTouchEvent(event);
        // Returning true claims every touch sequence that reaches rl, so the detector receives the
        // whole gesture.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause below so Umeng analytics can track the visible
        // session.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @OnClick({R.id.alterpic_peiwen_ll,R.id.alterpic_wenzise_ll,R.id.alterpic_bg_ll,R.id.alterpic_font_ll,R.id.alterpic_ready_tv,R.id.title_letf,R.id.title_right})
    public void onClick(View v) {
        // The four tab buttons switch fragments, the finish button copies the typed text onto the
        // sticker, the back button finishes, and the send button starts the permission check.
        switch(v.getId()){
            //配文
            case R.id.alterpic_peiwen_ll:
                selectTab(TAB_PEIWEN);

                break;
            //文字色
            case R.id.alterpic_wenzise_ll:
                selectTab(TAB_WENZISE);

                break;
            //背景色
            case R.id.alterpic_bg_ll:
                selectTab(TAB_BG);

                break;
            //字体
            case R.id.alterpic_font_ll:
                selectTab(TAB_FONT);
                break;

            //文字输入界面下的完成按钮
            case R.id.alterpic_ready_tv:
                // Starts as "", so if et were not bound the sticker would be given empty text.
                String text = "";
                if (et != null) {
                    text = et.getText().toString();
                    et.clearFocus();
                    hideKeyboard();
                    // Focus and keyboard are cleared before the input row is hidden, so the
                    // keyboard does not stay open over a hidden field.
                    etLl.setVisibility(View.GONE);
                }
                if (stickerView != null) {
                    stickerView.setText(text);
                }
                break;
            case R.id.title_letf:
                finish();
                break;
            case R.id.title_right:
                checkStoragePermission();
                break;

        }
    }

    /**
     * @describe  检测是否拥有读写数据的权限
     * */
    public void checkStoragePermission() {
        // With both permissions already held the dialog opens at once; otherwise the result
        // arrives in onRequestPermissionsResult.
        if (hasStoragePermissions(this)) {
            startDialogActivity();
        } else {
            requestStoragePermissions(this);
        }
    }

    /**
     * @describe 检查读写权限
     * */
    private static boolean hasStoragePermissions(Activity context)
    {
        // Both read and write must be granted; either one missing returns false.
        if ( android.support.v4.app.ActivityCompat.checkSelfPermission(context,
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && android.support.v4.app.ActivityCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 请求 读写数据的权限
     * */
    private static void requestStoragePermissions(Activity context)
    {
        // Request code 100 is the value that onRequestPermissionsResult matches.
        android.support.v4.app.ActivityCompat.requestPermissions(
                context,
                new String[]{ Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                100);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode){
            case 100:
                //请求被中断时结果数组为空，需先检查长度
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED){
                    //同意后做的事
                    startDialogActivity();
                }else {
                    //未同意做的事
                    AppUtils.showToast("请授权读写权限", false);
                }
                break;
        }
    }


    /**
     * 启动AlterPicDialogActivity对话框
     * */
    private void startDialogActivity() {
        // The dialog receives only the URL, the GIF flag, and the id; the sticker state stays in
        // this activity.
        Intent intent = new Intent(this, AlterPicDialogActivity.class);
        intent.putExtra("url", picInfo.showOrgPic);
        intent.putExtra("isgif", picInfo.isGif);
        intent.putExtra("id", picInfo.id);
        startActivity(intent);
    }

    /**
     * 切换底部标签并显示对应的Fragment
     * */
    private void selectTab(int index) {
        if (fragmentManager == null) {
            fragmentManager = getFragmentManager();
        }

        // Each call uses one new transaction. It hides every existing fragment, resets all icons,
        // adds the chosen fragment on first use, shows it, highlights its icon and text, and
        // commits. An index outside 0 to 3 leaves everything hidden and reset.
        fragmentTransaction = fragmentManager.beginTransaction();

        //隐藏全部Fragment
        hideAllFragments();

        //重置icon,把全部Fragment的icon设置未未选中的状态
        resetTabIcons();
        switch (index) {
            case TAB_PEIWEN:
                if (peiwenFragment == null) {
                    peiwenFragment = new PeiWenFragment();
                    //向配文界面传递需要的变量
                    Bundle bundle = new Bundle();
                    // An empty or null list is replaced by a fresh ArrayList, so the fragment
                    // always receives a list and contentList is no longer null afterwards.
                    if (contentList == null || contentList.isEmpty()){
                        contentList = new ArrayList<>();
                        bundle.putSerializable("peiwen", (Serializable) contentList);
                    }else{
                        // Marks the first caption as selected, matching updateStickerText, which
                        // shows the first entry. This runs only when the fragment is first
                        // created.
                        contentList.get(0).ischecked = true;
                        bundle.putSerializable("peiwen", (Serializable) contentList);
                    }
                    peiwenFragment.setArguments(bundle);

                    // Each fragment is added once; later selections only show it again, so it
                    // keeps its state.
                    fragmentTransaction.add(R.id.alterpic_framelayout, peiwenFragment);
                }
                fragmentTransaction.show(peiwenFragment);
                peiwenIv.setImageResource(R.mipmap.peiwen_checked);
                peiwenTv.setTextColor(AppUtils.getColor(R.color.chceked_font_color_yellow));
                break;

            case TAB_WENZISE:
                if (fontColorFragment == null) {
                    fontColorFragment = new FontColorFragment();
                    fragmentTransaction.add(R.id.alterpic_framelayout, fontColorFragment);
                }
                fragmentTransaction.show(fontColorFragment);

                wenziseIv.setImageResource(R.mipmap.wenzise_checked);
                wenziseTv.setTextColor(AppUtils.getColor(R.color.chceked_font_color_yellow));
                break;

            case TAB_BG:
                if (bgColorFragment == null) {
                    bgColorFragment = new BGColorFragment();
                    fragmentTransaction.add(R.id.alterpic_framelayout, bgColorFragment);
                }
                fragmentTransaction.show(bgColorFragment);

                bgseIv.setImageResource(R.mipmap.beijingse_checked);
                bgseTv.setTextColor(AppUtils.getColor(R.color.chceked_font_color_yellow));
                break;

            case TAB_FONT:
                if (fontStyleFragment == null) {
                    fontStyleFragment = new FontStyleFragment();
                    fragmentTransaction.add(R.id.alterpic_framelayout, fontStyleFragment);
                }
                fragmentTransaction.show(fontStyleFragment);

                fontIv.setImageResource(R.mipmap.zitii_checked);
                fontTv.setTextColor(AppUtils.getColor(R.color.chceked_font_color_yellow));
                break;
        }

        fragmentTransaction.commit();
    }


    /**
     * 重置TabIcon
     * */
    private void resetTabIcons() {
        peiwenIv.setImageResource(R.mipmap.peiwen_normal);
        wenziseIv.setImageResource(R.mipmap.wenzise_normal);
        bgseIv.setImageResource(R.mipmap.beijingse_normal);
        fontIv.setImageResource(R.mipmap.ziti_normal);

        peiwenTv.setTextColor(AppUtils.getColor(R.color.titel_text_color_black));
        wenziseTv.setTextColor(AppUtils.getColor(R.color.titel_text_color_black));
        bgseTv.setTextColor(AppUtils.getColor(R.color.titel_text_color_black));
        fontTv.setTextColor(AppUtils.getColor(R.color.titel_text_color_black));
    }

    /**隐藏全部Fragment*/
    private void hideAllFragments() {

        if (peiwenFragment != null) {
            fragmentTransaction.hide(peiwenFragment);
        }

        if (fontColorFragment != null) {
            fragmentTransaction.hide(fontColorFragment);
        }

        if (bgColorFragment != null) {
            fragmentTransaction.hide(bgColorFragment);
        }

        if (fontStyleFragment != null) {
            fragmentTransaction.hide(fontStyleFragment);
        }
    }


    @com.squareup.otto.Subscribe
    public void onColorEvent(ColorEvent event) {
        if (event != null) {
            // from 0 sets the sticker text, 1 the text color, 2 the background color, and 3 the
            // typeface; any other value is ignored. Each case does nothing to the sticker if none
            // exists yet.
            switch (event.from) {
                case TAB_PEIWEN:   //来自配文
                    if (stickerView != null) {
                        stickerView.setText(event.text);
                    }
                    break;

                case TAB_WENZISE:  //来自文字色
                    if (stickerView != null) {
                        stickerView.setTextColor(event.colorText);
                    }
                    break;

                case TAB_BG:  //来自背景色
                    if (stickerView != null) {
                        stickerView.setBackgroundColor(event.colorText);   //背景色
                    }
                    break;

                case TAB_FONT:  //来自字体
                    Typeface typeface;

                    // "-1" selects the default sans-serif face; any other style is treated as a
                    // path inside the app's assets.
                    if ("-1".equals(event.style)) {
                        typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
                    }else{
                        AssetManager mgr = getAssets();//得到AssetManager
                        typeface = Typeface.createFromAsset(mgr, event.style);//根据路径得到Typeface
                    }
                    if (stickerView != null) {
                        stickerView.setTextStyle(typeface);
                    }
                    break;
            }
        }
    }


    public void loadImage(String url, ImageView imgView, int isGif) {
        // Any isGif value other than 1 loads a still bitmap. Both branches use the same
        // placeholder and error images but different listeners.
        if (isGif != 1) {
            com.bumptech.glide.Glide.with(this).load(url).asBitmap().listener(picListener)
                    .placeholder(R.mipmap.loading).error(R.mipmap.loaderror).into(imgView);
        }else {
            com.bumptech.glide.Glide.with(this).load(url).asGif().listener(gifListener)
                    .placeholder(R.mipmap.loading).error(R.mipmap.loaderror).into(imgView);
        }
    }

    /**
     *  添加显示默认文字的贴纸
     */
    final void updateStickerText() {
        //默认取第一条数据的内容显示
        if (contentList == null || contentList.isEmpty()) {
            // The sticker is a square with side screenWidth minus 20dp, the same height given to
            // rl0. Example: 1080px at density 3 gives 1080 - 60 = 1020px.
            addSticker("请点击输入", screenWidth - AppUtils.dpToPx(20), screenWidth - AppUtils.dpToPx(20));
        } else {
            addSticker(contentList.get(0).getShowContent(), screenWidth - AppUtils.dpToPx(20), screenWidth - AppUtils.dpToPx(20));
        }
    }

    private void addSticker(String text, int width, int height) {
        // Each call builds a new StickerView and points stickerView at it; edits, color events,
        // and compose all use that latest sticker.
        stickerView = new StickerView(this, true, width, height);
        stickerView.setOnStickerTouchListener(new StickerTouchListener(this));

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT); //居中显示
        // The layout is initialized before the sticker is added, and the text is set only after it
        // is attached to rl.
        stickerView.initLayout();

        //添加贴纸到控件中
        rl.addView(stickerView, params);
        //贴纸上显示的文字
        stickerView.setText(text);
    }

    /** 编辑文字 ,弹出键盘*/
    void editSticker(StickerView view) {
        if (view != null) {
            // Copies the sticker's current text into the input box, places the cursor at its end,
            // and opens the keyboard. The finish button later writes the box's text back to the
            // sticker.
            final String text = view.getText();
            etLl.setVisibility(View.VISIBLE);
            et.setText(text);
            et.requestFocus();        //请求焦点

            Editable editable = et.getText();
            Selection.setSelection(editable, editable.length());
            showKeyboard();
        }
    }

    /** 显示键盘*/
    public void showKeyboard() {

        // 取得InputMethodManager对象
        InputMethodManager imm = (InputMethodManager) (et.getContext())
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.showSoftInput(et, 0);
    }

    /** 关闭键盘*/
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager)  getSystemService(INPUT_METHOD_SERVICE);
        // Uses et's window token, so it only works while et is attached to a window.
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
    }

    /**
     * The send dialog names the target as a SHARE_MEDIA: WeChat, QQ, or SMS for 保存到本地.
     */
    @com.squareup.otto.Subscribe
    public void onShareMediaSelected(SHARE_MEDIA media) {
        // WEIXIN maps to Wechat.NAME and QQ to QQ.NAME. Every other value, including null, maps to
        // SinaWeibo.NAME, which onComposeDone treats as save-only.
        onSharePlatformSelected(media == SHARE_MEDIA.WEIXIN ? Wechat.NAME
                : media == SHARE_MEDIA.QQ ? QQ.NAME : SinaWeibo.NAME);
    }

    /**
     * 处理分享
     * */
    @com.squareup.otto.Subscribe
    public void onSharePlatformSelected(String platformName) {

        if (stickerView != null) {
            // Turning off the handles before compose keeps them out of the captured layout.
            stickerView.setShowDrawController(false); //合成时不显示缩放删除按钮控件
        }

        // ComposeTask and shareGifFiles read this later to choose the save mode and the sharing
        // action.
        shareTarget = platformName;

        //显示合成进度条 圆的加载
        progressDialog = new CustomProgressDialog(this)
                .showProgress(this, "正在合成中...", true, null);
        // Dismissing the dialog, whether by the user or by onComposeDone, runs onDismiss, which
        // cancels a running task and sets idle.
        progressDialog.setOnDismissListener(this);

        //根据picinfo里面的图片信息，判断时gif还是图片

        if (picInfo.isGif != 1) {
            loadPicForCompose();
        } else {
            // Gif 异步合成
            loadGifForCompose(picInfo.showOrgPic);
        }
    }

    /**加载原图，加载完成后进行合成*/
    private void loadPicForCompose() {
        com.bumptech.glide.Glide.with(this).load(picInfo.showOrgPic).asBitmap()
                .into(new ComposeLoadTarget(this));
    }

    /**
     * 一切准备就绪后开始图片合成
     * picBitmap  下载加载图片的Bitmap
     * */
    public Bitmap composeStickers(Bitmap picBitmap) {
        //创建新的图层    将一个图片画到另一个图片上
        //按原图与显示区域的比例换算贴纸的宽高
        double scale = (double) rl0.getHeight() / picBitmap.getHeight();
        double stickerViewW = stickerView.width / scale;
        double stickerViewH = stickerView.height / scale;
        double stickerViewTextSize = stickerView.getTextSize() / scale;

        //图片的宽高
        int srcW = picBitmap.getWidth();
        int srcH = picBitmap.getHeight();

        //创建一个新的和SRC长度宽度一样的位图
        Bitmap bmpNew = Bitmap.createBitmap(srcW, srcH, Bitmap.Config.ARGB_8888);

        //将该图片作为画布
        Canvas canvas = new Canvas(bmpNew);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        Matrix identity = new Matrix();
        // 在0，0坐标开始画入src
        canvas.drawBitmap(picBitmap, identity, null);

        //创建新的图层
        Paint paint = new Paint();

        Matrix stickerMatrix = new Matrix();
        // Truncated to ints; a sticker that shrinks below 1px makes createBitmap throw.
        int stickerBitmapW = (int)stickerViewW;
        int stickerBitmapH = (int)stickerViewH;

        //1.配文字
        Bitmap stickerBitmap = Bitmap.createBitmap(stickerBitmapW, stickerBitmapH, Bitmap.Config.ARGB_8888);
        Canvas stickerCanvas = new Canvas(stickerBitmap);

        stickerCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        // The background color fills the whole sticker bitmap before the text is laid out.
        stickerCanvas.drawColor(stickerView.getBackgroundColor());
        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);  //消除锯齿
        textPaint.setFilterBitmap(true);          //对位图进行滤波处理
        textPaint.setFakeBoldText(true);      //模拟加粗
        textPaint.setTypeface(stickerView.getTextStyle());//样式
        textPaint.setColor(stickerView.getTextColor());
        // Adds 1 after truncating. In the example 16.0 becomes 17, and 16.9 also becomes 17.
        textPaint.setTextSize((int)stickerViewTextSize + 1);      //设置字体绘制的大小

        //绘制文字
        StaticLayout layout = new StaticLayout(stickerView.getText(), textPaint, stickerBitmap.getWidth() - 8,
                Layout.Alignment.ALIGN_CENTER,1.0f,0.0f,false);
        /**
         *    StaticLayout参数说明：
         *   stickerView.getText()--->layout中要画的文字内容
         *   textPaint---->画笔
         *   stickerBitmap.getWidth()-8---->layout的最大宽度  -8是为了去除两边距
         *   Layout.Alignment.ALIGN_CENTER  -----> layout的对齐方式
         *   1.0f--->行与行之间的距离乘法因子
         *   0.0f---->行与行之间的距离
         *   false----->是否显示文字底部的额外间距
         *
         * */
        stickerCanvas.translate(0.0f,5.0f);    //移动图层坐标系的坐标
        // The text is drawn 5px below the sticker bitmap's top edge because of the translate above
        // it.
        layout.draw(stickerCanvas);
        float[] points = stickerView.getPoints();
        //将文字图层准备画入
        stickerMatrix.postTranslate((int)(points[0] / scale), (int)(points[1] / scale));
        // The steps are post-concatenated: move to the scaled points[0], points[1], then rotate by
        // the sticker's total degree, then scale, both about the scaled points[8], points[9].
        stickerMatrix.postRotate(stickerView.getTotalDegree(), (int)(points[8] / scale), (int)(points[9] / scale));

        stickerMatrix.postScale(stickerView.getScaleSize(), stickerView.getScaleSize(), (int)(points[8] / scale), (int)(points[9] / scale));
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        //绘制图片
        canvas.drawBitmap(stickerBitmap, stickerMatrix, paint);
        return bmpNew;
    }

    /**
     * Passed to ShareUtil so share results come back to this activity.
     */
    PlatformActionListener shareListener = new ShareResultListener(this);


    /**
     * 加载Gif的字节数据用于合成
     * */
    private void loadGifForCompose(String gifUrl) {
        //下载Gif的内容
        com.bumptech.glide.Glide.with(this).load(gifUrl).asGif().toBytes()
                .into(gifTarget);
    }

    private void shareGifFiles(GifFrame[] frames) {
        // WeChat and QQ targets pass false to ImageUtils.encodeGif and all others pass true. An
        // empty path shows the failure toast and shares nothing.
        String path = "";
        if (Wechat.NAME.equals(shareTarget) || QQ.NAME.equals(shareTarget)) {
            path = ImageUtils.encodeGif(AlterPicActivity2.this, frames, false);
        } else {
            path = ImageUtils.encodeGif(AlterPicActivity2.this, frames, true);
        }
        if (TextUtils.isEmpty(path)) {
            AppUtils.showToast(" 合成失败", false);
            return;
        }

        // Sharing is posted to the UI thread through ShareRunnable with the written path.
        AppUtils.runOnUiThread(new ShareRunnable(AlterPicActivity2.this, path));
    }

    // 直接创建一个bitmap，和view中的内容一样，类似截图
    public static Bitmap captureView(View v) {
        // v must already have been laid out with a nonzero size, since createBitmap rejects a zero
        // width or height. Anything v draws, including a sticker's handles, ends up in the
        // capture.
        Bitmap screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(screenshot);
        c.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        v.draw(c);
        return screenshot;
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();

        ViewHolderSingleton.getInstance().unregister(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // cancel(true) also interrupts the worker. Setting idle makes any later onComposeDone skip
        // the result, so the user sees no share or toast after closing the dialog.
        if (composeTask != null && composeTask.getStatus() == AsyncTask.Status.RUNNING) {
            composeTask.cancel(true);
        }
        idle = true;
    }

    /**
     *  控制旋转的
     */
    private class RotateListener extends RotateGestureDetector.RotateGestureListener {
        @Override
        public boolean onRotate(RotateGestureDetector detector) {
            // Deltas are subtracted, so deltas of 5 then 3 leave rotation at -8.
            rotation -= detector.getRotationDegreesDelta();
            if (rotatedView != null) {
                rotatedView.setRotation(rotation);
            }
            return true;
        }
    }


    /**
     * Built with either GIF bytes or a source bitmap; the path used depends on picInfo.isGif. The
     * background step returns a file path, and "" means failure.
     */
    class ComposeTask extends AsyncTask<GifFrame, Void, String> {

        private Bitmap sourceBitmap;
        private byte[] gifBytes;
        // Drawn on the main thread: rl (the sticker layer) for a GIF, rl0 (the still as shown) otherwise.
        private Bitmap screen;

        public ComposeTask(byte[] gifBytes, Bitmap srcBitmap) {
            this.gifBytes = gifBytes;
            this.sourceBitmap = srcBitmap;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // screen is taken on the main thread because the compose runs on a worker thread.
            if (picInfo.isGif == 1) {
                screen = captureView(rl);
            } else {
                screen = captureView(rl0);
            }
            //标记为非空闲状态
            idle = false;
        }

        @Override
        protected String doInBackground(GifFrame... frames) {
            return composeInBackground(frames);
        }

        protected String composeInBackground(GifFrame[] frames) {
            String shareFile = "";
            //判断表情包是否是Gif的并开始加载
            if (picInfo.isGif == 1) {
                //开始Gif图片合成
                shareFile = composeGifFromBytes();
            } else {
                //进行图片的合成
                shareFile = composeForPlatform(shareTarget);
            }

            return shareFile;
        }

        @Override
        protected void onPostExecute(String shareFile) {
            onComposeDone(shareFile);
        }

        protected void onComposeDone(String shareFile) {
            super.onPostExecute(shareFile);

            // When idle is set, the dialog stays as it is and nothing is shared.
            if (!idle) {  //未被取消时处理合成结果
                // An empty path means the compose failed: the user is told, nothing is shared.
                if (TextUtils.isEmpty(shareFile)) {
                    AppUtils.showToast(" 合成失败", false);
                } else if (shareTarget != null) {
                    // WeChat and QQ share the file and record it via MiscUtils.savePicRecord; the
                    // flag passed to shareImage is true only for WeChat. SinaWeibo only shows the
                    // saved toast, and any other name just closes the dialog.
                    if (Wechat.NAME.equals(shareTarget)) {
                        //分享图片
                        ShareUtil.shareImage(shareFile, true, shareListener);
                        MiscUtils.savePicRecord(AlterPicActivity2.this, shareFile, picInfo.isGif);
                    } else if (QQ.NAME.equals(shareTarget)) {
                        ShareUtil.shareImage(shareFile, false, shareListener);
                        MiscUtils.savePicRecord(AlterPicActivity2.this, shareFile, picInfo.isGif);
                    } else if (SinaWeibo.NAME.equals(shareTarget)) {
                        //只是保存到本地
                        AppUtils.showToast("已保存到本地", false);
                    }
                }
                // Dismissing triggers onDismiss, which sets idle back to true for the next
                // compose.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        }

        public String composeForPlatform(String shareTarget) {
            // The still as shown is scaled to the source bitmap's size.
            Bitmap shareBm = ImageUtils.scaleBitmap(screen, sourceBitmap.getWidth(), sourceBitmap.getHeight());
            //图片合成
            if (Wechat.NAME.equals(shareTarget) || QQ.NAME.equals(shareTarget)) {  //微信或QQ
                return ImageUtils.saveBitmapToDir(shareBm, false);
            } else {
                return ImageUtils.saveBitmapToDir(shareBm, true);
            }
        }

        public String composeGifFromBytes() {
            String shareFile = "";

            GifFrame[] frames = null;
            try {
                // A decode IOException or null frames leaves shareFile as "", which onComposeDone
                // reports as a failed compose.
                frames = ImageUtils.decodeFrames(gifBytes);
                if (frames != null) {
                    if (Wechat.NAME.equals(shareTarget) || QQ.NAME.equals(shareTarget)) {
                        shareFile = encodeGif(frames, false);
                    } else {
                        shareFile = encodeGif(frames, true);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return shareFile;
        }

        public String encodeGif(GifFrame[] frames, boolean needEnlarge) {
            ByteArrayOutputStream gifStream = new ByteArrayOutputStream();

            //可以将多个Bitmap合成为Gif的GifEncode
            com.bumptech.glide.gifencoder.AnimatedGifEncoder encoder = new com.bumptech.glide.gifencoder.AnimatedGifEncoder();
            encoder.start(gifStream);
            // 0 makes the encoded GIF loop without end.
            encoder.setRepeat(0);
            LogUtil.log("开始合成");
            int totalDelay = 0;
            for (int i = 0; i < frames.length; i++) {

                LogUtil.log("合成111    ==>  "+i);

                Bitmap bitmap = frames[i].bitmap;
                // Drawing happens on a mutable ARGB_8888 copy, so the decoded frame bitmap itself
                // is not changed.
                Bitmap showBm = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                // Each frame has rl's drawing laid over the whole of it, then is scaled so its longer
                // side is 200. The frames array ends up holding the composed images.
                new Canvas(showBm).drawBitmap(screen, null, new Rect(0, 0, showBm.getWidth(), showBm.getHeight()),
                        new Paint(Paint.FILTER_BITMAP_FLAG));
                showBm = ImageUtils.scaleBitmapByRatio(showBm, 200d);
                frames[i].bitmap = showBm;
                totalDelay += frames[i].delay;

                LogUtil.log("合成222    ==>  "+i);
                // The delay is set before addFrame so each frame keeps its own original timing.
                encoder.setDelay(frames[i].delay);
                encoder.addFrame(frames[i].bitmap);
            }

            LogUtil.log("合成准备完毕");
            //编码完毕
            encoder.finish();

            //临时文件信息
            String fileName = File.separator + ImageUtils.createFileName() + ".gif";
            // mkdir creates only the last directory level, so the parent of SAVE_DIR must already
            // exist.
            String cacheDir = StoragePaths.SAVE_DIR;
            File fileCache = new File(cacheDir);
            if (!fileCache.exists()) {
                fileCache.mkdir();
            }

            try (FileOutputStream fos = new FileOutputStream(cacheDir + fileName)) {
                gifStream.writeTo(fos);
                gifStream.flush();
                fos.flush();
                gifStream.close();
                fos.close();
                // Recycles the composed, scaled bitmaps now held in frames, after the file is
                // written.
                for (GifFrame gifFrame : frames) {
                    gifFrame.bitmap.recycle();
                }
                // needEnlarge is false for WeChat and QQ, so the extra processing runs only for
                // other targets and only after a successful write.
                if (needEnlarge) {
                    ImageUtils.processSavedFile(cacheDir + fileName);
                }
            } catch (IOException e) {
                e.printStackTrace();
                return "";
            }

            // The path is returned only when the write succeeded; a failed write gives "".
            return (cacheDir + fileName);
        }

    }

    /**
     * Records picInfo.id in history through ApiClient, whose instance is obtained first.
     */
    final void saveToHistory() {
        ApiClient.getInstance();
        ApiClient.addHistory(this, this.picInfo.id);
    }
}
