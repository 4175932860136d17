// Stand-in for JMessage (cn.jpush.im): the logged-in chat user.
package cn.jpush.im.android.api.model;

import java.io.File;

public class UserInfo {
    private final String userName;

    public UserInfo(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    /** The app key of the in-app chat service. */
    public String getAppKey() {
        // Always "local" in this stub, while JMessage returns the app key the user belongs to.
        return "local";
    }

    /** Users have no avatar here. */
    public File getAvatarFile() {
        return null;
    }
}
