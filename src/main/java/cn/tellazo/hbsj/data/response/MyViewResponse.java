/*
 * Holds one browsing-history entry: the viewed object's id, the view time as a string, and a goods
 * detail and a store detail, read through getters only.
 */
package cn.tellazo.hbsj.data.response;

import java.io.Serializable;

/**
 * A viewed goods or store of the user's track.
 */
public class MyViewResponse implements Serializable {

    private String objectId;
    private String createdTime;
    private ProductDetailResponse productDetail;
    private StoreResponse3 storeDetail;

    public String getObjectId() {
        return objectId;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public ProductDetailResponse getProductDetail() {
        return productDetail;
    }

    public StoreResponse3 getStoreDetail() {
        return storeDetail;
    }
}
