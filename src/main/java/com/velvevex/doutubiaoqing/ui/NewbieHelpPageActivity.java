/*
 * Shows a help web page under a simple title bar whose left text closes the screen and whose right
 * item is hidden. onCreate binds the views, reads the stored uid, sets up the title bar and a
 * loading dialog, then loads the page. The WebView gets JavaScript, a bridge object under the name
 * "android" and a chrome client built from this activity. A quick double tap on the title scrolls
 * the page back to the top.
 */
package com.velvevex.doutubiaoqing.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvevex.doutubiaoqing.R;
import com.velvevex.doutubiaoqing.bean.JavaScriptObject;
import com.velvevex.doutubiaoqing.dialog.CustomProgressDialog;
import com.velvevex.doutubiaoqing.gif.SpHelper;
import com.velvevex.doutubiaoqing.http.Api;

public class NewbieHelpPageActivity extends Activity {
    @BindView(R.id.title_letf)
    TextView titleLetf;
    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.help_page_web_view)
    WebView webView;

    private WebSettings settings;
    /**
     * Built with the field, so it already exists when loadWebPage hands it to the WebView.
     */
    private WebChromeClient chromeClient = new NewbieHelpChromeClient(this);
    /**
     * Left showing by initViews; this class never dismisses it itself.
     */
    CustomProgressDialog loadingDialog;
    private String userId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newbie_help_page);
        // Must run before initViews and loadWebPage, since both dereference the bound fields.
        ButterKnife.bind(this);
        // The signed-in user's uid (empty before login) goes to the help page URL as userId.
        userId = SpHelper.getString2(this, "uid");
        initViews();
        loadWebPage();
    }

    private void loadWebPage() {
        // Example: a stored uid of "123" gives a path ending in useingAbout.shtml?userId=123,
        // which Api.url turns into the full address.
        String url = Api.url("index.php/Home/Content/useingAbout.shtml?userId=" + userId);
        // The URL is requested before the settings, bridge and chrome client below are applied.
        webView.loadUrl(url);
        settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Page scripts reach the JavaScriptObject as the global "android".
        webView.addJavascriptInterface(new JavaScriptObject(this), "android");
        webView.setWebChromeClient(chromeClient);
        settings.setTextSize(WebSettings.TextSize.NORMAL); //设置字体大小
    }

    private void initViews() {
        titleLetf.setText(R.string.title_back);
        titleCenter.setText("帮助页面");
        titleCenter.setOnTouchListener(new DoubleTapListener());
        titleRight.setVisibility(View.GONE);
        // The cancel listener receives this activity, so cancelling the dialog can act on the
        // screen.
        loadingDialog = new CustomProgressDialog(this).showProgress(this, "loading...", true, new NewbieHelpCancelListener(this));
    }


    @OnClick({R.id.title_letf})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_letf:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 双击标题回到顶部
     */
    class DoubleTapListener implements View.OnTouchListener {
        /**
         * Counts ACTION_DOWN events since the last reset; only 1 and 2 occur, because the second
         * tap resets it.
         */
        int clickCount;
        long firstClickTime;
        long secondClickTime;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                clickCount++;
                if (clickCount == 1) {
                    firstClickTime = System.currentTimeMillis();
                } else if (clickCount == 2) {
                    secondClickTime = System.currentTimeMillis();
                    // Example: a first tap at 1000 ms and a second at 1400 ms give 400 < 500, so
                    // the page scrolls. A second tap at 1600 ms gives 600, so nothing scrolls, but
                    // the pair still resets and the next tap starts a new pair.
                    if (secondClickTime - firstClickTime < 500) {
                        if (webView != null) {
                            webView.scrollTo(0, 0);
                        }
                    }
                    clickCount = 0;
                    firstClickTime = 0;
                    secondClickTime = 0;
                }
            }
            // Returning true consumes every touch on the title, so the title receives each event
            // of the gesture.
            return true;
        }
    }
}
