/*
 * Tests the order button of PayActivity and the help page of NewbieHelpPageActivity against the
 * test server. The pay test sets the user and ANDROID_ID, then checks that the order the server
 * received carries both. It disables the button for each request and requires it to come back
 * enabled after a success, after every failing reply fed straight into PayResponseCallback, and
 * after a failed request. The help test follows the page from its loading dialog to the shown
 * WebView, then checks the title double tap and the back button.
 */
package com.velvevex.doutubiaoqing;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.google.gson.JsonObject;
import com.velvevex.doutubiaoqing.bean.JavaScriptObject;
import com.velvevex.doutubiaoqing.ui.NewbieHelpPageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

public class PayHelpTest extends FlowTestBase {

    @Test
    public void payButtonSendsTheServersOrderToWeChatByTheReplyRules() throws Exception {
        logIn("10001");
        // The device id the app reads for the order, checked later in the server's recorded order.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        PayActivity pay = Robolectric.buildActivity(PayActivity.class).setup().get();
        Button button = (Button) pay.findViewById(R.id.appay_btn);
        button.performClick();
        // The button stays disabled until the reply arrives, so a second tap cannot send a second
        // order.
        assertFalse(button.isEnabled());
        waitFor("the order", () -> button.isEnabled());
        assertEquals("正常调起支付", ShadowToast.getTextOfLatestToast());
        // The first order the test server recorded, read from serverState.
        JsonObject order = serverState().getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals("10001", order.get("userId").getAsString());
        assertEquals("a1b2c3d4e5f60718", order.get("deviceId").getAsString());

        // no WeChat here: its API level allows no pay
        pay.findViewById(R.id.check_pay_btn).performClick();
        assertEquals("false", ShadowToast.getTextOfLatestToast());

        // the reply rules
        PayResponseCallback callback = new PayResponseCallback(new PayClickListener(pay, button));
        String[][] cases = {
                {"null", "服务器请求错误"},
                {"", "服务器请求错误"},
                {"{\"result\":1,\"tradeNum\":\"T1\",\"wxConfig\":{\"partnerId\":\"1\"}}", "异常：No value for prepayId"},
        };
        for (String[] c : cases) {
            // Disabling first means the assertTrue below proves that the callback itself turned
            // the button back on.
            button.setEnabled(false);
            callback.onSuccess(c[0]);
            // The reply is used as the failure message, so a failing case names its input. In the
            // third reply wxConfig has no prepayId, so the toast carries the exception text.
            assertEquals(c[0], c[1], ShadowToast.getTextOfLatestToast());
            assertTrue(button.isEnabled());
        }

        // a failed order request says so and gives the button back
        server.stop();
        button.performClick();
        assertFalse(button.isEnabled());
        waitFor("the failed order", () -> button.isEnabled());
        assertEquals("服务器请求错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void helpPageLoadsTheUsersHelpFromTheServer() {
        logIn("10001");
        NewbieHelpPageActivity help = Robolectric.buildActivity(NewbieHelpPageActivity.class).setup().get();
        // The loading dialog appears while the activity starts up, before the page has loaded.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        WebView page = (WebView) help.findViewById(R.id.help_page_web_view);
        ShadowWebView web = shadowOf(page);
        // The help URL is the server_url plus the help path, with the logged-in user's id as
        // userId.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.server_url)
                + "index.php/Home/Content/useingAbout.shtml?userId=10001", web.getLastLoadedUrl());
        assertTrue(page.getSettings().getJavaScriptEnabled());
        assertTrue(web.getJavascriptInterface("android") instanceof JavaScriptObject);
        // The WebView stays hidden until loading completes.
        assertFalse(page.isShown());

        // Drives progress by hand: at 100 the dialog closes and the page is shown.
        web.getWebChromeClient().onProgressChanged(page, 100);
        assertFalse(loading.isShowing());
        assertTrue(page.isShown());

        // a double tap on the title scrolls the page back up
        page.scrollTo(0, 400);
        View title = help.findViewById(R.id.title_center);
        // Two ACTION_DOWN events alone are enough to make the title scroll the page back to 0.
        for (int i = 0; i < 2; i++) {
            long now = SystemClock.uptimeMillis();
            title.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        }
        assertEquals(0, page.getScrollY());

        // title_letf is the back button and finishes the page.
        click(help.findViewById(R.id.title_letf));
        assertTrue(help.isFinishing());
    }
}
