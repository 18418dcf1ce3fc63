package com.velvevex.doutubiaoqing.bean;

import java.util.List;

/**
 * A category heading with its sub-categories.
 */
public class ClassifyInfo {
    public String showName;
    public List<MinListBean> minList;
}
