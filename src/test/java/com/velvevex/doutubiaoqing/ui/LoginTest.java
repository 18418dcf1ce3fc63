/*
 * Tests LoginDialogActivity's WeChat login, in which the screen waits in the background while
 * WeChat answers WXEntryActivity, and the login ends once the user comes back. openLogin resets
 * the static wxLoginPending and pendingCode, sets ANDROID_ID and builds a fresh screen before each
 * test. weChatAuthAnswers pauses and stops the screen before it delivers a SendAuth.Resp, and each
 * test restarts the screen afterwards. The cases are a good code, an empty code followed by a
 * retry, and cancelling both in WeChat and on the screen.
 */
package com.velvevex.doutubiaoqing.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.provider.Settings;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.velvevex.doutubiaoqing.FlowTestBase;
import com.velvevex.doutubiaoqing.R;
import com.velvevex.doutubiaoqing.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends FlowTestBase {

    private ActivityController<LoginDialogActivity> controller;
    private LoginDialogActivity login;

    @Before
    public void openLogin() {
        // a fresh process: no WeChat request pending
        LoginDialogActivity.wxLoginPending = false;
        // Both fields are static and outlive an activity, so without this reset a code left by an
        // earlier test could log in the next one.
        LoginDialogActivity.pendingCode = "";
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        controller = Robolectric.buildActivity(LoginDialogActivity.class).setup();
        login = controller.get();
    }

    /** 微信: shows "登录中" and sends the auth request to WeChat. */
    private Dialog tapWeChat() {
        click(login.findViewById(R.id.loging_wx));
        return ShadowDialog.getLatestDialog();
    }

    /** The user is in WeChat, which answers WXEntryActivity; then the user comes back. */
    private void weChatAuthAnswers(int errCode, String code) {
        // Stopping first means the answer arrives while the screen is in the background, as it
        // does when the user is in WeChat.
        controller.pause().stop();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        weChatAnswers(WXEntryActivity.class, resp);
    }

    @Test
    public void weChatLoginStoresTheUserAndCloses() {
        Dialog progress = tapWeChat();
        assertTrue(progress.isShowing());
        weChatAuthAnswers(BaseResp.ErrCode.ERR_OK, "demo");
        // The code is only parked in the static pendingCode here; the login completes only after
        // the screen is restarted and resumed.
        assertEquals("demo", LoginDialogActivity.pendingCode);
        controller.restart().resume();
        waitFor("the login", () -> login.isFinishing());

        assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
        assertFalse(progress.isShowing());
        assertTrue(prefs().getBoolean("islogin", false));
        assertEquals("10001", prefs().getString("uid", ""));
        assertTrue(prefs().getString("token", "").startsWith("token-10001-"));
        controller.destroy();
    }

    @Test
    public void aRefusedCodeLogsNobodyInAndTheUserCanTryAgain() {
        // an empty code: the server refuses the exchange, nothing is shown or stored
        tapWeChat();
        // An empty code still comes with ERR_OK, so only the server's refusal keeps the user
        // logged out.
        weChatAuthAnswers(BaseResp.ErrCode.ERR_OK, "");
        controller.restart().resume();
        // The screen stays open, so the user can tap WeChat again.
        assertFalse(login.isFinishing());

        tapWeChat();
        weChatAuthAnswers(BaseResp.ErrCode.ERR_OK, "newbie");
        controller.restart().resume();
        waitFor("the second login", () -> login.isFinishing());
        // Exactly one toast in the whole test: the refused first code showed none.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
        // The "newbie" code logs in as 10002, not as the 10001 that "demo" gives.
        assertEquals("10002", prefs().getString("uid", ""));
        controller.destroy();
    }

    @Test
    public void cancellingInWeChatClosesTheProgressAndCancelClosesTheScreen() {
        // back on "登录中": the screen's cancel listener drops the running requests, the screen stays
        Dialog back = tapWeChat();
        // The progress dialog's cancel listener is a LoginCancelListener; cancelling the dialog
        // closes it and leaves the screen open.
        assertTrue(shadowOf(back).getOnCancelListener() instanceof LoginCancelListener);
        back.cancel();
        assertFalse(back.isShowing() || login.isFinishing());

        Dialog progress = tapWeChat();
        assertTrue(progress.isShowing());
        // A user cancel in WeChat comes with a null code and closes the progress dialog even
        // though the screen is stopped.
        weChatAuthAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        assertFalse(progress.isShowing());

        click(login.findViewById(R.id.login_dialog_cancel));
        assertTrue(login.isFinishing());
        controller.destroy();
    }
}
