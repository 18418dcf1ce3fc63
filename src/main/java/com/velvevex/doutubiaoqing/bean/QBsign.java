package com.velvevex.doutubiaoqing.bean;

/**
 * Answer of a sign-in: result 1 on success, the new balance and the amount won in each mode.
 */
public class QBsign {
    public int result;
    public String balance;
    public String qb;
    public String hb;
}
