package com.velvevex.doutubiaoqing.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One picture of a list page. Passed to AlterPicActivity as the Serializable extra "picinfo".
 */
public class PicInfo implements Serializable {
    public int id;
    /**
     * Address of the picture shown in lists and shared.
     */
    public String showIndexPic;
    /**
     * Address of the full picture the caption editor loads.
     */
    public String showOrgPic;
    /**
     * 1 for an animated GIF.
     */
    public int isGif;
    /**
     * 1 when only members may open it.
     */
    public int isVip;
    /**
     * Suggested captions.
     */
    public List<ShowContListBean> showContList;
}
