/*
 * Tests the red packet card QHBActivity in its cash and Q coin forms, and the withdrawal path into
 * WithdrawalDiloagActivity. openFromHome clicks a home button, takes the intent the home screen
 * started and builds the card from it, so the card gets the same extras. text and shown read the
 * card's views back. A WeChat share answer opens the cash card's packet, and the QQ listener's
 * onComplete signs in on the Q coin card. withdraw builds a card with a chosen balance and returns
 * the state that the card passes to the withdrawal dialog.
 */
package com.velvevex.doutubiaoqing.ui;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.velvevex.doutubiaoqing.FlowTestBase;
import com.velvevex.doutubiaoqing.MainActivity;
import com.velvevex.doutubiaoqing.R;
import com.velvevex.doutubiaoqing.bean.ShareHBInfo;
import com.velvevex.doutubiaoqing.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class RedPacketTest extends FlowTestBase {

    /** Home's cash (chb_iv) or Q coin (title_letf) button, and the card it opens. */
    private ActivityController<QHBActivity> openFromHome(int button) {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        click(home.get().findViewById(button));
        Intent card = started(home.get(), QHBActivity.class);
        // Only the intent is needed, so the home screen is destroyed before the card is built from
        // it.
        home.destroy();
        return Robolectric.buildActivity(QHBActivity.class, card).setup();
    }

    private static String text(QHBActivity card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    private static boolean shown(QHBActivity card, int id) {
        // Only VISIBLE counts; INVISIBLE and GONE both read as not shown.
        return card.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void cashCardSharedToWeChatOpensTodaysPacket() {
        logIn("10001");
        ActivityController<QHBActivity> controller = openFromHome(R.id.chb_iv);
        QHBActivity card = controller.get();
        assertEquals("分享并拆红包", text(card, R.id.bt_share));
        assertEquals("余额:31.20元", text(card, R.id.balance_tv));
        // Before any share the card shows layout1 with the starting balance of 31.20.
        assertTrue(shown(card, R.id.layout1));

        click(card.findViewById(R.id.bt_share));
        // A default SendMessageToWX.Resp delivered to WXEntryActivity counts as the share answer.
        weChatAnswers(WXEntryActivity.class, new SendMessageToWX.Resp());
        waitFor("the packet", () -> shown(card, R.id.layout2));
        assertEquals("+1.88元", text(card, R.id.tv_ck2));
        // 31.20 plus the 1.88 packet gives 33.08.
        assertEquals("余额:33.08元", text(card, R.id.balance_tv));
        controller.destroy();

        // later that day: already opened
        controller = openFromHome(R.id.chb_iv);
        // A second card on the same day opens straight into layout3 with the already-opened
        // notice.
        assertTrue(shown(controller.get(), R.id.layout3));
        assertEquals("今天已经拆过", text(controller.get(), R.id.tv_cg1));
        controller.destroy();
    }

    @Test
    public void qCoinCardSignsInOnceADayAfterAQqShare() {
        logIn("10001");
        ActivityController<QHBActivity> controller = openFromHome(R.id.title_letf);
        QHBActivity card = controller.get();
        assertEquals("分享并刷Q币", text(card, R.id.bt_share));
        assertEquals("余额:16.50Q币", text(card, R.id.balance_tv));

        // QQ is not installed: its error leaves the card as it was; then QQ reports a share
        click(card.findViewById(R.id.bt_share));
        assertTrue(shown(card, R.id.layout1));
        // onComplete is called directly with a null argument, as QQ's share report.
        card.qqListener.onComplete(null);
        waitFor("the Q coins", () -> shown(card, R.id.layout2));
        assertEquals("+0.5Q币", text(card, R.id.tv_ck2));
        // 16.50 plus the 0.5 Q coins gives 17.00.
        assertEquals("余额:17.00Q币", text(card, R.id.balance_tv));

        // the second sign-in of the day is refused
        card.qqListener.onComplete(null);
        // The refusal shows as a generic error toast, and the balance stays at 17.00.
        waitFor("the refusal", () -> "未知错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("余额:17.00Q币", text(card, R.id.balance_tv));
        controller.destroy();
    }

    /** 提现 on a card with the balance given: the card closes; returns the state it opened. */
    private static int withdraw(boolean isQb, String balance) {
        ShareHBInfo info = new ShareHBInfo();
        // Only balance is set on the ShareHBInfo; every other field keeps its default.
        info.balance = balance;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QHBActivity.class)
                .putExtra("isQB", isQb).putExtra("shareHBInfo", info);
        ActivityController<QHBActivity> controller = Robolectric.buildActivity(QHBActivity.class, intent).setup();
        click(controller.get().findViewById(R.id.tx_bt));
        // At every balance used below, tx_bt both finishes the card and starts the withdrawal
        // dialog.
        assertTrue(controller.get().isFinishing());
        Intent next = started(controller.get(), WithdrawalDiloagActivity.class);
        controller.destroy();
        // 0 is returned only when the intent has no state extra, and no assert below expects 0.
        return next.getIntExtra("state", 0);
    }

    @Test
    public void withdrawThresholds() throws Exception {
        logIn("10001");
        // The Q coin cut is 15: 14.99 gives state 1 and 15 gives state 3.
        assertEquals(1, withdraw(true, "14.99"));
        assertEquals(3, withdraw(true, "15"));
        assertEquals(1, withdraw(false, "29.99"));
        // from 30 the cash is withdrawn at once, then the notice opens
        assertEquals(2, withdraw(false, "30"));
        // Of the four calls, only the cash withdrawal of 30 is asserted to reach the server, and
        // it is read as the first record, with mode hb.
        JsonObject record = serverState().getAsJsonArray("withdrawals").get(0).getAsJsonObject();
        assertEquals("hb", record.get("mode").getAsString());
    }

    @Test
    public void qCoinWithdrawalNeedsAQqNumber() throws Exception {
        logIn("10001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithdrawalDiloagActivity.class)
                .putExtra("state", 3).putExtra("isQB", true);
        WithdrawalDiloagActivity dialog = Robolectric.buildActivity(WithdrawalDiloagActivity.class, intent).setup().get();
        // Both an empty text and a four-digit number are refused with the same toast.
        for (String wrong : new String[]{"", "1234"}) {
            dialog.et.setText(wrong);
            click(dialog.bt);
            assertEquals("QQ不能为空或者格式错误", ShadowToast.getTextOfLatestToast());
        }
        assertTrue(WithdrawalDiloagActivity.isValidQq("1234567890"));
        // Together with the four digits refused above and the five accepted below, the checks
        // place the accepted QQ number between 5 and 10 digits, with no letters.
        assertFalse(WithdrawalDiloagActivity.isValidQq("12345678901") || WithdrawalDiloagActivity.isValidQq("12a45"));

        dialog.et.setText("12345");
        click(dialog.bt);
        // Once the withdrawal is recorded, the notice layout ll shows and the button changes into
        // a confirm button.
        waitFor("the notice", () -> dialog.ll.getVisibility() == View.VISIBLE);
        assertEquals("好的", dialog.bt.getText().toString());
        assertEquals("12345", serverState().getAsJsonArray("withdrawals").get(0).getAsJsonObject().get("qq").getAsString());
        // A second click on the same button only closes the dialog.
        click(dialog.bt);
        assertTrue(dialog.isFinishing());
    }
}
