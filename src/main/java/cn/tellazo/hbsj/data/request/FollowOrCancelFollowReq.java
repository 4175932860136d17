/*
 * Names the object to follow and the follow type, both strings; the class has no field that tells
 * following apart from cancelling.
 */
package cn.tellazo.hbsj.data.request;

public class FollowOrCancelFollowReq {

    /**
     * followObjectId	string
     * 是	点赞对象id
     * <p>
     * followType	string
     * 是	关注类型（3：店铺）
     */

    private String followObjectId, followType;


    public String getFollowObjectId() {
        return followObjectId;
    }

    public void setFollowObjectId(String followObjectId) {
        this.followObjectId = followObjectId;
    }

    public String getFollowType() {
        return followType;
    }

    public void setFollowType(String followType) {
        this.followType = followType;
    }
}
