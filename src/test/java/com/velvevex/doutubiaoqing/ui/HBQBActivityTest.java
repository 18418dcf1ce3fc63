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

    private static HBQBActivity start(boolean isQB, String balance, int signined, int modal) {
        ShareHBInfo info = new ShareHBInfo();
        info.balance = balance;
        info.signined = signined;
        info.modal = modal;
        info.share_type = 3;
        info.share_data = new Sharedata();
        info.share_data.title = "天天抢红包";
        info.share_data.url = Api.url("invite?uid=10001");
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
        assertEquals("余额: 16.50Q币", card.balanceTv.getText().toString());

        card.bt.performClick();
        waitFor("the sign-in", () -> card.qbFinishLayout.getVisibility() == View.VISIBLE);
        assertEquals("0.5Q币", card.pushQbTv.getText().toString());
        assertEquals("好的,明日再来", card.bt.getText().toString());
        assertEquals(View.GONE, card.balanceLayout.getVisibility());
        assertEquals(1, serverState().getAsJsonArray("signins").size());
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
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分享并拆红包", card.bt.getText().toString());
        assertEquals(0, serverState().getAsJsonArray("signins").size());

        card.platformListener.onComplete(new Wechat(), Platform.ACTION_SHARE, new HashMap<>());
        waitFor("the sign-in", () -> card.qbFinishLayout.getVisibility() == View.VISIBLE);
        assertEquals("1.88元", card.pushQbTv.getText().toString());
    }

    @Test
    public void aSignedCardOnlyCloses() {
        HBQBActivity card = start(false, "5", 1, 1);
        assertEquals("今日已签，明日再来", card.centerTv.getText().toString());
        assertEquals("好的,知道了", card.bt.getText().toString());
        card.bt.performClick();
        assertTrue(card.isFinishing());
    }

    @Test
    public void withdrawRequestsCashFromThirtyAndOpensTheWithdrawalDialog() throws Exception {
        HBQBActivity qb = start(true, "16.5", 0, 1);
        qb.withdrawalsBt.performClick();
        Intent dialog = shadowOf(qb).getNextStartedActivity();
        assertEquals(WithdrawalDiloagActivity.class.getName(), dialog.getComponent().getClassName());
        assertEquals("16.5", dialog.getStringExtra("balance"));
        assertTrue(qb.isFinishing());

        HBQBActivity cash = start(false, "31.2", 0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        cash.withdrawalsBt.performClick();
        waitFor("the withdrawal", cash::isFinishing);
        assertFalse(shadowOf(cash).getNextStartedActivity().getBooleanExtra("isQB", true));
        JsonObject withdrawal = serverState().getAsJsonArray("withdrawals").get(0).getAsJsonObject();
        assertEquals("31.2", withdrawal.get("amount").getAsString());
        assertEquals(1, serverState().getAsJsonArray("withdrawals").size());
    }
}
