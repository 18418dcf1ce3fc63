/*
 * Drives MainActivity the way a user would, against the server from AppTestBase, whose data tests
 * change through server.data() before starting a new activity. Paging and refresh are checked
 * through picList, the refreshing flag, the MAXINDEX preference and the disk cache keys. Screens
 * the activity opens are found in the application's started-activity queue. Because reading that
 * queue consumes it, the intents are collected in a per-test list. Other tests cover device
 * registration with the phone-state permission, the update download, the buttons, a double tap on
 * the title, and leaving with two back presses.
 */
package com.velvevex.doutubiaoqing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.GridLayoutManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velvevex.doutubiaoqing.gif.SpHelper;
import com.velvevex.doutubiaoqing.holder.ViewHolderSingleton;
import com.velvevex.doutubiaoqing.ui.ClassifyActivity2;
import com.velvevex.doutubiaoqing.ui.GifPicActivity;
import com.velvevex.doutubiaoqing.ui.HotActivity;
import com.velvevex.doutubiaoqing.ui.LoginDialogActivity;
import com.velvevex.doutubiaoqing.ui.MineActivity;
import com.velvevex.doutubiaoqing.ui.NewActivity;
import com.velvevex.doutubiaoqing.ui.NewbieHelpPageActivity;
import com.velvevex.doutubiaoqing.ui.PromptDialogtActivity;
import com.velvevex.doutubiaoqing.ui.VersionUpdateDialogActivity;
import com.yolanda.nohttp.cache.DiskCacheStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/** The home screen's jobs, run the way a user runs them from MainActivity. */
public class MainActivityTest extends AppTestBase {

    /**
     * getNextStartedActivity removes each intent it returns, so this list keeps all of them for
     * repeated lookups; clearing it makes later lookups see only the starts that come after.
     */
    private final List<Intent> started = new ArrayList<>();

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static XRecyclerView grid(MainActivity main) {
        return (XRecyclerView) main.findViewById(R.id.main_xrv);
    }

    private static void waitForPictures(MainActivity main, int count) {
        // Waiting on refreshing as well keeps a list that reached the count while a load is still
        // running from counting as settled.
        waitFor(count + " pictures", () -> main.picList.size() == count && !main.refreshing);
    }

    /** Brings the grid's last item into view and lets the scroll come to rest there. */
    private static void scrollToEnd(XRecyclerView grid) {
        // scrollToPosition jumps without the scroll-state changes that trigger loading more. The
        // one-pixel smooth scroll that follows produces them, and the one-second idle lets it
        // settle at the end.
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        grid.smoothScrollBy(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Lets the looper run for a while, for answers that are to change nothing. */
    private static void settle() {
        // waitFor idles the main looper about every 20 ms, so the looper keeps running for 1.5 s
        // of wall time and late answers get their chance to act.
        long end = System.currentTimeMillis() + 1500;
        waitFor("time to pass", () -> System.currentTimeMillis() > end);
    }

    /** The activities started so far by all screens, in order. */
    private List<Intent> started() {
        Intent next;
        // Drains the application's queue, which holds starts from every activity in the test and
        // not just one.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            started.add(next);
        }
        return started;
    }

    /** The first activity started so far that targets type, or null. */
    private Intent started(Class<?> type) {
        for (Intent intent : started()) {
            // Implicit intents such as the installer's VIEW intent have no component, so they are
            // skipped here.
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                return intent;
            }
        }
        return null;
    }

    @Test
    public void reachingTheEndLoadsTheNextPageUntilTheServerHasNoMore() {
        JsonArray pictures = server.data().getAsJsonArray("pictures");
        int total = pictures.size();
        // Pages hold 60 pictures, so a total between 120 and 180 makes page 3 partial. With 150,
        // for example, the list grows 60 → 120 → 150 and page 4 comes back empty.
        assertTrue("the data has two full pages and a part", total > 120 && total < 180);
        MainActivity main = start();
        XRecyclerView grid = grid(main);
        waitForPictures(main, 60);
        scrollToEnd(grid);
        waitForPictures(main, 120);
        scrollToEnd(grid);
        waitForPictures(main, total);
        // pages are 1-based slices of PAGE_SIZE in the server's order
        assertEquals(pictures.get(60).getAsJsonObject().get("id").getAsInt(), main.picList.get(60).id);
        assertEquals(pictures.get(total - 1).getAsJsonObject().get("id").getAsInt(), main.picList.get(total - 1).id);
        // The adapter counts two positions beyond the pictures, the refresh header at 0 and the
        // head row at 1, which atTop relies on.
        assertEquals(2 + total, grid.getAdapter().getItemCount());
        // MAXINDEX counts the pages loaded: three for a total under 180.
        assertEquals(3, SpHelper.getInt2(main, "MAXINDEX"));

        scrollToEnd(grid);
        waitFor("the end toast", () -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(total, main.picList.size());
        // the null answer ended the loading state: the end of the grid asks again
        ShadowToast.reset();
        scrollToEnd(grid);
        waitFor("the end toast again", () -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        // The empty fourth page neither adds pictures nor raises the page count.
        assertEquals(3, SpHelper.getInt2(main, "MAXINDEX"));
    }

    @Test
    public void pullingDownDropsTheCachedPagesAndReloadsPageOne() throws Exception {
        MainActivity main = start();
        XRecyclerView grid = grid(main);
        waitForPictures(main, 60);
        scrollToEnd(grid);
        waitForPictures(main, 120);
        // After two pages the cache holds page 2 under its numbered key.
        assertNotNull(DiskCacheStore.INSTANCE.get("MainCacheJson2"));
        assertEquals(2, SpHelper.getInt2(main, "MAXINDEX"));

        // The refresh clears keys 1 through MAXINDEX and resets the count before any answer
        // arrives, so the asserts can run straight after it.
        grid.refresh();
        // before the answer: pages 1..MAXINDEX left the cache and the count is reset under the
        // name the next start reads
        assertNull(DiskCacheStore.INSTANCE.get("MainCacheJson1"));
        assertNull(DiskCacheStore.INSTANCE.get("MainCacheJson2"));
        assertEquals(0, SpHelper.getInt2(main, "MAXINDEX"));
        waitForPictures(main, 60);
        assertEquals(1, SpHelper.getInt2(main, "MAXINDEX"));

        // a failed refresh ends the loading state and keeps the pictures shown
        grid.scrollToPosition(0);
        // Scrolling to the top first makes the header view exist, since findViewByPosition returns
        // null for positions that are not laid out.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        grid.refresh();
        // While a refresh runs the header is expanded; when the failed refresh ends, its height
        // returns to zero.
        View header = grid.getLayoutManager().findViewByPosition(0);
        assertTrue(header.getLayoutParams().height > 0);
        waitFor("the refresh to fail", () -> !main.refreshing);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, header.getLayoutParams().height);
        assertEquals(60, main.picList.size());
        // so the next page is added to them, not put in their place
        server = StubServer.start(StubServer.configuredPort());
        scrollToEnd(grid);
        waitForPictures(main, 120);
    }

    @Test
    public void firstPageOpensThePromptOnceUntilItIsSeen() {
        MainActivity main = start();
        waitForPictures(main, 60);
        Intent prompt = started(PromptDialogtActivity.class);
        assertNotNull(prompt);
        // The flag stays false while the prompt is only requested; creating the dialog sets it.
        assertFalse(SpHelper.getBoolean2(main, "isfirst"));
        PromptDialogtActivity dialog = Robolectric.buildActivity(PromptDialogtActivity.class, prompt).setup().get();
        assertTrue(SpHelper.getBoolean2(main, "isfirst"));
        dialog.findViewById(R.id.bt).performClick();
        assertTrue(dialog.isFinishing());

        // Starts up to now are dropped so the lookup after page 2 sees only new starts.
        started.clear();
        scrollToEnd(grid(main));
        waitForPictures(main, 120);
        assertNull(started(PromptDialogtActivity.class));
    }

    @Test
    public void adSwitchFromTheServerPutsTheBannerInAndRefreshRemovesIt() {
        MainActivity main = start();
        View adRl = main.findViewById(R.id.main_adrl);
        waitFor("the ad switch", () -> SpHelper.getBoolean2(main, "isopenad"));
        // Turning the switch on adds one banner view to the container even before any ad has
        // loaded.
        assertEquals(1, ((ViewGroup) adRl).getChildCount());
        // the stand-in network has no ad: the banner place stays hidden
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, adRl.getVisibility());

        adRl.setVisibility(View.VISIBLE); // as a shown ad leaves it
        // The Refresh event hides the container synchronously; no idle is needed before the check.
        ViewHolderSingleton.getInstance().post("Refresh");
        assertEquals(View.GONE, adRl.getVisibility());

        server.data().addProperty("adOpen", 0);
        // A new activity fetches the switch again, and the preference follows the server's 0.
        MainActivity next = start();
        waitFor("the ad switch off", () -> !SpHelper.getBoolean2(next, "isopenad"));
    }

    @Test
    public void deviceIsRegisteredWithThePhoneStatePermission() throws Exception {
        // The id is set on the activity's TelephonyManager before setup, because registration
        // reads it during creation.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        TelephonyManager phone = (TelephonyManager) controller.get().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setDeviceId("860000000000001");
        MainActivity main = controller.setup().get();
        waitFor("the registration", () -> serverState().getAsJsonArray("devices").size() == 1);
        JsonObject device = serverState().getAsJsonArray("devices").get(0).getAsJsonObject();
        // The same device id is sent in both the imei and deviceId fields.
        assertEquals("860000000000001", device.get("imei").getAsString());
        assertEquals("860000000000001", device.get("deviceId").getAsString());

        // without the permission: asked for (101); refused, then granted
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        controller = Robolectric.buildActivity(MainActivity.class);
        phone = (TelephonyManager) controller.get().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setDeviceId("860000000000002");
        MainActivity second = controller.setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(second).getLastRequestedPermission();
        assertEquals(101, asked.requestCode);
        assertEquals(Manifest.permission.READ_PHONE_STATE, asked.requestedPermissions[0]);
        // an interrupted request answers with no results: taken as refused
        second.onRequestPermissionsResult(101, new String[0], new int[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请授权权限", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        second.onRequestPermissionsResult(101, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请授权权限", ShadowToast.getTextOfLatestToast());
        // The grant is recorded first, so the registration that follows the granted result can
        // read the id.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        second.onRequestPermissionsResult(101, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor("the second registration", () -> serverState().getAsJsonArray("devices").size() == 2);
        assertEquals("860000000000002",
                serverState().getAsJsonArray("devices").get(1).getAsJsonObject().get("imei").getAsString());
    }

    @Test
    public void newerVersionIsOfferedAndDownloadedForTheInstaller() {
        // the data's version is this build's: nothing opens
        MainActivity main = start();
        waitForPictures(main, 60);
        // Nothing is waited for positively here, so the test gives a wrong offer 1.5 s to show up.
        settle();
        assertNull(started(VersionUpdateDialogActivity.class));

        JsonObject version = server.data().getAsJsonObject("version");
        // One above this build's version code, so the server now reports a newer version.
        version.addProperty("versionCode", BuildConfig.VERSION_CODE + 1);
        version.addProperty("versionName", "9.9.9");
        start();
        // started(Class) returns the first match; the first activity started none, so this intent
        // comes from the second.
        waitFor("the update offer", () -> started(VersionUpdateDialogActivity.class) != null);
        VersionUpdateDialogActivity dialog = Robolectric.buildActivity(VersionUpdateDialogActivity.class,
                started(VersionUpdateDialogActivity.class)).setup().get();
        assertEquals("发现新版本 9.9.9", ((TextView) dialog.findViewById(R.id.version_update_title)).getText().toString());
        // Cleared so the last intent collected after the download is the installer's.
        started.clear();
        dialog.findViewById(R.id.version_update_ok).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.version_update_progress_ll).getVisibility());
        waitFor("the download", dialog::isFinishing);
        assertTrue(((ProgressBar) dialog.findViewById(R.id.version_update_progress)).getProgress() > 0);

        File apk = new File(Environment.getExternalStorageDirectory(), "doutubiaoqing-1.5.0.apk");
        // The file on disk must match the 20 KiB the server sends for the download.
        assertEquals(20 * 1024, apk.length());
        // started() runs before started.size(), so the size counts the intents just drained.
        Intent install = started().get(started.size() - 1);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(Uri.fromFile(apk), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());

        // the server is gone when the user asks again: the dialog says the update failed
        VersionUpdateDialogActivity again = Robolectric.buildActivity(VersionUpdateDialogActivity.class,
                dialog.getIntent()).setup().get();
        // Stopped after setup and before the click, so the dialog opens normally and only the
        // download fails.
        server.stop();
        again.findViewById(R.id.version_update_ok).performClick();
        waitFor("the failure", () -> "更新版本失败！！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void buttonsOpenTheirScreensAndLoginWhenLoggedOut() {
        MainActivity main = start();
        int[] buttons = {R.id.new_ll, R.id.hot_ll, R.id.classify_ll, R.id.gif_ll, R.id.mine_ll, R.id.help_tv,
                R.id.chb_iv, R.id.title_letf, R.id.title_right};
        Class<?>[] screens = {NewActivity.class, HotActivity.class, ClassifyActivity2.class, GifPicActivity.class,
                MineActivity.class, NewbieHelpPageActivity.class,
                LoginDialogActivity.class, LoginDialogActivity.class, LoginDialogActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            // Clears earlier starts, such as the prompt from the first page, so only this click's
            // intent is read.
            shadowOf(main).clearNextStartedActivities();
            main.findViewById(buttons[i]).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
    }

    private static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same time and place make one tap; two of them are needed for a
        // double tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    @Test
    public void titleDoubleTapScrollsTheGridToTheTop() {
        MainActivity main = start();
        XRecyclerView grid = grid(main);
        GridLayoutManager layout = (GridLayoutManager) grid.getLayoutManager();
        waitForPictures(main, 60);
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        waitFor("the grid to scroll down", () -> !atTop(layout));
        View title = main.findViewById(R.id.title_center);
        touch(title);
        // A single tap does not scroll the grid.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(atTop(layout));
        touch(title);
        // The second tap starts a smooth scroll, and three seconds of looper time let it reach the
        // top.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(atTop(layout));
    }

    /** The grid's head row (the buttons, position 1) is wholly in view. */
    private static boolean atTop(GridLayoutManager layout) {
        View head = layout.findViewByPosition(1);
        // A negative top means the head row is partly scrolled off, so null or a negative top both
        // mean not at the top.
        return head != null && head.getTop() >= 0;
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        // The flag is static and outlives earlier tests, so it is reset before the activity
        // starts.
        MainActivity.exitPending = false;
        MainActivity main = start();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.dispatchKeyEvent(back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // two seconds later the first press is forgotten
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(MainActivity.exitPending);
        ShadowToast.reset();
        main.dispatchKeyEvent(back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        SecurityManager previous = System.getSecurityManager();
        // Installed only for the third press: the exit attempt throws instead of ending the JVM
        // that runs the tests.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            assertThrows(SecurityException.class, () -> main.dispatchKeyEvent(back));
        } finally {
            System.setSecurityManager(previous);
        }
        // The activity finishes before the exit is attempted, so it is finishing even though the
        // exit threw.
        assertTrue(main.isFinishing());
    }
}
