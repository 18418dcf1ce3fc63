/*
 * Robolectric tests of AlterPicActivity, the caption editor. Each test opens it with a PicInfo
 * pointing at a server picture or a local file, then waits until the picture and its StickerView
 * are in place. It then drives the tabs, the sticker and the send dialog, and checks the sticker
 * state, the pixels of the composed file, the share records and the server's usage count. waitFor,
 * startNext, usage and server come from AppTestBase; decode, onlyFile and records come from
 * PopupTest. Native graphics mode renders real pixels, which the colour and typeface asserts need.
 */
package com.velvevex.doutubiaoqing;

import static com.velvevex.doutubiaoqing.PopupTest.decode;
import static com.velvevex.doutubiaoqing.PopupTest.onlyFile;
import static com.velvevex.doutubiaoqing.PopupTest.records;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.velvevex.doutubiaoqing.bean.PicInfo;
import com.velvevex.doutubiaoqing.bean.ShowContListBean;
import com.velvevex.doutubiaoqing.config.FileConfig;
import com.velvevex.doutubiaoqing.gif.MiscUtils;
import com.velvevex.doutubiaoqing.ui.AlterPicActivity;
import com.velvevex.doutubiaoqing.ui.AlterPicDialogActivity;
import com.velvevex.doutubiaoqing.view.ColorPickerView;
import com.velvevex.doutubiaoqing.view.StickerView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

/**
 * A fixed 360 x 640 dp screen keeps the picture area and sticker positions the same on every run.
 */
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlterPicTest extends AppTestBase {

    private ActivityController<AlterPicActivity> controller;
    private AlterPicActivity editor;
    private StickerView sticker;

    @After
    public void closeEditor() {
        // Null when a test failed before open built the activity.
        if (controller != null) {
            controller.pause().stop().destroy(); // leaves the bus
        }
    }

    /** Opens the editor as 改字 does, waits for the picture and its sticker, and shows a frame. */
    private void open(int id, String file, int isGif, String... captions) {
        PicInfo info = new PicInfo();
        info.id = id;
        // An absolute path is used as-is; any other name is served under img/pic/ of server_url.
        // Both the index and original URLs are set to the same file, so either load reads the same
        // picture.
        info.showIndexPic = info.showOrgPic = file.startsWith("/") ? file
                : RuntimeEnvironment.getApplication().getString(R.string.server_url) + "img/pic/" + file;
        // 1 takes the GIF path of loading and composing, 0 the still path.
        info.isGif = isGif;
        info.showContList = new ArrayList<>();
        for (String caption : captions) {
            ShowContListBean bean = new ShowContListBean();
            bean.showContent = caption;
            info.showContList.add(bean);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlterPicActivity.class).putExtra("picinfo", info);
        // setup runs the activity through create, start, resume and visible, so the layout exists.
        controller = Robolectric.buildActivity(AlterPicActivity.class, intent).setup();
        editor = controller.get();
        RelativeLayout picture = (RelativeLayout) editor.findViewById(R.id.alterpic_rl0);
        // Two children means the image and the sticker added after it, as index 1 below assumes.
        waitFor("the picture and its sticker", () -> picture.getChildCount() == 2);
        sticker = (StickerView) picture.getChildAt(1);
        frame();
    }

    /** Draws the screen, as the display would (the sticker places itself while drawing). */
    private void frame() {
        View root = editor.getWindow().getDecorView();
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private void click(int id) {
        editor.findViewById(id).performClick();
        // Runs the work the click posted to the main thread, so asserts see its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(View view, int action, float x, float y) { // a finger, 50 ms down
        // Down time 0, event time 50, one pointer, no meta state.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, action, x, y, 0));
    }

    /** Touches the colour wheel and returns the colour under the finger. */
    private int pickFromWheel(int wheelId) {
        ColorPickerView wheel = (ColorPickerView) editor.findViewById(wheelId);
        // A third of the way across and half way down, so the finger lands inside the wheel.
        touch(wheel, MotionEvent.ACTION_DOWN, wheel.getWidth() / 3f, wheel.getHeight() / 2f);
        return wheel.getPixelColor(wheel.getWidth() / 3, wheel.getHeight() / 2);
    }

    /** Sends the picture to the target button of the send dialog. */
    private void send(int target) {
        click(R.id.title_right);
        // The send dialog activity the editor has just started.
        AlterPicDialogActivity dialog = startNext(editor, AlterPicDialogActivity.class);
        dialog.findViewById(target).performClick();
        // Every target button is expected to close the dialog.
        assertTrue(dialog.isFinishing());
    }

    /** The image pixel under the sticker, left of its centred caption (the picture fills rl0). */
    private int[] stickerPixel(int imageWidth, int imageHeight) {
        View picture = editor.findViewById(R.id.alterpic_rl0);
        float[] points = sticker.getPoints();
        // points[8], points[9] are used as the sticker's centre, as in the tap test. Moving 0.45
        // of the sticker width left stays inside the sticker but clear of the caption text, and
        // the result is scaled from view pixels to image pixels. Example: a 360 px area, a 200 px
        // sticker centred at 180 and a 160 px image give (180 - 90) * 160 / 360 = 40.
        return new int[]{(int) ((points[8] - sticker.width * 0.45) * imageWidth / picture.getWidth()),
                (int) (points[9] * imageHeight / picture.getHeight())};
    }

    /** The bottom band of {@link #tallPicture} (a colour Glide's RGB 565 decoding keeps). */
    public static final int BAND = Color.BLUE;

    /** A 160 x 240 picture file (PNG or GIF by its name): light, with a blue band along the bottom. */
    public static String tallPicture(String name) throws Exception {
        BufferedImage image = new BufferedImage(160, 240, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new java.awt.Color(0xf0, 0xe0, 0xc0));
        // The light area covers rows 0 to 219.
        g.fillRect(0, 0, 160, 220);
        g.setColor(java.awt.Color.BLUE);
        // The band covers rows 220 to 239.
        g.fillRect(0, 220, 160, 20);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // The format comes from the last three characters of the name, so the name must end in png
        // or gif.
        ImageIO.write(image, name.substring(name.length() - 3), file);
        return file.getAbsolutePath();
    }

    @Test
    public void captionTabPutsTheTappedCaptionOnTheSticker() {
        // The first caption goes on the sticker when the editor opens.
        open(5, "5.png", 0, "加油鸭", "瞅你咋地", "你开心就好");
        assertEquals("加油鸭", sticker.getText());
        ListView captions = (ListView) editor.findViewById(R.id.hotpeiwen_lv);
        // Clicks list position 2, the third caption.
        captions.performItemClick(captions.getAdapter().getView(2, null, captions), 2, 0);
        assertEquals("你开心就好", sticker.getText());
    }

    @Test
    public void textColourTabColoursTheStickerText() {
        open(1, "1.png", 0, "我太难了");
        click(R.id.alterpic_wenzise_ll);
        // The white preset is chosen first, so the wheel pick that follows has to change the
        // colour.
        click(R.id.fontcolor_rl_white);
        assertEquals(Color.WHITE, sticker.getTextColor());
        int picked = pickFromWheel(R.id.fontcolor_cpv);
        // A zero colour would mean the touch picked nothing, which would make the next assert
        // meaningless.
        assertNotEquals(0, picked);
        assertEquals(picked, sticker.getTextColor());
        click(R.id.fontcolor_rl_black);
        assertEquals(Color.BLACK, sticker.getTextColor());
    }

    @Test
    public void backgroundTabFillsTheSticker() {
        open(1, "1.png", 0, "我太难了");
        click(R.id.alterpic_bg_ll);
        int picked = pickFromWheel(R.id.bgcolor_cpv);
        assertEquals(picked, sticker.getBackgroundColor());
        // Clears the background back to 0.
        click(R.id.bgcolor_ll);
        assertEquals(0, sticker.getBackgroundColor());
    }

    /** Latin letters as the sticker's typeface draws them (the bundled font has no CJK glyphs). */
    private Bitmap drawnCaption() {
        Bitmap bitmap = Bitmap.createBitmap(200, 50, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setTextSize(40);
        paint.setTypeface(sticker.getTextStyle());
        new Canvas(bitmap).drawText("Doutu", 0, 40, paint);
        return bitmap;
    }

    @Test
    public void fontTabSetsTheStickerTypeface() {
        open(1, "1.png", 0, "我太难了");
        // Captured with the default typeface before any font is chosen.
        Bitmap sans = drawnCaption();
        click(R.id.alterpic_font_ll);
        // The second font draws different glyphs, and the first font restores the default
        // rendering.
        click(R.id.fontstyle_rl2);
        assertFalse(sans.sameAs(drawnCaption()));
        click(R.id.fontstyle_rl1);
        assertTrue(sans.sameAs(drawnCaption()));
    }

    @Test
    public void tappingTheStickerEditsItsText() {
        open(1, "1.png", 0, "我太难了");
        float[] points = sticker.getPoints();
        // A down and an up at the centre with no movement make a single tap.
        touch(sticker, MotionEvent.ACTION_DOWN, points[8], points[9]);
        touch(sticker, MotionEvent.ACTION_UP, points[8], points[9]);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.alterpic_layout_et).getVisibility());
        EditText text = (EditText) editor.findViewById(R.id.alterpic_et);
        assertEquals("我太难了", text.getText().toString());

        text.setText("今天不想上班");
        assertEquals("今天不想上班", sticker.getText());
        // An emptied field still leaves a caption of spaces on the sticker.
        text.setText("");
        assertEquals("     ", sticker.getText());
        text.setText("下班");
        // The ready button closes the editor and keeps the last text typed.
        click(R.id.alterpic_ready_tv);
        assertEquals(View.GONE, editor.findViewById(R.id.alterpic_layout_et).getVisibility());
        assertEquals("下班", sticker.getText());
    }

    @Test
    public void savingComposesTheStickerOntoTheStill() throws Exception {
        // Starts from an empty directory, so onlyFile finds exactly the file this test saves.
        MiscUtils.deleteDirectory(FileConfig.ROOT_DIR_PATH);
        open(1, "1.png", 0, "我太难了");
        click(R.id.alterpic_bg_ll);
        int background = pickFromWheel(R.id.bgcolor_cpv);
        // Redrawn after the colour change so the sticker is placed with its new state before
        // composing.
        frame();
        send(R.id.altterpic_send_bendi);
        // Composing runs off the main thread; the toast marks when the file is written.
        waitFor("the composed picture", () -> "已保存到本地".equals(ShadowToast.getTextOfLatestToast()));

        Bitmap composed = decode(onlyFile(FileConfig.ROOT_DIR_PATH, ".png"));
        // The result is composed at the picture's own size, 160 px, not at screen size.
        assertEquals(160, composed.getWidth());
        int[] at = stickerPixel(160, 160);
        assertEquals(background, composed.getPixel(at[0], at[1]));
        // The corner keeps the picture's own colour, so only the sticker area is filled.
        assertNotEquals(background, composed.getPixel(5, 5));
        // A local save writes no share record.
        assertTrue(records().isEmpty());
    }

    @Test
    public void aTallPictureIsComposedWhole() throws Exception {
        MiscUtils.deleteDirectory(FileConfig.ROOT_DIR_PATH);
        // The absolute path of the generated PNG is used directly.
        open(2, tallPicture("tall.png"), 0, "我太难了");
        click(R.id.alterpic_bg_ll);
        int background = pickFromWheel(R.id.bgcolor_cpv);
        frame();
        send(R.id.altterpic_send_bendi);
        waitFor("the composed picture", () -> "已保存到本地".equals(ShadowToast.getTextOfLatestToast()));

        Bitmap composed = decode(onlyFile(FileConfig.ROOT_DIR_PATH, ".png"));
        assertEquals(160, composed.getWidth());
        assertEquals(240, composed.getHeight());
        // Row 230 is inside the bottom band, so the full height is kept rather than cut to a
        // square.
        assertEquals(BAND, composed.getPixel(5, 230));
        int[] at = stickerPixel(160, 240); // where the screen shows it: half way down
        assertEquals(background, composed.getPixel(at[0], at[1]));
    }

    @Test
    public void weChatComposesEveryFrameOfTheGif() throws Exception {
        // The usage count before sending; the share must raise it by exactly one.
        int before = usage(3);
        open(3, "3.gif", 1, "我可能是个假的");
        click(R.id.alterpic_bg_ll);
        int background = pickFromWheel(R.id.bgcolor_cpv);
        frame();
        send(R.id.altterpic_send_weixin);
        // A share writes a record pointing at the composed GIF.
        waitFor("the composed GIF", () -> !records().isEmpty());
        waitFor("the usage report", () -> usage(3) == before + 1);

        File gif = new File(records().get(0).path);
        // Shared files go to the cache directory, not the save directory.
        assertEquals(new File(FileConfig.CACHE_DIR_PATH), gif.getParentFile());
        ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
        try (ImageInputStream in = ImageIO.createImageInputStream(gif)) {
            reader.setInput(in);
            // All three frames are written, and each is checked at the sticker pixel.
            assertEquals(3, reader.getNumImages(true));
            int[] at = stickerPixel(160, 160);
            for (int i = 0; i < 3; i++) {
                BufferedImage frame = reader.read(i);
                for (int shift = 0; shift < 24; shift += 8) { // the encoder quantizes colours
                    // The shifts 0, 8 and 16 compare blue, green and red separately, each within
                    // 24.
                    assertEquals(background >> shift & 0xff, frame.getRGB(at[0], at[1]) >> shift & 0xff, 24);
                }
            }
        }
    }

    @Test
    public void qqGetsTheComposedStill() throws Exception {
        int before = usage(1);
        open(1, "1.png", 0, "我太难了");
        send(R.id.altterpic_send_qq);
        // The QQ stand-in answers that QQ is not installed.
        waitFor("the QQ answer", () -> "分享失败啦".equals(ShadowToast.getTextOfLatestToast()));
        // The record and the composed file exist even though the share itself failed.
        File still = new File(records().get(0).path);
        assertEquals(new File(FileConfig.CACHE_DIR_PATH), still.getParentFile());
        // The composed still keeps the picture's 160 px height.
        assertEquals(160, decode(Files.readAllBytes(still.toPath())).getHeight());
        waitFor("the usage report", () -> usage(1) == before + 1);
    }

    @Test
    public void aGifThatCannotBeLoadedIsNotComposed() {
        open(6, "6.gif", 1, "就这？");
        // With the server stopped, the GIF bytes cannot be fetched, so composing never starts.
        server.stop();
        send(R.id.altterpic_send_weixin);
        // The failure toast starts with a space, and no record is written.
        waitFor("the failed load", () -> " 合成失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(records().isEmpty());
    }

    @Test
    public void closingTheProgressDialogStopsTheComposing() {
        List<Runnable> tasks = new ArrayList<>();
        // AsyncTasks are collected instead of run, so the dialog can be closed while composing is
        // pending.
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        open(6, "6.gif", 1, "就这？");
        send(R.id.altterpic_send_weixin);
        waitFor("the composing task", () -> !tasks.isEmpty());
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // Back closes the progress dialog before the task has run.
        progress.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // The tasks run only after the dialog has closed; an empty record list shows they produced
        // nothing.
        tasks.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(records().isEmpty());
    }

    @Test
    public void sendingWaitsForTheStoragePermission() {
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Both storage permissions are refused, so sending has to ask for them.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(storage);
        open(1, "1.png", 0, "我太难了");
        click(R.id.title_right);
        // Code 100 is the editor's storage request.
        assertEquals(100, shadowOf(editor).getLastRequestedPermission().requestCode);
        // The permission request is recorded as a started activity with this action.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(editor).getNextStartedActivity().getAction());

        // Both permissions denied: the editor only shows a toast.
        editor.onRequestPermissionsResult(100, storage, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请授权读写权限", ShadowToast.getTextOfLatestToast());

        // Granted: the editor goes on to open the send dialog.
        editor.onRequestPermissionsResult(100, storage, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        AlterPicDialogActivity dialog = startNext(editor, AlterPicDialogActivity.class);
        // This button closes the dialog without choosing a target.
        dialog.findViewById(R.id.altterpic_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isFinishing());
        assertNull(ShadowDialog.getLatestDialog()); // closing the send dialog composes nothing
    }
}
