package com.velvevex.doutubiaoqing.bean;

/**
 * A user who came through the current user's invite.
 */
public class InviteInfo {
    public String userName;
    public String headImag;
    public String inviteTime;

    @Override
    public String toString() {
        return "InviteInfo{" +
                "userName='" + userName + '\'' +
                ", headImag='" + headImag + '\'' +
                ", inviteTime='" + inviteTime + '\'' +
                '}';
    }
}
