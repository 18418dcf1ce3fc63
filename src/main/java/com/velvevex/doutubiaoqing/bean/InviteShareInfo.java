package com.velvevex.doutubiaoqing.bean;

import java.io.Serializable;

/**
 * The invite share of a user, passed to InviteDialogActivity as the Serializable extra
 * "shareInfo": the QR code link and one payload per platform.
 */
public class InviteShareInfo implements Serializable {
    public QrcodeBean qrcode;
    public Sharedata weixin;
    public Sharedata timeline;
    public Sharedata qq;

    public static class QrcodeBean implements Serializable {
        public String url;

        public String getUrl() {
            return url;
        }
    }

    @Override
    public String toString() {
        return "InviteShareInfo{" +
                "qrcode=" + (qrcode == null ? null : qrcode.url) +
                ", weixin=" + weixin +
                ", timeline=" + timeline +
                ", qq=" + qq +
                '}';
    }
}
