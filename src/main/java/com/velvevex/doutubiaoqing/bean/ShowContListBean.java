package com.velvevex.doutubiaoqing.bean;

import java.io.Serializable;

/**
 * One suggested caption of a picture. ischecked is set by the caption list, not by the server.
 */
public class ShowContListBean implements Serializable {
    public String showContent;
    public boolean ischecked;

    public String getShowContent() {
        return showContent;
    }
}
