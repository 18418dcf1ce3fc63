/*
 * Sets up state for the whole process. An instance initializer registers share-platform keys with
 * Umeng's PlatformConfig while the application object is built, before onCreate. onCreate then
 * stores the application context, a main-thread Handler, the main thread and its thread id in
 * static fields. After that it initializes NoHttp and JPush and creates the Tencent and WeChat API
 * instances.
 */
package com.velvevex.doutubiaoqing;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import cn.jpush.android.api.JPushInterface;

import com.yolanda.nohttp.NoHttp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.umeng.socialize.PlatformConfig;

/**
 * 全局Application类
 */
public class MyApplication extends Application {

    /**
     * 全局上下文
     */
    public static Context appContext;
    /**
     * 全局的Handler
     */
    public static Handler mainHandler;
    /**
     * 主线程
     */
    public static Thread mainThread;
    /**
     * 主线程的ID
     */
    public static int mainThreadId;
    public static Tencent tencentInstance;
    public static IWXAPI wxApi;

    // 初始化分享平台所需Key
    {
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setSinaWeibo("YOUR_SINA_WEIBO_APP_KEY", "YOUR_SINA_WEIBO_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_ZONE_APP_ID", "YOUR_QQ_ZONE_APP_KEY");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 获取全局的上下文
        appContext = getApplicationContext();
        // 获取主线程Handler
        mainHandler = new Handler();
        // 获取主线程
        mainThread = Thread.currentThread();
        // 获取主线程的ID
        mainThreadId = android.os.Process.myTid();

        // NoHttp is initialized here, before any activity can send requests through it.
        NoHttp.initialize(this);

        JPushInterface.setDebugMode(true);  // 设置开启日志,发布时请关闭日志
        JPushInterface.init(getApplicationContext());

        tencentInstance = getTencent(this);
        wxApi = getWxApi(this);
    }

    /**
     * Creates the Tencent instance only while the static field is null, then returns that cached
     * instance on later calls.
     */
    public Tencent getTencent(Context context){
        if (tencentInstance == null){
            tencentInstance = Tencent.createInstance("YOUR_TENCENT_APP_ID", context);
        }
        return tencentInstance;
    }

    /**
     * registerApp() runs only when the IWXAPI is first created; later calls return the stored
     * instance.
     */
    public IWXAPI getWxApi(Context context){
        if (wxApi == null){
            wxApi = WXAPIFactory.createWXAPI(context,"YOUR_WEIXIN_APP_ID");
            wxApi.registerApp("YOUR_WEIXIN_APP_ID");
        }
        return wxApi;
    }

}
