/*
 * Runs the picture editing screen. It shows a still or animated picture from the PicInfo in its
 * launch intent, lets the user place a text sticker over it and style the text from four tabbed
 * fragments, then composes the result into a file for a share target. ColorEvent objects received
 * on an Otto subscription are applied to the current stickerView, and the editor bar with its
 * TextWatcher also writes to that sticker. Sharing goes through the storage permission check,
 * AlterPicDialogActivity, a SHARE_MEDIA event and a fresh Glide load of the original.
 * ShareImageTask then renders the sticker onto the bitmap or onto each GIF frame in the background
 * and shares the written file. The dismissed flag, set when the progress dialog closes, is the
 * shared signal that stops composing and sharing.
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
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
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

import com.velvevex.doutubiaoqing.R;
import com.velvevex.doutubiaoqing.holder.ViewHolderSingleton;
import com.velvevex.doutubiaoqing.bean.ColorEvent;
import com.velvevex.doutubiaoqing.bean.PicInfo;
import com.velvevex.doutubiaoqing.bean.ShowContListBean;
import com.velvevex.doutubiaoqing.dialog.CustomProgressDialog;
import com.velvevex.doutubiaoqing.fragment.BGColorFragment;
import com.velvevex.doutubiaoqing.fragment.FontColorFragment;
import com.velvevex.doutubiaoqing.fragment.FontStyleFragment;
import com.velvevex.doutubiaoqing.fragment.PeiWenFragment;
import com.velvevex.doutubiaoqing.gif.AppUtils;
import com.velvevex.doutubiaoqing.gif.GifFrame;
import com.velvevex.doutubiaoqing.gif.ImageUtils;
import com.velvevex.doutubiaoqing.gif.MiscUtils;
import com.velvevex.doutubiaoqing.gif.ShareHelper;
import com.velvevex.doutubiaoqing.view.AutoResizeTextView;
import com.velvevex.doutubiaoqing.view.StickerView;
import com.velvevex.doutubiaoqing.view.gesture.RotateGestureDetector;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 编辑图片页
 */

public class AlterPicActivity extends Activity implements DialogInterface.OnDismissListener,
        View.OnTouchListener {

    //布局相关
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
    @BindView(R.id.alterpic_framelayout)
    FrameLayout content;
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

    @BindView(R.id.alterpic_et)
    EditText et;

    @BindView(R.id.rl_size)
    RelativeLayout rlsize;

    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;


    /**
     * Holds the transaction that selectTab opens; hideAllFragments adds its hide steps to it, so
     * it is only meaningful between beginTransaction and commit in that method.
     */
    private FragmentTransaction fragmentTransaction;
    /**
     * Each tab fragment is created on its first selection and then kept, so later selections only
     * hide and show it.
     */
    private PeiWenFragment peiwenFragment;
    private FontColorFragment fontColorFragment;
    private BGColorFragment bgColorFragment;
    private FontStyleFragment fontStyleFragment;


    /**
     * These tab indices are used both by selectTab and as the from value of a ColorEvent in
     * onColorEvent.
     */
    public static final int TAB_PEIWEN = 0;
    public static final int TAB_WENZISE = 1;
    public static final int TAB_BG = 2;
    public static final int TAB_FONT = 3;


    private AutoResizeTextView rotateView;
    private RotateGestureDetector gestureDetector;
    /**
     * Accumulated rotation in degrees; each rotate step subtracts the detector's delta from it.
     */
    public float rotation;
    private AutoResizeTextView overlayView;

    /**
     * Caption candidates from PicInfo. The first entry is the default sticker text and is marked
     * checked before the list is handed to the caption tab.
     */
    private List<ShowContListBean> contentList;

    private static final int DEFAULT_TAB = 0;

    private PicInfo picInfo;
    private SHARE_MEDIA shareMedia;
    private int pendingCount;
    private CustomProgressDialog progressDialog;
    ShareHelper shareHelper;
    private UMShareAPI shareApi;
    /**
     * True whenever no composition is active. It starts true, ShareImageTask sets it false before
     * working, and onDismiss sets it true again, which makes the task stop and skip sharing.
     */
    private boolean dismissed = true;
    private FragmentManager fragmentManager;//用来管理Fragment


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alterpic);
        // Binding must come before the listener below and before showPicture, because both use the
        // bound views.
        ButterKnife.bind(this);
        ViewHolderSingleton.getInstance().register(this);
        et.addTextChangedListener(textWatcher);

        shareHelper = new ShareHelper();
        shareHelper.initWxApi(this);
        shareApi = UMShareAPI.get(this);

        Intent intent = getIntent();
        // The launch intent must carry a PicInfo under "picinfo"; later steps read picInfo without
        // a null check.
        picInfo = (PicInfo) intent.getSerializableExtra("picinfo");
        contentList = picInfo.showContList;
        showPicture(picInfo.showOrgPic, picInfo.isGif);
    }


    @Override
    protected void onStart() {
        super.onStart();
        WindowManager wm = this.getWindowManager();
        int height = wm.getDefaultDisplay().getHeight();
        //得到status高度
        int statusBarHeight = getStatusBarHeight();
        //其余控件所占高度
        int h = AppUtils.dpToPx(239);
        // Gives the picture area whatever screen height remains after the other controls, the
        // status bar and a 20 px margin. For example, a 1920 px display, 717 px for 239dp and a 72
        // px status bar give 1920 - 717 - 72 - 20 = 1111. Because this runs in onStart, it is
        // recomputed each time the screen becomes visible.
        rlsize.getLayoutParams().height = height - h - statusBarHeight - 20;
    }

    /**
     * Reads the platform dimen resource status_bar_height. If that resource does not exist, the id
     * is 0 and the reported height stays 0.
     */
    public int getStatusBarHeight() {
        int statusBarHeight = 0;
        //获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    private void showPicture(String url, int isGif) {
        setTitles();
        loadImage(url, pic, isGif);
        resetTabIcons();
        fragmentManager = getFragmentManager();
        // DEFAULT_TAB is 0, the caption tab, so the caption fragment is created here and receives
        // contentList.
        selectTab(DEFAULT_TAB);

        initRotateGesture();
    }

    private void setTitles() {
        titleCenter.setText(R.string.title_AlterPic);
        titleRight.setText(R.string.title_send);
    }

    //旋转手势
    private void initRotateGesture() {
        gestureDetector = new RotateGestureDetector(this, new AlterPicRotateListener());
        rl.setOnTouchListener(this);
    }

    /**
     * Feeds every touch on rl to the rotate detector. Returning true marks each event as consumed,
     * so rl's own touch handling never runs and the gesture stream keeps arriving.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return true;
    }

    private class AlterPicRotateListener extends RotateGestureDetector.RotateGestureListener {
        @Override
        public boolean onRotate(RotateGestureDetector detector) {
            // The delta is subtracted, so the view turns against the detector's sign. The total
            // keeps accumulating even while rotateView is null.
            rotation -= detector.getRotationDegreesDelta();

            if (rotateView != null) {
                rotateView.setRotation(rotation);
            }

            return true;
        }
    }

    @OnClick({R.id.alterpic_peiwen_ll, R.id.alterpic_wenzise_ll, R.id.alterpic_bg_ll, R.id.alterpic_font_ll, R.id.alterpic_ready_tv, R.id.title_letf, R.id.title_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_letf:
                finish();
                break;
            case R.id.alterpic_peiwen_ll:
                selectTab(TAB_PEIWEN);
                break;
            case R.id.alterpic_wenzise_ll:
                selectTab(TAB_WENZISE);
                break;
            case R.id.alterpic_bg_ll:
                selectTab(TAB_BG);
                break;
            case R.id.alterpic_font_ll:
                selectTab(TAB_FONT);
                break;
            // Done button of the editor bar: copies the typed text to the sticker, clears focus,
            // hides the keyboard and collapses the bar. If et were null, the sticker would receive
            // an empty string.
            case R.id.alterpic_ready_tv:
                String txt = "";
                if (et != null) {
                    txt = et.getText().toString();
                    et.clearFocus();
                    hideKeyboard();
                    etLl.setVisibility(View.GONE);
                }
                if (stickerView != null) {
                    stickerView.setText(txt);
                }
                break;
            case R.id.title_right:
                onShareClicked();
                break;
        }
    }

    /**
     * Sharing needs both storage permissions. Without them a request is made, and
     * onRequestPermissionsResult resumes the flow.
     */
    public void onShareClicked() {
        if (hasStoragePermission(this)) {
            startDialogActivity();
        } else {
            requestStoragePermission(this);
        }
    }

    private static boolean hasStoragePermission(Activity activity) {
        return ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private static void requestStoragePermission(Activity activity) {
        String[] perms = new String[] { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE };
        // Request code 100 is the value that onRequestPermissionsResult matches.
        ActivityCompat.requestPermissions(activity, perms, 100);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 100:
                // Both results must be granted. The length check covers an interrupted request,
                // which delivers empty arrays.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    startDialogActivity();
                } else {
                    AppUtils.showToast("请授权读写权限", false);
                }
                break;
        }

    }

    private void startDialogActivity() {
        Intent i = new Intent(AlterPicActivity.this, AlterPicDialogActivity.class);
        i.putExtra("url", picInfo.showOrgPic);
        i.putExtra("isgif", picInfo.isGif);
        i.putExtra("id", picInfo.id);
        startActivity(i);
    }


    /**
     * Opens one transaction that hides every fragment created so far, resets all tab icons,
     * creates the chosen tab's fragment on first use, shows it, highlights its icon and label, and
     * commits. A position outside 0 to 3 only hides everything and commits.
     */
    private void selectTab(int position) {
        if (fragmentManager == null) {
            fragmentManager = getFragmentManager();
        }
        fragmentTransaction = fragmentManager.beginTransaction();
        hideAllFragments();
        resetTabIcons();
        switch (position) {
            case TAB_PEIWEN:
                if (peiwenFragment == null) {
                    peiwenFragment = new PeiWenFragment();
                    //传递contentList
                    Bundle bundle = new Bundle();
                    if (contentList != null && !contentList.isEmpty()) {
                        // The first caption is flagged checked before the list is passed. An empty
                        // or missing list is replaced by a new empty ArrayList, which leaves
                        // contentList non-null afterwards. The Serializable cast requires the
                        // list's runtime class to implement Serializable.
                        contentList.get(0).ischecked = true;
                        bundle.putSerializable("peiwen", (Serializable) contentList);
                    } else {
                        contentList = new ArrayList<>();
                        bundle.putSerializable("peiwen", (Serializable) contentList);
                    }
                    peiwenFragment.setArguments(bundle);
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

    /**
     * Only valid after selectTab has opened fragmentTransaction; fragments that were never created
     * are skipped.
     */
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


    /**
     * Applies a tab's choice to the current sticker, picked by event.from: text for the caption
     * tab, text colour, background colour, or typeface. A null event or an unknown from value does
     * nothing. With no sticker, every case is skipped except that the typeface is still built.
     */
    @com.squareup.otto.Subscribe
    public void onColorEvent(ColorEvent event) {
        if (event != null) {
            switch (event.from) {
                case TAB_PEIWEN:
                    if (stickerView != null) {
                        stickerView.setText(event.text);
                    }
                    break;
                case TAB_WENZISE:
                    if (stickerView != null) {
                        stickerView.setTextColor(event.colorText);
                    }
                    break;
                case TAB_BG:
                    if (stickerView != null) {
                        stickerView.setBackgroundColor(event.colorText);
                    }
                    break;
                case TAB_FONT:
                    // The style "-1" selects the plain sans-serif typeface. Any other value is
                    // loaded as a font path inside the app's assets, and createFromAsset fails if
                    // that file is missing.
                    Typeface typeface = "-1".equals(event.style) ? Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL) : Typeface.createFromAsset(getAssets(), event.style);
                    if (stickerView != null) {
                        stickerView.setTextStyle(typeface);
                    }
                    break;
            }
        }
    }

    public void loadImage(String url, final ImageView imageView, int isGif) {
        // Only isGif == 1 loads an animated GIF; any other value, including 0, loads a static
        // bitmap. Both paths show placeholder images while loading and on error.
        if (isGif != 1) {
            com.bumptech.glide.Glide.with(this).load(url).asBitmap().listener(bitmapLoadListener).placeholder(R.mipmap.loading).error(R.mipmap.loaderror).into(imageView);
        } else {
            com.bumptech.glide.Glide.with(this).load(url).asGif().listener(gifLoadListener).placeholder(R.mipmap.loading).error(R.mipmap.loaderror).into(imageView);
        }
    }

    /**
     * Request listeners for the on-screen picture load: the bitmap one serves still pictures and
     * the GIF one serves isGif == 1.
     */
    com.bumptech.glide.request.RequestListener<? super String, Bitmap> bitmapLoadListener = new AlterPicImageListener(this);

    com.bumptech.glide.request.RequestListener<? super String, com.bumptech.glide.load.resource.gif.GifDrawable> gifLoadListener = new AlterPicDrawableListener(this);


    /**
     * Uses the first caption's text as the sticker text, or three spaces when there are no
     * captions.
     */
    final void addDefaultText() {
        if (contentList != null && !contentList.isEmpty()) {
            addStickerView(contentList.get(0).getShowContent());
        } else {
            addStickerView("   ");
        }
    }

    StickerView stickerView;

    /**
     * Each call builds a new sticker centred in rl0 and points stickerView at it. A sticker added
     * earlier stays in rl0 but no longer receives edits or events. initLayout runs before the view
     * is attached, and the text is set last.
     */
    private void addStickerView(String content) {
        stickerView = new StickerView(this, true);
        stickerView.setOnStickerTouchListener(new AlterPicPanelListener(this));
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);

        stickerView.initLayout();
        rl0.addView(stickerView, lp);

        stickerView.setText(content);
    }

    /**
     * Copies the sticker's text into the editor, shows the editor bar and moves the cursor to the
     * end before opening the keyboard. A null view does nothing.
     */
    private void showTextEditor(StickerView view) {
        if (view != null) {
            String text = view.getText();
            etLl.setVisibility(View.VISIBLE);
            et.setText(text);
            et.requestFocus();
            Editable editable = et.getText();
            Selection.setSelection(editable, editable.length());
            showKeyboard();
        }
    }

    /**
     * A tap on the sticker (or its delete handle) opens the text editor with the sticker's text.
     */
    void handleStickerEvent(StickerView view) {
        showTextEditor(view);
    }

    public void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, 0);
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
    }

    /**
     * Receives the chosen share target. It switches off the sticker's draw controller, opens the
     * progress dialog with this activity as its dismiss listener, and fetches the original again:
     * as a bitmap for still pictures, or as raw GIF bytes when isGif is 1.
     */
    @com.squareup.otto.Subscribe
    public void onShareMediaSelected(SHARE_MEDIA media) {
        if (stickerView != null) {
            stickerView.setShowDrawController(false);
        }
        shareMedia = media;
        progressDialog = new CustomProgressDialog(this).showProgress(this, "正在合成中...", true, null);
        progressDialog.setOnDismissListener(this);
        if (picInfo.isGif != 1) {
            loadOriginalForShare();
        } else {
            loadGifForShare(picInfo.showOrgPic);
        }
    }


    ShareImageTask mergeTask;

    /**
     * Loads the full original as a bitmap for a still picture and delivers it to
     * AlterPicBitmapTarget.
     */
    private void loadOriginalForShare() {
        com.bumptech.glide.Glide.with(this).load(picInfo.showOrgPic).asBitmap().into(new AlterPicBitmapTarget(this));
    }


    public Bitmap renderStickers(Bitmap org) {

        // scale is the view-to-image ratio along the width, and sticker size and text size are
        // divided by it to get image pixels. For example, with rl0 1080 px wide, a 360 px picture
        // and a 300 px sticker, scale is 3 and the sticker bitmap is 100 px wide.
        double scale = (double) rl0.getWidth() / org.getWidth();
        // rl0 stretches the picture to its own size (fitXY), so heights have a ratio of their own.
        double scaleY = (double) rl0.getHeight() / org.getHeight();

        double w = stickerView.width / scale;
        double h = stickerView.height / scale;
        double textSize = stickerView.getTextSize() / scale;

        // The canvas has org's size, and org is drawn unscaled at the top-left.
        Bitmap result = Bitmap.createBitmap(org.getWidth(), org.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        Matrix identity = new Matrix();
        canvas.drawBitmap(org, identity, null);


        Paint paint = new Paint();
        Matrix matrix = new Matrix();
        // The int casts truncate, so a sticker narrower or shorter than scale pixels gives a size
        // of 0, which createBitmap rejects.
        Bitmap stickerBitmap = Bitmap.createBitmap((int) w, (int) h, Bitmap.Config.ARGB_8888);
        Canvas stickerCanvas = new Canvas(stickerBitmap);
        stickerCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        // The sticker bitmap is filled with the sticker's background colour. Its text is then laid
        // out centred in a width 8 px narrower than the bitmap and drawn 5 px down.
        stickerCanvas.drawColor(stickerView.getBackgroundColor());

        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setFilterBitmap(true);
        textPaint.setFakeBoldText(true);
        textPaint.setTypeface(stickerView.getTextStyle());
        textPaint.setColor(stickerView.getTextColor());
        textPaint.setTextSize((int) textSize);
        StaticLayout sl = new StaticLayout(stickerView.getText(), textPaint, stickerBitmap.getWidth() - 8, Layout.Alignment.ALIGN_CENTER, 1, 0, false);

        stickerCanvas.translate(0, 5);
        sl.draw(stickerCanvas);


        float[] points = stickerView.getPoints();

        // points[8] and points[9] are used as the sticker centre in view pixels. Dividing by scale
        // and scaleY moves it into image pixels, and subtracting half the bitmap size gives its
        // top-left. With centre (540, 300), size 300x120 and both ratios 3, it lands at (130, 80).
        matrix.postTranslate((int) ((points[8] - stickerView.width / 2) / scale), (int) (points[9] / scaleY - h / 2));
        // Each post call applies after the previous one. The bitmap is first moved to the sticker
        // position, then rotated by the sticker's total angle and scaled by its scale factor, both
        // about the centre in image pixels.
        matrix.postRotate(stickerView.getTotalDegree(), (int) (points[8] / scale), (int) (points[9] / scaleY));

        matrix.postScale(stickerView.getScaleSize(), stickerView.getScaleSize(), (int) (points[8] / scale), (int) (points[9] / scaleY));

        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        canvas.drawBitmap(stickerBitmap, matrix, paint);
        return result;
    }

    private void loadGifForShare(String url) {
        com.bumptech.glide.Glide.with(this).load(url).asGif().toBytes().into(gifTarget);
    }

    /**
     * Receives the GIF, loaded as raw bytes, for the share path.
     */
    com.bumptech.glide.request.target.SimpleTarget<byte[]> gifTarget = new AlterPicBytesTarget(this);

    /**
     * Composes the shared file off the main thread. onPreExecute marks composing as active,
     * generate picks GIF or still encoding, and deliverResult shares on the main thread. The task
     * reads the enclosing activity's picInfo, shareMedia, stickerView and dismissed directly.
     */
    class ShareImageTask extends AsyncTask<String, String, String> {

        final AlterPicActivity activity = AlterPicActivity.this;

        private byte[] data;
        private Bitmap bitmap;
        private int imageWidth;
        private int imageHeight;

        /**
         * bytes is read only for GIF pictures and bitmap only for still ones.
         */
        public ShareImageTask(byte[] bytes, Bitmap bitmap) {
            data = bytes;
            this.bitmap = bitmap;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (picInfo.isGif == 1) {
                imageWidth = rl.getWidth();
                imageHeight = rl.getHeight();
            }
            // Reset so that deliverResult will share the result; closing the dialog sets it back
            // to true.
            dismissed = false;
        }

        @Override
        protected String doInBackground(String... params) {
            return generate(params);
        }

        @Override
        protected void onPostExecute(String path) {
            deliverResult(path);
        }

        protected String generate(String... params) {
            return picInfo.isGif == 1 ? encodeGifFrames() : encodeForMedia(shareMedia);
        }

        protected void deliverResult(String path) {
            super.onPostExecute(path);
            // Sharing happens only if the progress dialog was still open, a file was written and a
            // target was chosen; an empty path is reported as a failure. The dialog is dismissed
            // afterwards in every case.
            if (!dismissed && TextUtils.isEmpty(path)) {
                AppUtils.showToast(" 合成失败", false);
            } else if (!dismissed && shareMedia != null) {
                // WEIXIN loads the written file back as a bitmap into SaveBitmapTarget, and QQ
                // passes the path to shareHelper; both then record the picture. SMS only reports
                // the local save, and any other target shares nothing.
                switch (shareMedia) {
                    case WEIXIN:
                        com.bumptech.glide.Glide.with(AlterPicActivity.this).load(path).asBitmap().into(new SaveBitmapTarget(this, path));
                        MiscUtils.savePicRecord(AlterPicActivity.this,path,picInfo.isGif);
                        break;
                    case QQ:
                        shareHelper.shareImageToQQ(AlterPicActivity.this, path);
                        MiscUtils.savePicRecord(AlterPicActivity.this,path,picInfo.isGif);
                        break;
                    case SMS:
                        AppUtils.showToast("已保存到本地", false);
                        break;
                }
            }
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }

        public String encodeForMedia(SHARE_MEDIA shareMedia) {
            Bitmap resultBitmap = renderStickers(bitmap);
            // WEIXIN and QQ pass false to saveBitmapToDir, and every other target, SMS included,
            // passes true.
            return (shareMedia == SHARE_MEDIA.WEIXIN || shareMedia == SHARE_MEDIA.QQ) ?
                    ImageUtils.saveBitmapToDir(resultBitmap, false) : ImageUtils.saveBitmapToDir(resultBitmap, true);
        }


        /**
         * Decodes the GIF bytes into frames, replaces each frame's bitmap with the rendered one,
         * then encodes all frames using the same false/true flag rule as encodeForMedia. It
         * returns an empty path when decoding yields null, on an IOException, or when the dialog
         * is dismissed partway through.
         */
        public String encodeGifFrames() {
            String gifPath = "";
            try {
                GifFrame[] frames = ImageUtils.decodeFrames(data);
                if (frames != null) {
                    for (GifFrame frame : frames) {
                        publishProgress();
                        Bitmap resultBitmap = renderStickers(frame.bitmap);
                        frame.bitmap = resultBitmap;
                        // 对话框已关闭时释放所有帧并放弃合成
                        if (dismissed) {
                            for (GifFrame releasedFrame : frames) {
                                releasedFrame.bitmap.recycle();
                            }
                            return gifPath;
                        }
                    }
                    if (shareMedia == SHARE_MEDIA.WEIXIN || shareMedia == SHARE_MEDIA.QQ) {
                        gifPath = ImageUtils.encodeGif(AlterPicActivity.this, frames, false);
                    } else {
                        gifPath = ImageUtils.encodeGif(AlterPicActivity.this, frames, true);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return gifPath;
        }
    }

    /**
     * Draws a laid-out view into a new bitmap of its current size. A view with zero width or
     * height makes createBitmap fail.
     */
    public static Bitmap captureView(View view) {
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        view.draw(c);
        return b;
    }

    /**
     * Draws the view over a mutable copy of the bitmap and leaves the passed bitmap unchanged. A
     * bitmap that reports no config is copied as ARGB_8888.
     */
    public static Bitmap drawViewOnBitmap(View view, Bitmap bitmap) {
        Bitmap.Config config = bitmap.getConfig();
        if (config == null) {
            config = Bitmap.Config.ARGB_8888;
        }
        Bitmap resultBitmap = bitmap.copy(config, true);
        Canvas c = new Canvas(resultBitmap);
        c.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        view.draw(c);
        return resultBitmap;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        ViewHolderSingleton.getInstance().unregister(this);
    }


    /**
     * Runs however the progress dialog closes, including the dismiss in deliverResult. It cancels
     * mergeTask if that task is running and sets dismissed, which encodeGifFrames checks after
     * every frame.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (mergeTask != null && mergeTask.getStatus() == AsyncTask.Status.RUNNING) {
            mergeTask.cancel(true);
        }
        dismissed = true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the share API instance created in onCreate.
        shareApi.onActivityResult(requestCode, resultCode, data);
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads et rather than s. An empty field becomes five spaces, so the sticker never
            // receives an empty string.
            String content = et.getText().toString();
            if (TextUtils.isEmpty(content)) {
                content = "     ";
            }
            if (stickerView != null) {
                stickerView.setText(content);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the onPause call below for analytics session tracking.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
