package com.velvevex.doutubiaoqing.util;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.velvevex.doutubiaoqing.bean.ShareInfo;

/**
 * 分享和第三方登录 over ShareSDK, by platform name (Wechat.NAME, QQ.NAME, ...). The outcome goes to
 * the listener; an unknown or null platform name does nothing.
 */
public class ShareUtil {

    /**
     * Signs in with the platform; on success the listener's platform holds the user in getDb().
     */
    public static void authorize(String platformName, PlatformActionListener listener) {
        Platform platform = ShareSDK.getPlatform(platformName);
        if (platform != null) {
            platform.setPlatformActionListener(listener);
            platform.authorize();
        }
    }

    /**
     * Shares a link card: title, text, picture address and link.
     */
    public static void share(String platformName, ShareInfo info, PlatformActionListener listener) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(Platform.SHARE_WEBPAGE);
        params.setTitle(info.shareTitle);
        params.setTitleUrl(info.shareUrl);
        params.setText(info.shareTxt);
        params.setImageUrl(info.sharePic);
        params.setUrl(info.shareUrl);
        share(platformName, params, listener);
    }

    /**
     * Shares a local picture file to a WeChat chat (toWechat) or to QQ.
     */
    public static void shareImage(String path, boolean toWechat, PlatformActionListener listener) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(Platform.SHARE_IMAGE);
        params.setImagePath(path);
        share(toWechat ? Wechat.NAME : QQ.NAME, params, listener);
    }

    private static void share(String platformName, Platform.ShareParams params, PlatformActionListener listener) {
        Platform platform = ShareSDK.getPlatform(platformName);
        if (platform != null) {
            platform.setPlatformActionListener(listener);
            platform.share(params);
        }
    }
}
