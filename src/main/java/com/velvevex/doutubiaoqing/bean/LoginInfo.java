package com.velvevex.doutubiaoqing.bean;

/**
 * Answer of the app server's login: result 1 on success, otherwise msg says why.
 */
public class LoginInfo {
    public int result;
    public String token;
    public String uid;
    public String nickname;
    public String headimag;
    public String msg;
}
