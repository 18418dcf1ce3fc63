/*
 * Launches the red-packet card with a ShareHBInfo built in start and a logged-in uid and token in
 * SpHelper, then checks what its button does in each state. isQB picks the Q-coin or the cash
 * form, and signined marks the card as already signed for the day. A cash card with modal 1 shares
 * first, and signs in only when the platform listener reports the share complete. Sign-ins and
 * withdrawals are checked in the server's state through serverState. dialog turns the intent the
 * card started into the withdrawal dialog activity.
 */
package com.velvevex.doutubiaoqing.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.velvevex.doutubiaoqing.AppTestBase;
import com.velvevex.doutubiaoqing.R;
import com.velvevex.doutubiaoqing.bean.ShareHBInfo;
import com.velvevex.doutubiaoqing.bean.Sharedata;
import com.velvevex.doutubiaoqing.gif.SpHelper;
import com.velvevex.doutubiaoqing.http.Api;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;

/** The other version's red-packet card, started with the card the server gave, for a logged-in user. */
public class HBQBActivityTest extends AppTestBase {

    /**
     * share_type 3 and the share data are the same for every card; only the balance string,
     * signined, modal and isQB vary.
     */
    private static HBQBActivity start(boolean isQB, String balance, int signined, int modal) {
        ShareHBInfo info = new ShareHBInfo();
        info.balance = balance;
        info.signined = signined;
        info.modal = modal;
        info.share_type = 3;
        info.share_data = new Sharedata();
        info.share_data.title = "天天抢红包";
        info.share_data.url = Api.url("invite?uid=10001");
        // The uid and token are stored before the card is built.
        SpHelper.put(RuntimeEnvironment.getApplication(), "uid", "10001");
        SpHelper.put(RuntimeEnvironment.getApplication(), "token", "token-10001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HBQBActivity.class)
                .putExtra("shareHBInfo", info).putExtra("isQB", isQB);
        return Robolectric.buildActivity(HBQBActivity.class, intent).setup().get();
    }

    @Test
    public void signsInAndShowsTheWin() throws Exception {
        HBQBActivity card = start(true, "16.5", 0, 0);
        assertEquals("立即刷Q币", card.bt.getText().toString());
        // The balance "16.5" is shown with two decimals.
        assertEquals("余额: 16.50Q币", card.balanceTv.getText().toString());

        card.bt.performClick();
        waitFor("the sign-in", () -> card.qbFinishLayout.getVisibility() == View.VISIBLE);
        assertEquals("0.5Q币", card.pushQbTv.getText().toString());
        assertEquals("好的,明日再来", card.bt.getText().toString());
        assertEquals(View.GONE, card.balanceLayout.getVisibility());
        // Exactly one sign-in reached the server.
        assertEquals(1, serverState().getAsJsonArray("signins").size());
        // After the win, the same button only closes the card.
        shadowOf(Looper.getMainLooper()).idle();
        card.bt.performClick();
        assertTrue(card.isFinishing());
    }

    @Test
    public void sharesFirstAndSignsInOnlyOnceTheShareCompleted() throws Exception {
        HBQBActivity card = start(false, "0", 0, 1);
        assertEquals("分享并拆红包", card.bt.getText().toString());
        assertEquals(View.GONE, card.balanceLayout.getVisibility());
        // WeChat is not installed here: the share fails and the card stays as it was.
        card.bt.performClick();
        // One looper turn lets the failed share finish; the button keeps its text and no sign-in
        // is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分享并拆红包", card.bt.getText().toString());
        assertEquals(0, serverState().getAsJsonArray("signins").size());

        // A completed ACTION_SHARE sent to the listener triggers the sign-in, and the cash win
        // shows 1.88元.
        card.platformListener.onComplete(new Wechat(), Platform.ACTION_SHARE, new HashMap<>());
        waitFor("the sign-in", () -> card.qbFinishLayout.getVisibility() == View.VISIBLE);
        assertEquals("1.88元", card.pushQbTv.getText().toString());
    }

    @Test
    public void aSignedCardOnlyCloses() {
        // With signined 1 the card offers nothing but closing.
        HBQBActivity card = start(false, "5", 1, 1);
        assertEquals("今日已签，明日再来", card.centerTv.getText().toString());
        assertEquals("好的,知道了", card.bt.getText().toString());
        card.bt.performClick();
        assertTrue(card.isFinishing());
    }

    /** The withdrawal dialog the card asked for, as the system starts it. */
    private static WithdrawalDiloagActivity dialog(HBQBActivity card) {
        // getNextStartedActivity takes the intent off the card's queue, so it is read once per
        // card.
        Intent asked = shadowOf(card).getNextStartedActivity();
        assertEquals(WithdrawalDiloagActivity.class.getName(), asked.getComponent().getClassName());
        return Robolectric.buildActivity(WithdrawalDiloagActivity.class, asked).setup().get();
    }

    private static boolean shows(WithdrawalDiloagActivity dialog, int id) {
        return dialog.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void withdrawOpensTheDialogForTheBalance() throws Exception {
        // Q coins from 15: the QQ-number form
        HBQBActivity qb = start(true, "16.5", 0, 1);
        // Withdrawing closes the card and asks for the dialog.
        qb.withdrawalsBt.performClick();
        assertTrue(qb.isFinishing());
        WithdrawalDiloagActivity form = dialog(qb);
        assertTrue(shows(form, R.id.withdrawal_ll));
        assertFalse(shows(form, R.id.tv1) || shows(form, R.id.ll));
        assertEquals("确认", form.bt.getText().toString());

        // cash below 30: the threshold, and no request
        HBQBActivity few = start(false, "12.5", 0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        few.withdrawalsBt.performClick();
        WithdrawalDiloagActivity threshold = dialog(few);
        assertTrue(shows(threshold, R.id.tv1));
        assertEquals("满30元才能提现", threshold.tv1.getText().toString());
        // Below the threshold, no withdrawal reaches the server.
        assertEquals(0, serverState().getAsJsonArray("withdrawals").size());

        // cash from 30: the request, then the notice that it was sent
        HBQBActivity cash = start(false, "31.2", 0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        cash.withdrawalsBt.performClick();
        // The card finishes only after the request has been answered, so the test waits for that.
        waitFor("the withdrawal", cash::isFinishing);
        WithdrawalDiloagActivity notice = dialog(cash);
        assertTrue(shows(notice, R.id.ll));
        assertFalse(shows(notice, R.id.tv1) || shows(notice, R.id.withdrawal_ll));
        JsonObject withdrawal = serverState().getAsJsonArray("withdrawals").get(0).getAsJsonObject();
        // The amount is sent as the balance string, "31.2".
        assertEquals("31.2", withdrawal.get("amount").getAsString());
        assertEquals(1, serverState().getAsJsonArray("withdrawals").size());
    }
}
