/*
 * Links a store id to a store category id; both are plain public strings.
 */
package cn.tellazo.hbsj.data.request;

public class AddCategoryStoreReq {
    public String storeCategoryId, storeId;
}
