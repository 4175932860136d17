/*
 * Names an object and a like type; likeType is an int, so if it is never set it reads 0, which the
 * listed codes treat as a product.
 */
package cn.tellazo.hbsj.data.request;

public class FollowReq {

    /**
     *
     * likeObjectId	string
     * 是	点赞对象id
     *
     * likeType	int
     * 是	点赞类型（0:产品,1:帖子，2:服务,3:店铺）
     *
     */

    private String likeObjectId ;
    private int likeType ;

    public String getLikeObjectId() {
        return likeObjectId;
    }

    public void setLikeObjectId(String likeObjectId) {
        this.likeObjectId = likeObjectId;
    }

    public int getLikeType() {
        return likeType;
    }

    public void setLikeType(int likeType) {
        this.likeType = likeType;
    }
}
