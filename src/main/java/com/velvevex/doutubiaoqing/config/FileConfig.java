package com.velvevex.doutubiaoqing.config;

import android.os.Environment;

import java.io.File;

/**
 * 文件存储路径, on external storage.
 */
public class FileConfig {

    /**
     * 保存到本地的图片 (saved and composed pictures). Only its files are listed as saved
     * pictures; sub-directories such as {@link #CACHE_DIR_PATH} are not.
     */
    public static final String ROOT_DIR_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "doutubiaoqing";

    /**
     * 分享用的临时图片 (files written only to be handed to WeChat or QQ).
     */
    public static final String CACHE_DIR_PATH = ROOT_DIR_PATH + File.separator + "cache";
}
