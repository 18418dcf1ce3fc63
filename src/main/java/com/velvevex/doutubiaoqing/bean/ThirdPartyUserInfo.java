/*
 * Holds one third-party login profile as plain public fields: platform, open id, nickname, two
 * avatar URL fields and a union id. The four-argument constructor leaves figureurl_2 and unionid
 * null, and toString prints every field, with null ones shown as "null".
 */
package com.velvevex.doutubiaoqing.bean;

public class ThirdPartyUserInfo {
    public String nickname;
    public String figureurl_2;
    public String headimgurl;
    public String platform;
    public String openId;
    public String unionid;

    public ThirdPartyUserInfo() {

    }

    public ThirdPartyUserInfo(String platform, String openId, String nickname, String headimgurl) {
        this.platform = platform;
        this.openId = openId;
        this.nickname = nickname;
        this.headimgurl = headimgurl;
    }

    @Override
    public String toString() {
        return "ThirdPartyUserInfo{" +
                "platform='" + platform + '\'' +
                ", openId='" + openId + '\'' +
                ", nickname='" + nickname + '\'' +
                ", figureurl_2='" + figureurl_2 + '\'' +
                ", headimgurl='" + headimgurl + '\'' +
                ", unionid='" + unionid + '\'' +
                '}';
    }
}
