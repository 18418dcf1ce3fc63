package com.velvevex.doutubiaoqing.bean;

/**
 * A picture saved or shared on this device.
 */
public class SavePicInfo {
    /**
     * File path or address of the picture.
     */
    public String path;
    /**
     * 1 for an animated GIF.
     */
    public int isGif;
}
