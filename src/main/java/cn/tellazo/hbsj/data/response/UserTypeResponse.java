/*
 * Holds a role code and a store id. Unlike the nested UserInfoResponse.UserType, it has setters,
 * so code can change the role or store on an existing instance.
 */
package cn.tellazo.hbsj.data.response;

import java.io.Serializable;

/**
 * The user's role (Constant.UserType 1/2/3) and store.
 */
public class UserTypeResponse implements Serializable {

    private int userType;
    private String storeId;

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
