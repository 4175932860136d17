/*
 * Describes one followed or collected object, with one detail field for each kind of object, and
 * supplies a row type to a multi-type list adapter through getItemType. The mutualConcern and
 * select flags have setters, so code can change them on a loaded instance.
 */
package cn.tellazo.hbsj.data.response;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * A follow or collection of one object (followType, Constant.FollowType); select is screen state.
 */
public class MyFollowResponse implements MultiItemEntity, Serializable {

    private String id;
    private String objectId;
    private int followType;
    private boolean mutualConcern;
    private boolean select;
    private CircleResponse circlePostDetail;
    private FastGoodsResponse fastProductDetail;
    private ProductDetailResponse productDetail;
    private StoreResponse3 storeDetail;
    private UserInfoResponse userDetail;

    public String getId() {
        return id;
    }

    public String getObjectId() {
        return objectId;
    }

    public int getFollowType() {
        return followType;
    }

    public boolean isMutualConcern() {
        return mutualConcern;
    }

    public void setMutualConcern(boolean mutualConcern) {
        this.mutualConcern = mutualConcern;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public CircleResponse getCirclePostDetail() {
        return circlePostDetail;
    }

    public FastGoodsResponse getFastProductDetail() {
        return fastProductDetail;
    }

    public ProductDetailResponse getProductDetail() {
        return productDetail;
    }

    public StoreResponse3 getStoreDetail() {
        return storeDetail;
    }

    public UserInfoResponse getUserDetail() {
        return userDetail;
    }

    @Override
    public int getItemType() {
        // The row type comes from the circle post's type, not from followType, so circlePostDetail
        // must be non-null whenever a list asks for the item type.
        return circlePostDetail.getPostType();
    }
}
