/*
 * Tests the demo activities one by one, each built straight from its class by Robolectric with no
 * intent from another screen. The two sharing tests put a recording handle into the screen's
 * public api field after setup, so the requests the screen builds can be checked with
 * assertEmojiToChat instead of being sent. The test that clicks the share button depends on the
 * server from AppTestBase for the GIF bytes. The other tests check only local results: a log line,
 * bound views, or a finishing screen.
 */
package com.velvevex.doutubiaoqing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXEmojiObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The demo screens of other versions, each started by its own intent. */
public class DemoScreensTest extends AppTestBase {

    /** WeChat is absent here: a stand-in handle that keeps what the screen asks it to send. */
    private static IWXAPI recordingApi(List<BaseReq> sent) {
        // Every call on the proxy is answered with a Boolean: for sendReq the request is recorded
        // and ArrayList.add's true is returned, so the send looks successful; any other method
        // gets false.
        return (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> method.getName().equals("sendReq") && sent.add((BaseReq) args[0]));
    }

    /**
     * The payload must match the expected bytes exactly, so any re-encoding or truncation by the
     * screen fails here, and checkArgs applies the SDK's own rules for a sendable request.
     */
    private static void assertEmojiToChat(BaseReq req, byte[] gif) {
        SendMessageToWX.Req send = (SendMessageToWX.Req) req;
        assertEquals(SendMessageToWX.Req.WXSceneSession, send.scene);
        assertArrayEquals(gif, ((WXEmojiObject) send.message.mediaObject).emojiData);
        assertTrue(send.message.thumbData.length > 0);
        assertTrue("WeChat's own checks of the message", send.checkArgs());
    }

    @Test
    public void shareWxSendsTheGifAtItsUrlAsAnEmoji() throws Exception {
        ShareWX activity = Robolectric.buildActivity(ShareWX.class).setup().get();
        List<BaseReq> sent = new ArrayList<>();
        activity.api = recordingApi(sent);

        activity.findViewById(R.id.share_wx_bt).performClick();
        // The GIF is fetched before anything is sent, so the looper is idled until the recorder
        // holds a request.
        waitFor("the GIF to be sent", () -> !sent.isEmpty());

        byte[] gif;
        // The expected bytes come from the same server path, read separately, so the comparison
        // checks that the bytes are passed on unchanged.
        try (InputStream in = new URL(activity.getString(R.string.server_url)
                + "Uploads/App/2016-06-15/5760f99a6b2b2.gif").openStream()) {
            gif = in.readAllBytes();
        }
        assertEmojiToChat(sent.get(0), gif);
    }

    @Test
    public void shareWxSendsTheLocalGifOnlyWhenItExists() throws Exception {
        ShareWX activity = Robolectric.buildActivity(ShareWX.class).setup().get();
        List<BaseReq> sent = new ArrayList<>();
        activity.api = recordingApi(sent);
        try {
            // With no file at the path, reading fails before any request is built, so nothing may
            // be recorded.
            activity.shareLocalEmoji();
            fail("no local GIF to read");
        } catch (java.io.FileNotFoundException expected) {
            assertTrue(sent.isEmpty());
        }

        File file = new File(Environment.getExternalStorageDirectory(), "GIFMakerDemo/oneway1.gif");
        file.getParentFile().mkdirs();
        // A 5000-byte body that starts with the GIF89a header and is zero after it; the exact
        // array comparison shows the file is sent as read.
        byte[] gif = new byte[5000];
        System.arraycopy("GIF89a".getBytes(), 0, gif, 0, 6);
        Files.write(file.toPath(), gif);
        activity.shareLocalEmoji();
        assertEmojiToChat(sent.get(0), gif);
        assertEquals("表情标题", ((SendMessageToWX.Req) sent.get(0)).message.title);
    }

    @Test
    public void testActivitySharesALinkToQqAndHearsTheOutcome() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        // Cleared so the first entry under the log tag comes from this click.
        ShadowLog.clear();
        activity.findViewById(R.id.bt).performClick();
        // The share outcome reaches the activity through a looper callback, so the log line exists
        // only after idling.
        shadowOf(Looper.getMainLooper()).idle();
        // QQ is not installed here: the share fails.
        assertEquals("分享失败了", ShadowLog.getLogsForTag("ww").get(0).msg);
    }

    @Test
    public void testDemoBindsItsViewsAndClickListener() {
        TestDemo demo = Robolectric.buildActivity(TestDemo.class).setup().get();
        // assertSame checks that binding put the layout's own view and the listener object into
        // the fields, not copies.
        assertSame(demo.findViewById(R.id.iv), demo.iv);
        assertSame(demo.clickListener, shadowOf(demo.bt).getOnClickListener());
    }

    @Test
    public void weiboShareCallbackClosesWithNoResultToHandOn() {
        assertTrue(Robolectric.buildActivity(WBShareActivity.class).setup().get().isFinishing());
    }
}
