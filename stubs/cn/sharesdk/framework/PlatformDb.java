// Stand-in for ShareSDK's PlatformDb: the stored sign-in data of a platform; nobody signs in here, so it is empty.
package cn.sharesdk.framework;

public class PlatformDb {

    public String getUserId() {
        return null;
    }

    public String getUserName() {
        return null;
    }

    public String getToken() {
        return null;
    }

    public String exportData() {
        return "{}";
    }
}
