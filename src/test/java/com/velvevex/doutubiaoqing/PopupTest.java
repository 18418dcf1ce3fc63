/*
 * Tests the popup that a tap on a home grid tile opens, and each of its actions: download, WeChat
 * share, QQ share, editing the text, and the VIP and storage-permission gates. Native graphics
 * mode is set so saved and served images decode to real pixels that can be compared. tap starts
 * MainActivity at most once per test, waits for the first page, clicks the picture's tile and
 * returns the popup window it opened. The started helper drains the home screen's requests to
 * start other screens. records reads the stored share records, and usage (from the base class)
 * reads the server's usage count for a picture.
 */
package com.velvevex.doutubiaoqing;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velvevex.doutubiaoqing.bean.PicInfo;
import com.velvevex.doutubiaoqing.bean.SavePicInfo;
import com.velvevex.doutubiaoqing.config.FileConfig;
import com.velvevex.doutubiaoqing.gif.MiscUtils;
import com.velvevex.doutubiaoqing.gif.SpHelper;
import com.velvevex.doutubiaoqing.ui.AlterPicActivity;
import com.velvevex.doutubiaoqing.ui.FontStyleDialogActivity;
import com.velvevex.doutubiaoqing.ui.PopActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PopupTest extends AppTestBase {

    // Home grid: picture 1 is a still, 3 a GIF, 10 a VIP picture (tiles follow the ids).
    private static final int STILL = 1, GIF = 3, VIP = 10;
    /**
     * Resolved once, when the class loads, from the app's server_url string.
     */
    private static final String BASE = RuntimeEnvironment.getApplication().getString(R.string.server_url);

    /**
     * Null until the first tap of a test; later taps in the same test reuse the same home screen.
     */
    private MainActivity main;

    /** Taps the home grid's tile of the picture and returns the popup it opened, if any. */
    private PopActivity tap(int id) {
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
        }
        XRecyclerView grid = (XRecyclerView) main.findViewById(R.id.main_xrv);
        // Two items beyond PAGE_SIZE make up the first page.
        waitFor("the first page", () -> grid.getAdapter().getItemCount() == 2 + MainActivity.PAGE_SIZE);
        // Picture id sits at adapter position id + 1, e.g. GIF 3 at position 4. Scrolling there
        // and idling lays the tile out, so its view holder exists.
        grid.scrollToPosition(id + 1);
        shadowOf(Looper.getMainLooper()).idle();
        grid.findViewHolderForAdapterPosition(id + 1).itemView.performClick();
        // The most recent popup window, so the result is null when the tap opened no popup, as
        // with the VIP picture.
        return (PopActivity) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void click(PopActivity popup, int id) {
        popup.getContentView().findViewById(id).performClick();
    }

    /** The home screen's request for that screen since the last look, or null. */
    private Intent started(Class<?> type) {
        Intent found = null;
        // Drains every pending request and keeps the last one for the given screen, so a later
        // call sees only requests made after this one.
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            found = type.getName().equals(next.getComponent().getClassName()) ? next : found;
        }
        return found;
    }

    static byte[] bytes(String url) throws Exception {
        // The served bytes of a picture, fetched over HTTP as the expected value.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    static List<SavePicInfo> records() {
        return MiscUtils.getSavedPics(RuntimeEnvironment.getApplication());
    }

    /** The bytes of the one file of the directory whose name ends so, once it is there. */
    static byte[] onlyFile(String dir, String suffix) throws Exception {
        // Waits until exactly one matching file exists, so a second file or none at all keeps the
        // wait going.
        waitFor("a " + suffix + " file in " + dir, () -> {
            File[] files = new File(dir).listFiles((d, name) -> name.endsWith(suffix));
            return files != null && files.length == 1;
        });
        return Files.readAllBytes(new File(dir).listFiles((d, name) -> name.endsWith(suffix))[0].toPath());
    }

    static Bitmap decode(byte[] data) {
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    @Test
    public void downloadSavesTheGifsBytesAndTheStillsPixels() throws Exception {
        // Emptied first so the directory ends up with exactly one file of each type.
        MiscUtils.deleteDirectory(FileConfig.ROOT_DIR_PATH);
        PopActivity popup = tap(GIF);
        assertTrue(popup.isShowing());
        click(popup, R.id.pop_download_ll);
        assertEquals("已保存到本地", ShadowToast.getTextOfLatestToast());
        assertFalse(popup.isShowing());
        // A GIF must be saved byte for byte as served.
        assertArrayEquals(bytes(BASE + "img/pic/3.gif"), onlyFile(FileConfig.ROOT_DIR_PATH, ".gif"));

        click(tap(STILL), R.id.pop_download_ll);
        // The PNG is saved into the same directory as the GIF; the suffix filter tells them apart.
        Bitmap saved = decode(onlyFile(FileConfig.ROOT_DIR_PATH, ".png"));
        Bitmap served = decode(bytes(BASE + "img/pic/1.png"));
        assertEquals(served.getWidth() + "x" + served.getHeight(), saved.getWidth() + "x" + saved.getHeight());
        for (int xy : new int[]{5, 80}) { // background and disc; Glide decodes stills as RGB 565
            for (int shift = 0; shift < 24; shift += 8) {
                // Shifts 0, 8 and 16 pick blue, green and red, each of which may differ by up to
                // 16. RGB 565 keeps only 5 or 6 bits per channel, which drops at most 7 per
                // channel.
                assertEquals(served.getPixel(xy, xy) >> shift & 0xff, saved.getPixel(xy, xy) >> shift & 0xff, 16);
            }
        }
    }

    @Test
    public void weChatRecordsAndReportsTheShare() throws Exception {
        int before = usage(GIF);
        PopActivity popup = tap(GIF);
        click(popup, R.id.pop_weixin_ll);
        // The newest record comes first: after the second share, index 0 holds the still and the
        // list has two entries.
        assertEquals(BASE + "img/pic/3.gif", records().get(0).path);
        assertEquals(1, records().get(0).isGif);
        waitFor("the usage report", () -> usage(GIF) == before + 1);
        // The WeChat share leaves the popup open.
        assertTrue(popup.isShowing());

        click(tap(STILL), R.id.pop_weixin_ll);
        assertEquals(BASE + "img/pic/1.png", records().get(0).path);
        assertEquals(2, records().size());
    }

    @Test
    public void qqDownloadsThePictureThenSharesTheFile() throws Exception {
        int before = usage(GIF);
        // Emptied so onlyFile finds exactly the one downloaded GIF.
        MiscUtils.deleteDirectory(FileConfig.CACHE_DIR_PATH);
        PopActivity popup = tap(GIF);
        click(popup, R.id.pop_qq_ll);
        // The QQ stand-in answers that QQ is not installed, once it got the downloaded file.
        waitFor("the QQ answer", () -> "分享失败啦".equals(ShadowToast.getTextOfLatestToast()));
        assertArrayEquals(bytes(BASE + "img/pic/3.gif"), onlyFile(FileConfig.CACHE_DIR_PATH, ".gif"));
        assertFalse(popup.isShowing());
        assertEquals(BASE + "img/pic/3.gif", records().get(0).path);
        waitFor("the usage report", () -> usage(GIF) == before + 1);

        // A download that fails closes the popup too.
        PopActivity failing = tap(STILL);
        // Stopped after the popup has opened, so only the download fails.
        server.stop();
        click(failing, R.id.pop_qq_ll);
        waitFor("the popup to close", () -> !failing.isShowing());
    }

    @Test
    public void editTextOpensTheEditorAndATouchAboveThePanelCloses() {
        PopActivity popup = tap(GIF);
        click(popup, R.id.pop_gz_ll);
        // The editor request carries the tapped picture as a serialized PicInfo under "picinfo".
        PicInfo info = (PicInfo) started(AlterPicActivity.class).getSerializableExtra("picinfo");
        assertEquals(GIF, info.id);
        assertEquals(BASE + "img/pic/3.gif", info.showOrgPic);

        View content = popup.getContentView();
        int top = content.findViewById(R.id.pop_ll).getTop();
        // Only an ACTION_UP 10 px inside the pop_ll panel is sent here, and the popup stays open.
        content.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, top + 10, 0));
        assertTrue(popup.isShowing());
        // The same release 10 px above the panel's top closes the popup.
        content.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, top - 10, 0));
        assertFalse(popup.isShowing());
    }

    @Test
    public void vipPicturesOpenTheOfferUntilTheVipFlagIsSet() {
        // Without the VIP flag, tapping a VIP tile opens no popup and starts
        // FontStyleDialogActivity instead.
        assertNull(tap(VIP));
        assertNotNull(started(FontStyleDialogActivity.class));

        SpHelper.put(main, "isvip", true);
        PopActivity popup = tap(VIP);
        assertTrue(popup.isShowing());
        // The earlier request was already drained, so null means no new offer was started.
        assertNull(started(FontStyleDialogActivity.class));
    }

    @Test
    public void withoutStoragePermissionTheShareWaitsForTheGrant() throws Exception {
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(storage);
        int before = usage(STILL);
        click(tap(STILL), R.id.pop_weixin_ll);
        // Sharing without storage access asks for it with request code 100 and records nothing
        // yet.
        assertEquals(100, shadowOf(main).getLastRequestedPermission().requestCode);
        assertTrue(records().isEmpty());

        // The permission answer is delivered by hand, as the system would deliver it.
        main.onRequestPermissionsResult(100, storage, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请授权读写权限", ShadowToast.getTextOfLatestToast());
        assertTrue(records().isEmpty());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        // Once both permissions are granted, the pending share runs within this call, so its
        // record exists straight away.
        main.onRequestPermissionsResult(100, storage, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(BASE + "img/pic/1.png", records().get(0).path);
        waitFor("the usage report", () -> usage(STILL) == before + 1);
    }
}
