package com.velvevex.doutubiaoqing.bean;

/**
 * A sub-category: its id is the categoryId of the picture list request.
 */
public class MinListBean {
    public int id;
    public String showName;
    public String showPic;
}
