package com.velvevex.doutubiaoqing.bean;

import java.io.Serializable;

/**
 * State of the daily Q-coin / red-packet card, passed as the Serializable extra "shareHBInfo".
 */
public class ShareHBInfo implements Serializable {
    /**
     * Balance as a decimal string, e.g. "12.5".
     */
    public String balance;
    /**
     * 1 when already signed in today in this mode.
     */
    public int signined;
    /**
     * 1 share first then sign in, 0 sign in directly.
     */
    public int modal;
    /**
     * Platform of the share: 1 Qzone, 2 QQ, 3 WeChat friend, 4 WeChat moments (QHBActivity).
     */
    public int share_type;
    public Sharedata share_data;
}
