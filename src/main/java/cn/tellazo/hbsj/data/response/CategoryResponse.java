/*
 * Read-only category used at every level, with names in three language variants and an icon url.
 */
package cn.tellazo.hbsj.data.response;

import java.io.Serializable;

/**
 * A store category (any level); selected is screen state.
 */
public class CategoryResponse implements Serializable {

    private String id;
    private String categoryNameCn;
    private String categoryNameTc;
    private String categoryNameEn;
    private String categoryUrl;
    /**
     * selected is public and not transient, so Java serialization keeps it and a selected key in
     * the JSON would also set it. It defaults to false.
     */
    public boolean selected;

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

    public String getCategoryUrl() {
        return categoryUrl;
    }
}
