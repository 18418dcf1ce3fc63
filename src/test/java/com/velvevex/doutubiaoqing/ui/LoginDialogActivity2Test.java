/*
 * Tests LoginDialogActivity2, whose sign-in goes through a ShareSDK platform and then through the
 * server's login call. The tests skip the platform by calling the activity's platformListener
 * directly with a Wechat whose PlatformDb returns a chosen open id and token. They then check the
 * stored login, the error toasts for bad bodies fed straight to loginCallback, and that cancelling
 * the loading dialog cancels loginCall.
 */
package com.velvevex.doutubiaoqing.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;

import com.velvevex.doutubiaoqing.AppTestBase;
import com.velvevex.doutubiaoqing.R;
import com.velvevex.doutubiaoqing.gif.SpHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.wechat.friends.Wechat;

/** The other version's login dialog: platform sign-in, then the server's user/login. */
public class LoginDialogActivity2Test extends AppTestBase {

    /** What the platform SDK hands over after the user allowed the sign-in. */
    private static Platform signedIn(final String openId, final String token) {
        // Overrides only the user id and token getters, so the test sets what the sign-in hands
        // over without any platform app.
        final PlatformDb db = new PlatformDb() {
            @Override
            public String getUserId() {
                return openId;
            }

            @Override
            public String getToken() {
                return token;
            }
        };
        // Wechat is subclassed so that getDb returns this db in place of the platform's own
        // PlatformDb.
        return new Wechat() {
            @Override
            public PlatformDb getDb() {
                return db;
            }
        };
    }

    private static void idle() {
        // Runs the tasks queued on the paused main looper, which delivers posted callbacks such as
        // the platform's onError.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aCompletedSignInLogsInStoresTheUserAndCloses() {
        LoginDialogActivity2 activity = Robolectric.buildActivity(LoginDialogActivity2.class).setup().get();
        // The button shows the loading dialog at once, before any platform answer is delivered.
        activity.findViewById(R.id.loging_wx).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // WeChat is not installed here: the sign-in fails and only the loading dialog closes.
        idle();
        assertFalse(loading.isShowing());
        assertFalse(activity.isFinishing());

        // onComplete is called directly with ACTION_AUTHORIZING and an empty result map, as if the
        // user had allowed the sign-in.
        activity.platformListener.onComplete(signedIn("wx_demo", "at-1"), Platform.ACTION_AUTHORIZING, new HashMap<>());
        // The server login answers later, so the test polls until the activity finishes.
        waitFor("the login", activity::isFinishing);
        SharedPreferences prefs = activity.getSharedPreferences(SpHelper.FILE_NAME, 0);
        assertTrue(prefs.getBoolean("islogin", false));
        assertEquals("10001", prefs.getString("uid", null));
        assertTrue(prefs.getString("token", "").startsWith("token-10001-"));
    }

    @Test
    public void otherRepliesShowTheLoginError() {
        LoginDialogActivity2 activity = Robolectric.buildActivity(LoginDialogActivity2.class).setup().get();
        // A null token ends in the permission toast after a single idle, with no wait for a server
        // reply.
        activity.platformListener.onComplete(signedIn("wx_demo", null), Platform.ACTION_AUTHORIZING, new HashMap<>());
        idle();
        assertEquals("登录失败,请授权手机权限", ShadowToast.getTextOfLatestToast());

        // The server refuses an empty token (code 1).
        activity.platformListener.onComplete(signedIn("wx_demo", ""), Platform.ACTION_AUTHORIZING, new HashMap<>());
        waitFor("the refusal", () -> "登录异常,请重试".equals(ShadowToast.getTextOfLatestToast()));
        // Each body is handed straight to loginCallback.onSuccess: no body, a code-0 object with
        // nothing else in it, and text that is not JSON; all three give the same error toast.
        for (String reply : new String[]{null, "{\"code\":0}", "not json"}) {
            // Clearing the toasts each round keeps the previous reply's toast from passing the
            // assert.
            ShadowToast.reset();
            activity.loginCallback.onSuccess(reply);
            idle();
            // reply is the assert message, so a failure names the body that caused it.
            assertEquals(reply, "登录异常,请重试", ShadowToast.getTextOfLatestToast());
        }
        assertFalse(activity.isFinishing());
        assertFalse(SpHelper.getBoolean2(activity, "islogin"));
    }

    @Test
    public void cancellingTheLoadingDialogCancelsTheLogin() throws Exception {
        LoginDialogActivity2 activity = Robolectric.buildActivity(LoginDialogActivity2.class).setup().get();
        // The QQ button only opens the loading dialog here; the sign-in result is then fed in
        // directly.
        activity.findViewById(R.id.loging_qq).performClick();
        activity.platformListener.onComplete(signedIn("wx_demo", "at-1"), Platform.ACTION_AUTHORIZING, new HashMap<>());
        // The latest dialog is the loading dialog, and cancelling it must cancel the login request
        // that onComplete started.
        ShadowDialog.getLatestDialog().cancel();
        // Fifty rounds of idling and 20 ms sleeps, about one second in all, let the background
        // request and its posted callbacks settle before the checks.
        for (int i = 0; i < 50; i++) {
            idle();
            Thread.sleep(20);
        }
        assertTrue(activity.loginCall.isCanceled());
        assertFalse(activity.isFinishing());
        assertFalse(SpHelper.getBoolean2(activity, "islogin"));
    }
}
