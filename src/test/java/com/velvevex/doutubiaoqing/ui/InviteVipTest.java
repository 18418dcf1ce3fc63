/*
 * Drives the invite and VIP screens under Robolectric, using FlowTestBase's helpers for logging
 * in, clicking, catching started intents and reading server state. The first test follows the home
 * screen's invite button into InviteDialogActivity and decodes the QR bitmap it shows with ZXing.
 * The second checks where each button of the VIP picture offer leads: to login, to invite, or to a
 * new order. The third checks that the WeChat pay progress dialog closes on a pay answer and on
 * coming back. No order or answer here stores isvip.
 */
package com.velvevex.doutubiaoqing.ui;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.velvevex.doutubiaoqing.FlowTestBase;
import com.velvevex.doutubiaoqing.MainActivity;
import com.velvevex.doutubiaoqing.R;
import com.velvevex.doutubiaoqing.bean.InviteShareInfo;
import com.velvevex.doutubiaoqing.holder.ViewHolderSingleton;
import com.velvevex.doutubiaoqing.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class InviteVipTest extends FlowTestBase {

    @Test
    public void inviteFromHomeShowsTheQrCodeOfTheUsersLink() throws Exception {
        // setup() takes the home activity through create, start and resume, so its views exist and
        // their click listeners are bound before any click.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // an unknown user's share data is "null" and opens nothing; a known user's opens the dialog
        logIn("99999");
        click(home.get().findViewById(R.id.title_right));
        // Both logins happen after the home screen was built, so the button reads the login state
        // when it is clicked, not when the screen was created.
        logIn("10001");
        click(home.get().findViewById(R.id.title_right));
        Intent intent = started(home.get(), InviteDialogActivity.class);
        home.destroy();
        InviteShareInfo info = (InviteShareInfo) intent.getSerializableExtra("shareInfo");
        // The link ends in 10001, so the share data belongs to the second login and not to the
        // earlier 99999.
        assertTrue(info.qrcode.url.endsWith("/invite?uid=10001"));

        // The invite screen is built from the very intent the home screen started, so it gets the
        // same shareInfo extra.
        InviteDialogActivity invite = Robolectric.buildActivity(InviteDialogActivity.class, intent).setup().get();
        // The QR image arrives after setup, so the test polls until the ImageView has a drawable.
        waitFor("the QR code", () -> invite.ivQrcode.getDrawable() != null);
        Bitmap qr = ((BitmapDrawable) invite.ivQrcode.getDrawable()).getBitmap();
        int w = qr.getWidth(), h = qr.getHeight();
        int[] pixels = new int[w * h];
        qr.getPixels(pixels, 0, w, 0, 0, w, h);
        // The bitmap's ARGB pixels go through RGBLuminanceSource and HybridBinarizer, turning the
        // drawn image back into black and white modules for the reader.
        BinaryBitmap read = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
        // The decoded text must equal the URL from the intent, which proves the bitmap encodes the
        // share link and is not just any image.
        assertEquals(info.qrcode.url, new QRCodeReader().decode(read).getText());
        // built once: a later draw pass keeps it (and asks for no further draw)
        invite.ivQrcode.getViewTreeObserver().dispatchOnPreDraw();
        // assertSame checks identity, so a rebuilt bitmap with equal pixels would still fail.
        assertSame(qr, ((BitmapDrawable) invite.ivQrcode.getDrawable()).getBitmap());

        // WeChat and QQ are not installed here: their stand-ins report the share failed
        click(invite.findViewById(R.id.invite_weixin));
        // The match is exact, including the leading space in the WeChat text that the QQ text
        // lacks.
        assertEquals(" 分享失败啦", ShadowToast.getTextOfLatestToast());
        click(invite.findViewById(R.id.invite_qq));
        assertEquals("分享失败啦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void vipPictureOfferSendsToLoginOrInviteOrPay() throws Exception {
        FontStyleDialogActivity offer = Robolectric.buildActivity(FontStyleDialogActivity.class).setup().get();
        // Nobody is logged in yet, so the first button sends to the login dialog and the offer
        // finishes.
        click(offer.findViewById(R.id.fontstyle_dialog_btn1));
        started(offer, LoginDialogActivity.class);
        assertTrue(offer.isFinishing());

        logIn("10001");
        offer = Robolectric.buildActivity(FontStyleDialogActivity.class).setup().get();
        // After logIn the same button opens the invite dialog with the user's share data instead.
        click(offer.findViewById(R.id.fontstyle_dialog_btn1));
        InviteShareInfo shared = (InviteShareInfo) started(offer, InviteDialogActivity.class).getSerializableExtra("shareInfo");
        assertTrue(shared.qrcode.url.endsWith("/invite?uid=10001"));

        offer = Robolectric.buildActivity(FontStyleDialogActivity.class).setup().get();
        View pay = offer.findViewById(R.id.fontstyle_dialog_btn2);
        click(pay);
        // The pay button disables itself while the order request runs and is enabled again when it
        // returns, so waiting for enabled waits for the order.
        assertFalse(pay.isEnabled());
        waitFor("the order", () -> pay.isEnabled());
        JsonObject order = serverState().getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals("10001", order.get("uid").getAsString());
        // Creating the order grants nothing: the order stays unpaid and no isvip flag is stored.
        assertFalse(order.get("paid").getAsBoolean() || prefs().contains("isvip"));
    }

    @Test
    public void openVipWaitsForWeChatsPayAnswer() throws Exception {
        logIn("10001");
        ActivityController<OpenVipDialogActivity> controller = Robolectric.buildActivity(OpenVipDialogActivity.class).setup();
        OpenVipDialogActivity vip = controller.get();
        Spanned tv2 = (Spanned) vip.tv2.getText();
        // The first ForegroundColorSpan in tv2 must cover exactly the price phrase, so only that
        // part of the text is coloured.
        ForegroundColorSpan red = tv2.getSpans(0, tv2.length(), ForegroundColorSpan.class)[0];
        assertEquals("仅需6元", tv2.subSequence(tv2.getSpanStart(red), tv2.getSpanEnd(red)).toString());

        click(vip.findViewById(R.id.open_vip_dialog_btn2));
        Dialog paying = ShadowDialog.getLatestDialog();
        assertTrue(paying.isShowing());
        // WeChat's answer is delivered only after exactly one order exists on the server.
        waitFor("the order", () -> serverState().getAsJsonArray("orders").size() == 1);
        // WeChat answers the payment (no WeChat here pays it)
        weChatAnswers(WXPayEntryActivity.class, new PayResp());
        assertFalse(paying.isShowing() || prefs().contains("isvip"));

        // coming back from WeChat closes it too; "Refresh" closes the offer
        click(vip.findViewById(R.id.open_vip_dialog_btn2));
        // pause then resume plays the return from WeChat; with no pay answer at all, the resume
        // alone closes the second progress dialog.
        controller.pause().resume();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The "Refresh" post through ViewHolderSingleton reaches the open offer, which finishes
        // itself.
        ViewHolderSingleton.getInstance().post("Refresh");
        assertTrue(vip.isFinishing());
        controller.destroy();
    }
}
