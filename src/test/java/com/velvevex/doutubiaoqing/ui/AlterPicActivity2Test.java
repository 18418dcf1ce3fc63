/*
 * Drives the caption editor end to end. start builds a PicInfo with one caption and launches the
 * editor with it as an extra. A test then types or keeps the caption, pickBackground chooses a
 * sticker colour on the wheel, and send opens the send dialog and presses one of its targets. The
 * output is read back from disk: the composed still comes from MiscUtils.getSavedPics, and saved
 * GIF or PNG files come from the save directories. Each is checked at the caption position that
 * captionPixel works out from the sticker's on-screen points. controller and editor are set by
 * start in each test, and close tears the activity down afterwards.
 */
package com.velvevex.doutubiaoqing.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.velvevex.doutubiaoqing.AlterPicTest;
import com.velvevex.doutubiaoqing.AppTestBase;
import com.velvevex.doutubiaoqing.R;
import com.velvevex.doutubiaoqing.bean.PicInfo;
import com.velvevex.doutubiaoqing.bean.ShowContListBean;
import com.velvevex.doutubiaoqing.config.FileConfig;
import com.velvevex.doutubiaoqing.config.StoragePaths;
import com.velvevex.doutubiaoqing.gif.MiscUtils;
import com.velvevex.doutubiaoqing.http.Api;
import com.velvevex.doutubiaoqing.view.ColorPickerView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

/** The other version's caption editor, started with the picture the way the picture popup starts it. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlterPicActivity2Test extends AppTestBase {

    /**
     * Kept so close can drive the lifecycle to destroy; it stays null if a test never reached
     * start.
     */
    private ActivityController<AlterPicActivity2> controller;
    private AlterPicActivity2 editor;

    /**
     * A file starting with "/" is used as a path as it is; any other name is resolved against the
     * server's img/pic/ path, so "5.png" becomes Api.url("img/pic/5.png").
     */
    private void start(int id, String file, int isGif) {
        PicInfo info = new PicInfo();
        info.id = id;
        info.isGif = isGif;
        // The original and the index picture point at the same file, so whichever one the editor
        // loads shows the same image.
        info.showOrgPic = info.showIndexPic = file.startsWith("/") ? file : Api.url("img/pic/" + file);
        info.showContList = new ArrayList<>();
        ShowContListBean caption = new ShowContListBean();
        caption.showContent = "第一句配文";
        info.showContList.add(caption);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlterPicActivity2.class).putExtra("picinfo", info);
        controller = Robolectric.buildActivity(AlterPicActivity2.class, intent).setup();
        editor = controller.get();
        // The sticker view can still be null right after setup, so the test polls for it before
        // reading its text.
        waitFor("the caption sticker on the picture", () -> editor.stickerView != null);
        assertEquals("第一句配文", editor.stickerView.getText());
    }

    @After
    public void close() {
        // Guarded because start may never have run, or may have thrown before controller was
        // assigned.
        if (controller != null) {
            controller.pause().stop().destroy(); // leaves the bus
        }
    }

    /** A tap, and the looper turn that lets ButterKnife take the next one. */
    private void click(int id) {
        editor.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a sticker background on the 背景色 tab's wheel, as a finger would; returns it. */
    private int pickBackground() {
        click(R.id.alterpic_bg_ll);
        ColorPickerView wheel = (ColorPickerView) editor.findViewById(R.id.bgcolor_cpv);
        // The touch point is a third across and halfway down, and getPixelColor reads back the
        // same point; a 300 x 200 wheel is touched at (100, 100).
        int x = wheel.getWidth() / 3, y = wheel.getHeight() / 2;
        // No ACTION_UP follows, so the colour must be taken on the down event alone.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_DOWN, x, y, 0));
        // the screen draws (the sticker places itself) until the picture has faded in
        View root = editor.getWindow().getDecorView();
        // One bitmap the size of the decor view is drawn into twice; its pixels are never read,
        // only the drawing passes matter.
        Canvas screen = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        root.draw(screen);
        // Advances the main looper clock by a second between the draws, so the second draw comes
        // after the fade.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        root.draw(screen);
        return wheel.getPixelColor(x, y);
    }

    /** 发送, then the given button of the send dialog. */
    private void send(int target) {
        click(R.id.title_right);
        AlterPicDialogActivity dialog = startNext(editor, AlterPicDialogActivity.class);
        dialog.findViewById(target).performClick();
        // Each send target closes the dialog; this is checked before any output is examined.
        assertTrue(dialog.isFinishing());
    }

    /** A point of the caption (left of its centred text) in a picture of the given width. */
    private int[] captionPixel(int outputWidth) {
        // scale is screen pixels per output pixel: an rl 480 pixels wide over a 160-pixel picture
        // gives 3.0, so a sticker point at screen x 300 maps to 100.
        double scale = (double) editor.rl.getWidth() / outputWidth;
        float[] points = editor.stickerView.getPoints();
        // Starting from points[8], points[9], moving 0.45 of the sticker width to the left lands
        // beside the centred text on the sticker background; both coordinates are then divided by
        // scale.
        return new int[]{(int) ((points[8] - editor.stickerView.width * 0.45) / scale), (int) (points[9] / scale)};
    }

    @Test
    public void typedCaptionIsSentOnTheStillToWeChat() throws Exception {
        start(5, "5.png", 0);
        // Read before sending, so the later wait can require exactly one more report.
        int before = usage(5);
        // Typing into et updates the sticker text at once, which the next line checks.
        editor.et.setText("斗图改字");
        assertEquals("斗图改字", editor.stickerView.getText());
        // The ready button hides the input row, and the colour is only picked after that.
        click(R.id.alterpic_ready_tv);
        assertEquals(View.GONE, editor.etLl.getVisibility());
        int background = pickBackground();

        send(R.id.altterpic_send_weixin);
        // The latest dialog is the one shown while the share runs; it must already be showing
        // after the send.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // WeChat is not installed here, so the share itself fails; the picture is recorded as sent.
        waitFor("the share outcome", () -> " 分享失败啦".equals(ShadowToast.getTextOfLatestToast()));
        waitFor("the usage report", () -> usage(5) == before + 1);
        // The composed still is the first saved picture, and it keeps the source's 160-pixel
        // width.
        Bitmap composed = BitmapFactory.decodeFile(MiscUtils.getSavedPics(editor).get(0).path);
        assertEquals(160, composed.getWidth());
        int[] at = captionPixel(160);
        // The caption point carries the picked background exactly, while the corner (5, 5) outside
        // the sticker keeps the picture's own colour.
        assertEquals(background, composed.getPixel(at[0], at[1]));
        assertNotEquals(background, composed.getPixel(5, 5));
    }

    @Test
    public void everyGifFrameIsSavedWithTheCaptionAndNothingElse() throws Exception {
        // Empties the app root and recreates the save directory's parent, so the listing below
        // finds only this test's GIF.
        MiscUtils.deleteDirectory(FileConfig.ROOT_DIR_PATH);
        new File(StoragePaths.SAVE_DIR).getParentFile().mkdirs();
        start(4, "4.gif", 1); // Glide's disk cache outlives a test: AlterPicTest needs 6.gif uncached
        int background = pickBackground();

        send(R.id.altterpic_send_bendi);
        waitFor("the saved GIF", () -> "已保存到本地".equals(ShadowToast.getTextOfLatestToast()));
        File[] gifs = new File(StoragePaths.SAVE_DIR).listFiles((dir, name) -> name.endsWith(".gif"));
        assertEquals(1, gifs.length);
        // getSavedPics stays empty because the GIF is written only to SAVE_DIR.
        assertTrue(MiscUtils.getSavedPics(editor).isEmpty());
        ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
        try (ImageInputStream in = ImageIO.createImageInputStream(gifs[0])) {
            reader.setInput(in);
            // getNumImages(true) scans the whole stream, so the count is exact: three frames.
            assertEquals(3, reader.getNumImages(true));
            BufferedImage[] frames = new BufferedImage[3];
            for (int i = 0; i < 3; i++) {
                frames[i] = reader.read(i);
                int[] at = captionPixel(frames[i].getWidth());
                for (int shift = 0; shift < 24; shift += 8) { // the encoder quantizes colours
                    // Compares blue, green and red one byte at a time (shifts 0, 8, 16), each
                    // within 24. For example, 0xFF3366CC against 0xFF3A60D0 differs by 4, 6 and 7
                    // and passes.
                    assertEquals(background >> shift & 0xff, frames[i].getRGB(at[0], at[1]) >> shift & 0xff, 24);
                }
            }
            // the disc moves from left to right: nothing of the screen is drawn over the frames
            int x = frames[0].getWidth() / 5, y = frames[0].getHeight() / 2;
            // The point a fifth across and halfway down differs between the first and last frame,
            // so the frames were not replaced by one drawing of the screen.
            assertNotEquals(frames[0].getRGB(x, y), frames[2].getRGB(x, y));
        }
    }

    /** Saves a 160 x 240 picture of its own and returns what was written. */
    private File saveTall(String file, int isGif, String suffix) throws Exception {
        // Same fresh directories as the GIF test, but the search runs in ROOT_DIR_PATH by suffix,
        // so it covers both formats.
        MiscUtils.deleteDirectory(FileConfig.ROOT_DIR_PATH);
        new File(StoragePaths.SAVE_DIR).getParentFile().mkdirs();
        start(2, AlterPicTest.tallPicture(file), isGif);
        pickBackground();
        send(R.id.altterpic_send_bendi);
        waitFor("the saved picture", () -> "已保存到本地".equals(ShadowToast.getTextOfLatestToast()));
        File[] saved = new File(FileConfig.ROOT_DIR_PATH).listFiles((dir, name) -> name.endsWith(suffix));
        assertEquals(1, saved.length);
        return saved[0];
    }

    @Test
    public void aTallStillKeepsItsShape() throws Exception {
        Bitmap composed = BitmapFactory.decodeFile(saveTall("tall.png", 0, ".png").getPath());
        assertEquals(160, composed.getWidth());
        assertEquals(240, composed.getHeight());
        // The band from AlterPicTest at (5, 230) survives, so the bottom of the 240-pixel picture
        // was not cut off.
        assertEquals(AlterPicTest.BAND, composed.getPixel(5, 230));
    }

    @Test
    public void aTallGifKeepsItsShape() throws Exception {
        // The frame is scaled so its longer side is 200: 160 x 240 times 200/240 gives 133.3 x
        // 200, stored as 133.
        BufferedImage frame = ImageIO.read(saveTall("tall.gif", 1, ".gif")); // longer side 200
        assertEquals(133, frame.getWidth());
        assertEquals(200, frame.getHeight());
    }
}
