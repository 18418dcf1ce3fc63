package com.velvevex.doutubiaoqing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


/** Shared by the login, red packet, invite and pay tests. */
public abstract class FlowTestBase extends AppTestBase {

    protected static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    /** What the login stores for a user of the data file (whose token there is "token-" + uid). */
    protected static void logIn(String uid) {
        prefs().edit().putBoolean("islogin", true).putString("token", "token-" + uid).putString("uid", uid)
                .putBoolean("isfirst", true).commit();
    }

    /** A tap, and the looper turn that lets ButterKnife take the next one. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** WeChat answering: the answer's bundle with WeChat's token, package and checksum. */
    protected static void weChatAnswers(Class<? extends Activity> entry, BaseResp resp) {
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        String content = "weixin://sendresp?appid=YOUR_WEIXIN_APP_ID";
        String wechat = "com.tencent.mm";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), entry)
                .putExtras(answer)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", wechat)
                // computed the way the SDK's sending side does
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, wechat));
        Robolectric.buildActivity(entry, intent).setup();
    }
}
