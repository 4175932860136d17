/*
 * Holds one store goods category: its id, names in Cn, Tc and En, an image url and the id of the
 * owning store, all read-only.
 */
package cn.tellazo.hbsj.data.response;

import java.io.Serializable;

/**
 * A goods category of a store.
 */
public class ProductCategoryResponse implements Serializable {

    private String id;
    private String categoryNameCn;
    private String categoryNameTc;
    private String categoryNameEn;
    private String imageUrl;
    /**
     * Links the category to its store by id only, not by a nested store object.
     */
    private String storeId;

    public String getId() {
        return id;
    }

    public String getCategoryNameCn() {
        return categoryNameCn;
    }

    public String getCategoryNameTc() {
        return categoryNameTc;
    }

    public String getCategoryNameEn() {
        return categoryNameEn;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getStoreId() {
        return storeId;
    }
}
