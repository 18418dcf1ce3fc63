package com.velvevex.doutubiaoqing.ui;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.velvevex.doutubiaoqing.gif.MiscUtils;
import com.velvevex.doutubiaoqing.util.ShareUtil;

/**
 * Runs on the main thread once shareGifFiles has written the GIF: shares the file to WeChat or QQ
 * and records it, as the compose task does with its result.
 */
class ShareRunnable implements Runnable {
    final AlterPicActivity2 activity;
    final String path;

    ShareRunnable(AlterPicActivity2 activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void run() {
        if (Wechat.NAME.equals(activity.shareTarget) || QQ.NAME.equals(activity.shareTarget)) {
            ShareUtil.shareImage(path, Wechat.NAME.equals(activity.shareTarget), activity.shareListener);
            MiscUtils.savePicRecord(activity, path, activity.picInfo.isGif);
        }
    }
}
