/*
 * Links a store to a store category with location and ordering strings, plus a nested object that
 * holds the store's profile.
 */
package cn.tellazo.hbsj.data.response;

import java.io.Serializable;

public class CategoryStoreResponse implements Serializable {

    public String storeId, storeCategoryId, cityId, provinceId, sequence, deleted, createdTime, updatedTime, id;
    public CategoryStoreResponseDetail storeDetail;
    public boolean selected;

    public static class CategoryStoreResponseDetail implements Serializable {

        /**
         * Every value here, counts and detail fields alike, is a String, so numeric use needs
         * parsing and a null check.
         */
        public String id, storeName, storeNameCn, storeNameTc, storeNameEn, status, userId, avatar, name, gender, contactNumber, firstCategory, secondCategory, thirdCategories,
                summary, fansCount, viewCount, commentCount, agentName, invitationCode, provinceId, cityId, areaId, mobile, gateNo, idCard, protocolAttachment, summaryCn, summaryTc,
                summaryEn, deleted, createdTime, updatedTime, followed, provinceDetail, cityDetail, areaDetail, firstCategoryDetail, secondCategoryDetail, thirdCategoriesDetail,
                cityNameCn, provinceNameCn;
    }
}
