package cn.tellazo.hbsj.data.response;

import java.io.Serializable;

/**
 * A user's home page (homePage): who they are, their fans, and whether I follow them.
 */
public class HomePageResponse implements Serializable {

    private String avatar;
    private String nickName;
    private int followerCount;
    /**
     * True when the current user already follows this user; followerCount is the number of their
     * fans.
     */
    private boolean followed;

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public boolean isFollowed() {
        return followed;
    }
}
