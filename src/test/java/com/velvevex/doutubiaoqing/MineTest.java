/*
 * Robolectric tests for the three tabs of MineActivity: made pictures read from PNG files under
 * FileConfig.ROOT_DIR_PATH, sent pictures read from share records, and invites fetched from the
 * server for the stored uid. Each test opens its screens through start, which keeps every
 * controller in the static started list. clearSavedPictures empties that list and the picture
 * directory before each test, and destroyActivities tears the screens down after it. Clicks go
 * through click, which runs the main looper after every click so the next click is accepted. The
 * delete flow is driven end to end by deleteAndAnswer: it taps delete, answers the confirmation
 * screen and hands its result code back to MineActivity.
 */
package com.velvevex.doutubiaoqing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velvevex.doutubiaoqing.config.FileConfig;
import com.velvevex.doutubiaoqing.gif.ImageUtils;
import com.velvevex.doutubiaoqing.gif.MiscUtils;
import com.velvevex.doutubiaoqing.gif.SpHelper;
import com.velvevex.doutubiaoqing.ui.MineActivity;
import com.velvevex.doutubiaoqing.view.CustomDialogActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;
import androidx.test.platform.app.InstrumentationRegistry;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class MineTest extends AppTestBase {

    /**
     * Compared with getCurrentTextColor in assertTab: ORANGE for the selected tab label, BLACK for
     * the others.
     */
    private static final int ORANGE = 0xffff7e00;
    private static final int BLACK = 0xff333333;

    /** Saves pictures the way the app saves them: PNG files under FileConfig.ROOT_DIR_PATH. */
    private static void savePictures(int count) throws InterruptedException {
        // Each picture gets its own red level, e.g. i = 0 gives rgb(0, 80, 160) and i = 1 gives
        // rgb(10, 80, 160), so no two files hold the same pixels.
        for (int i = 0; i < count; i++) {
            Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.rgb(10 * i, 80, 160));
            assertTrue(new File(ImageUtils.saveBitmapToDir(bitmap, true)).isFile());
            Thread.sleep(3); // names come from the time in milliseconds
        }
    }

    /**
     * Static so the static start helper can record into it; it is cleared in clearSavedPictures
     * and read in destroyActivities.
     */
    private static final List<ActivityController<?>> started = new ArrayList<>();

    /**
     * FileConfig.ROOT_DIR_PATH is fixed when the class loads, i.e. under the external dir of the
     * first test in this sandbox: clear what earlier tests saved there.
     */
    @Before
    public void clearSavedPictures() {
        MiscUtils.deleteDirectory(FileConfig.ROOT_DIR_PATH);
        started.clear();
    }

    /** The fragments stay on the app's static bus until their activity is destroyed. */
    @After
    public void destroyActivities() {
        for (ActivityController<?> controller : started) {
            // Steps down in lifecycle order from the resumed state that setup() left, so each
            // fragment's teardown runs before the next test starts.
            controller.pause().stop().destroy();
        }
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, so its views and fragments
        // exist when it is returned.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** Clicks like a user: ButterKnife drops a click until the looper ran its previous one's reset. */
    private static void click(View view) {
        // performClick returns true only if a click listener ran, so a view with no listener fails
        // here instead of silently doing nothing.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MineActivity startMine() {
        return start(MineActivity.class, null);
    }

    /** The grid page (fragment_base) of the made (0) or sent (1) tab. */
    private static View page(MineActivity mine, int index) {
        android.support.v4.view.ViewPager vp = (android.support.v4.view.ViewPager) mine.findViewById(R.id.vp);
        // Reads the view of the pager's fragment at that index, so the assertions check the page
        // that MineActivity itself shows.
        return ((android.support.v4.app.FragmentPagerAdapter) vp.getAdapter()).getItem(index).getView();
    }

    private static int gridCount(View page) {
        GridView gv = (GridView) page.findViewById(R.id.mine_gv);
        // -1 marks a grid with no adapter yet, so a waitFor condition such as gridCount == 2 stays
        // false until the list has loaded.
        return gv.getAdapter() == null ? -1 : gv.getAdapter().getCount();
    }

    private static boolean shows(View page, int id) {
        // Only VISIBLE counts, so both INVISIBLE and GONE read as not shown.
        return page.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String emptyText(View page) {
        return ((TextView) page.findViewById(R.id.empty_tv)).getText().toString();
    }

    /** The selected tab (1 made, 2 sent, 3 invite) is orange and underlined, the others black. */
    private static void assertTab(MineActivity mine, int selected) {
        int[] tvs = {R.id.make_tv, R.id.send_tv, R.id.invitation_tv};
        int[] lines = {R.id.make_view, R.id.send_view, R.id.invitation_view};
        for (int i = 0; i < 3; i++) {
            // For selected = 2, only i = 1 is on: send_tv must be orange with make_view visible,
            // and the other two labels black with their lines INVISIBLE, not GONE.
            boolean on = i + 1 == selected;
            assertEquals(on ? ORANGE : BLACK, ((TextView) mine.findViewById(tvs[i])).getCurrentTextColor());
            assertEquals(on ? View.VISIBLE : View.INVISIBLE, mine.findViewById(lines[i]).getVisibility());
        }
        assertEquals(selected, MineActivity.currentTab);
    }

    /** Taps delete, answers the dialog with the given button and hands its result back. */
    private static CustomDialogActivity deleteAndAnswer(MineActivity mine, int button) {
        click(mine.findViewById(R.id.title_right));
        // The intent MineActivity asked to start for the confirmation screen, taken from the
        // started helper.
        Intent asked = started(mine, CustomDialogActivity.class);
        // Robolectric does not launch a started activity by itself, so the dialog is built from
        // the captured intent.
        CustomDialogActivity dialog = Robolectric.buildActivity(CustomDialogActivity.class, asked).setup().get();
        click(dialog.findViewById(button));
        assertTrue(dialog.isFinishing());
        // Feeds the dialog's result code, with no data, into MineActivity's result handling, the
        // way the system would when the dialog finishes.
        shadowOf(mine).receiveResult(asked, shadowOf(dialog).getResultCode(), null);
        return dialog;
    }

    @Test
    public void madeTabListsSavedPicturesAndDeleteEmptiesIt() throws Exception {
        // Saved before any screen starts, so the first load of the made tab already sees both
        // files.
        savePictures(2);
        MainActivity main = start(MainActivity.class, null);
        click(main.findViewById(R.id.mine_ll));
        // Uses the intent that MainActivity's mine_ll produced, so the test also covers the way in
        // from the home screen.
        MineActivity mine = start(MineActivity.class, started(main, MineActivity.class));
        View made = page(mine, 0);
        waitFor("the saved pictures", () -> gridCount(made) == 2 && shows(made, R.id.fm_base_successview));
        assertFalse(shows(made, R.id.fm_base_loading) || shows(made, R.id.fm_base_empty));
        assertTab(mine, MineActivity.TAB_MAKE);
        // each tile fades from the loading picture to the saved one (a failed load shows loaderror alone)
        ImageView tile = (ImageView) ((GridView) made.findViewById(R.id.mine_gv)).getChildAt(0).findViewById(R.id.item_classify_gv_iv);
        waitFor("the saved picture in its tile", () -> tile.getDrawable() instanceof TransitionDrawable);

        // cancel keeps everything
        CustomDialogActivity dialog = deleteAndAnswer(mine, R.id.customdialog_cencle);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(dialog).getResultCode());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(2, MiscUtils.listSavedPics(FileConfig.ROOT_DIR_PATH).size());

        dialog = deleteAndAnswer(mine, R.id.customdialog_confirm);
        // On the made tab, confirm answers result code 1. The sent tab answers 2 (see the sent
        // test), so the code tells MineActivity which list to delete.
        assertEquals(1, shadowOf(dialog).getResultCode());
        assertEquals("删除完成", ShadowToast.getTextOfLatestToast());
        // Confirming removes the whole directory, not only the files in it.
        assertFalse(new File(FileConfig.ROOT_DIR_PATH).exists());
        waitFor("the reloaded, empty list", () -> shows(made, R.id.fm_base_empty));
        assertFalse(shows(made, R.id.fm_base_successview) || shows(made, R.id.fm_base_loading));
        assertEquals("还没有制作过表情", emptyText(made));
    }

    @Test
    public void sentTabListsShareRecordsAndDeleteEmptiesIt() {
        String base = RuntimeEnvironment.getApplication().getString(R.string.server_url);
        // Records point under the app's server_url. The last argument is 0 for the PNG and 1 for
        // the GIF.
        MiscUtils.savePicRecord(RuntimeEnvironment.getApplication(), base + "img/p1.png", 0);
        MiscUtils.savePicRecord(RuntimeEnvironment.getApplication(), base + "img/p2.gif", 1);
        MineActivity mine = startMine();
        click(mine.findViewById(R.id.send_ll));
        assertTab(mine, MineActivity.TAB_SEND);
        View sent = page(mine, 1);
        waitFor("the sent pictures", () -> gridCount(sent) == 2 && shows(sent, R.id.fm_base_successview));

        CustomDialogActivity dialog = deleteAndAnswer(mine, R.id.customdialog_confirm);
        assertEquals(2, shadowOf(dialog).getResultCode());
        assertEquals("删除完成", ShadowToast.getTextOfLatestToast());
        // Deleting on the sent tab empties the stored share records themselves, not only the grid.
        assertTrue(MiscUtils.getSavedPics(mine).isEmpty());
        waitFor("the reloaded, empty list", () -> shows(sent, R.id.fm_base_empty));
        assertFalse(shows(sent, R.id.fm_base_successview) || shows(sent, R.id.fm_base_loading));
        assertEquals("还没有发送过表情", emptyText(sent));
    }

    @Test
    public void inviteTabListsTheUsersInvitesWithoutDelete() {
        // The server answers uid 10001 with three invites, checked below through the list adapter.
        SpHelper.put(RuntimeEnvironment.getApplication(), "uid", "10001");
        MineActivity mine = startMine();
        click(mine.findViewById(R.id.invitation_ll));
        assertTab(mine, MineActivity.TAB_INVITE);
        ListView lv = (ListView) mine.findViewById(R.id.invite_lv);
        waitFor("the invites", () -> lv.getVisibility() == View.VISIBLE && lv.getAdapter().getCount() == 3);
        // getView with no view to reuse builds a fresh row, so its texts come straight from the
        // adapter's first item.
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("大刘", ((TextView) row.findViewById(R.id.item_invite_tv)).getText().toString());
        assertEquals("2017-06-09 08:03", ((TextView) row.findViewById(R.id.item_invite_tv_tiem)).getText().toString());

        click(mine.findViewById(R.id.title_right));
        // Delete does nothing on the invite tab: no confirmation screen is started.
        assertNull(shadowOf(mine).getNextStartedActivity());

        // a swipe back to the sent page moves the tab colours with it
        ((android.support.v4.view.ViewPager) mine.findViewById(R.id.vp)).setCurrentItem(1);
        assertTab(mine, MineActivity.TAB_SEND);
    }

    @Test
    public void everyTabShowsItsEmptyTextWithoutData() {
        MineActivity mine = startMine();
        View made = page(mine, 0);
        View sent = page(mine, 1);
        View invite = page(mine, 2);
        // No picture files and no records, so both local tabs come up empty. The invite page must
        // also have left loading before its empty view is trusted.
        waitFor("three empty pages", () -> shows(made, R.id.fm_base_empty) && shows(sent, R.id.fm_base_empty)
                && shows(invite, R.id.fm_base_empty) && !shows(invite, R.id.fm_base_loading));
        assertEquals("还没有制作过表情", emptyText(made));
        assertEquals("还没有发送过表情", emptyText(sent));
        assertEquals("还没有邀请过好友", emptyText(invite));

        // a user who invited nobody: the server answers "null"
        SpHelper.put(RuntimeEnvironment.getApplication(), "uid", "10002");
        // A second MineActivity is started so the invite page loads again with the new uid.
        MineActivity again = startMine();
        View invite2 = page(again, 2);
        waitFor("the server's answer", () -> !shows(invite2, R.id.fm_base_loading));
        assertTrue(shows(invite2, R.id.fm_base_empty));
        // When the answer is "null", the list is hidden entirely (GONE) and only the empty view is
        // shown.
        assertEquals(View.GONE, invite2.findViewById(R.id.invite_lv).getVisibility());
    }

    @Test
    public void titleDoubleTapScrollsTheMadeListToTheTop() throws Exception {
        // Thirty tiles make the grid taller than the screen, so it can scroll away from the top.
        savePictures(30);
        // a user's finger has put the screen in touch mode: a layout keeps the grid where it was scrolled
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        MineActivity mine = startMine();
        View made = page(mine, 0);
        waitFor("the saved pictures", () -> gridCount(made) == 30);
        GridView gv = (GridView) made.findViewById(R.id.mine_gv);
        gv.scrollListBy(3000); // as a finger would; setSelection would hold the grid there
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Proves the scroll took effect before the double tap is tested.
        assertTrue(gv.getFirstVisiblePosition() > 0);

        View title = mine.findViewById(R.id.title_center);
        // one frame per clock step, so the smooth scroll runs frame by frame below
        ShadowChoreographer.setPaused(true);
        // Two down-and-up pairs at the same uptime give the title a double tap.
        for (int i = 0; i < 2; i++) {
            long now = SystemClock.uptimeMillis();
            title.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
            title.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        }
        // At most 120 frames of 16 ms each, about 1.9 s, and it stops early once the first row is
        // back in view.
        for (int frame = 0; frame < 120 && gv.getFirstVisiblePosition() > 0; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        // A further 500 ms lets the final frames of the scroll settle before the position is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0, gv.getFirstVisiblePosition());
        // The first child's top must sit on the padding edge, so the grid is fully at the top and
        // not just showing a row partly cut off.
        assertEquals(0, gv.getChildAt(0).getTop() - gv.getPaddingTop());
    }
}
