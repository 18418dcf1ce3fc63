package com.velvevex.doutubiaoqing.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.velvevex.doutubiaoqing.AppTestBase;
import com.velvevex.doutubiaoqing.R;
import com.velvevex.doutubiaoqing.bean.ColorEvent;
import com.velvevex.doutubiaoqing.bean.PicInfo;
import com.velvevex.doutubiaoqing.bean.ShowContListBean;
import com.velvevex.doutubiaoqing.config.StoragePaths;
import com.velvevex.doutubiaoqing.gif.ImageUtils;
import com.velvevex.doutubiaoqing.gif.SpHelper;
import com.velvevex.doutubiaoqing.holder.ViewHolderSingleton;
import com.velvevex.doutubiaoqing.http.Api;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;

/** The other version's caption editor, started with the picture the way the picture popup starts it. */
public class AlterPicActivity2Test extends AppTestBase {

    private ActivityController<AlterPicActivity2> controller;

    private AlterPicActivity2 start(String path, int isGif) {
        PicInfo info = new PicInfo();
        info.id = 3;
        info.isGif = isGif;
        info.showOrgPic = info.showIndexPic = Api.url(path);
        info.showContList = new ArrayList<>();
        ShowContListBean caption = new ShowContListBean();
        caption.showContent = "第一句配文";
        info.showContList.add(caption);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlterPicActivity2.class).putExtra("picinfo", info);
        controller = Robolectric.buildActivity(AlterPicActivity2.class, intent).setup();
        AlterPicActivity2 activity = controller.get();
        waitFor("the caption sticker on the picture", () -> activity.stickerView != null);
        assertEquals("第一句配文", activity.stickerView.getText());
        return activity;
    }

    @After
    public void close() {
        if (controller != null) {
            controller.destroy();
        }
    }

    @Test
    public void editsTheCaptionAndSendsTheComposedPictureToWechat() throws Exception {
        AlterPicActivity2 activity = start("img/pic/1.png", 0);
        activity.et.setText("斗图改字");
        activity.findViewById(R.id.alterpic_ready_tv).performClick();
        assertEquals("斗图改字", activity.stickerView.getText());
        assertEquals(View.GONE, activity.etLl.getVisibility());
        ViewHolderSingleton.getInstance().post(new ColorEvent(1, Color.RED, null));
        assertEquals(Color.RED, activity.stickerView.getTextColor());

        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.title_right).performClick();
        assertEquals(AlterPicDialogActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The send dialog of that version names the platform on the bus.
        ViewHolderSingleton.getInstance().post(Wechat.NAME);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // WeChat is not installed here, so the share itself fails; the picture is recorded as sent.
        waitFor("the share outcome", () -> " 分享失败啦".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        String sent = SpHelper.getString2(activity, "sendpics");
        String path = sent.replaceAll(".*\"path\":\"([^\"]+)\".*", "$1");
        Bitmap composed = BitmapFactory.decodeFile(path);
        assertEquals(160, composed.getWidth());
        assertEquals(160, composed.getHeight());
    }

    @Test
    public void composesAGifAndSavesItForWeibo() throws Exception {
        AlterPicActivity2 activity = start("img/pic/3.gif", 1);
        new File(StoragePaths.SAVE_DIR).getParentFile().mkdirs();

        ViewHolderSingleton.getInstance().post(SinaWeibo.NAME);
        waitFor("the saved GIF", () -> "已保存到本地".equals(ShadowToast.getTextOfLatestToast()));
        File[] gifs = new File(StoragePaths.SAVE_DIR).listFiles((dir, name) -> name.endsWith(".gif"));
        assertEquals(1, gifs.length);
        assertEquals(3, ImageUtils.decodeFrames(Files.readAllBytes(gifs[0].toPath())).length);
        assertEquals("", SpHelper.getString2(activity, "sendpics"));
    }
}
