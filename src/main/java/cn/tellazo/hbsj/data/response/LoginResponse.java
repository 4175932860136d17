/*
 * Carries a login result: a token plus the user's profile and role, read through getters only. A
 * part left out of the data stays null.
 */
package cn.tellazo.hbsj.data.response;

import java.io.Serializable;

/**
 * Result of login().
 */
public class LoginResponse implements Serializable {

    private String token;
    private UserInfoResponse userInfo;
    private UserTypeResponse userType;

    public String getToken() {
        return token;
    }

    public UserInfoResponse getUserInfo() {
        return userInfo;
    }

    public UserTypeResponse getUserType() {
        return userType;
    }
}
