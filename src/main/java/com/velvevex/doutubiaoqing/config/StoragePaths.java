package com.velvevex.doutubiaoqing.config;

/**
 * Where the caption editor of the other app version writes the GIFs it composes.
 */
public class StoragePaths {

    /**
     * The directory of saved pictures ({@link FileConfig#ROOT_DIR_PATH}).
     */
    public static final String SAVE_DIR = FileConfig.ROOT_DIR_PATH;
}
