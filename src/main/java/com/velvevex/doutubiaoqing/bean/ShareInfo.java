package com.velvevex.doutubiaoqing.bean;

/**
 * What a share sends: title, text, picture address and link.
 */
public class ShareInfo {
    public String shareTitle;
    public String shareTxt;
    public String sharePic;
    public String shareUrl;

    /**
     * The share of a server payload.
     */
    public static ShareInfo transform(Sharedata data) {
        ShareInfo info = new ShareInfo();
        info.shareTitle = data.title;
        info.shareTxt = data.text;
        info.sharePic = data.pic;
        info.shareUrl = data.url;
        return info;
    }
}
