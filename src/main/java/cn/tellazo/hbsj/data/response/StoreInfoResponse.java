/*
 * Holds one store record as plain public fields with no behaviour, so any code can read or write
 * each value directly. The outer class carries the store along with review data. StoreDetail nests
 * a second copy of many store fields, and CategoryInfo describes one category entry used by
 * StoreDetail. Almost every value, counts and flags included, is a String, so callers parse before
 * comparing or counting. All three types are Serializable, so every nested object type must be
 * Serializable too.
 */
package cn.tellazo.hbsj.data.response;

import java.io.Serializable;

public class StoreInfoResponse implements Serializable {

    public String agentInvitationCode;
    public String agentName;
    public String applyTime;
    public AreaResponse areaDetail;
    public String areaId;
    public String avatar;
    public String beginTime;
    public CityResponse cityDetail;
    public String cityId;
    public String cityNameCn;
    public String commentCount;
    public String contactNumber;
    public String createdTime;
    public String deleted;
    public String endTime;
    public String fansCount;
    public String firstCategory;
    /**
     * firstCategoryDetail here is a String, while the field of the same name in StoreDetail is a
     * CategoryInfo object, so code reading category details must use the level that holds the type
     * it expects.
     */
    public String firstCategoryDetail;
    public String followed;
    public String gateNo;
    public String gender;
    public String id;
    public String idCard;
    public String invitationCode;
    public String labels;
    public String mainBusinessCn;
    public String mainBusinessEn;
    public String mainBusinessTc;
    public String mobile;
    public String name;
    public String noPassReason;
    public String protocolAttachment;
    public ProvinceResponse provinceDetail;
    public String provinceId;
    public String provinceNameCn;
    public String remark;
    public String reviewStatus;
    public String reviewTime;
    public String reviewerId;
    public String secondCategory;
    public String secondCategoryDetail;
    /**
     * selected and showLeftCheckBtn are the only primitive fields; they start false on a new
     * instance, and nothing in this class changes them.
     */
    public boolean selected;
    public boolean showLeftCheckBtn;
    public String startTime;
    public String status;
    /**
     * Nothing here copies values between the outer store fields and this nested object, so the two
     * copies can differ, and storeDetail itself may be null.
     */
    public StoreDetail storeDetail;
    public String storeId;
    public String storeName;
    public String storeNameCn;
    public String storeNameEn;
    public String storeNameTc;
    public String summary;
    public String summaryCn;
    public String summaryEn;
    public String summaryTc;
    public String thirdCategories;
    public String thirdCategoriesDetail;
    public String thirdCategoryDetail;
    public String updatedTime;
    public String userId;
    public String viewCount;

    public static class StoreDetail implements Serializable{

        public String agentName;
        public AreaResponse areaDetail;
        public String areaId;
        public String avatar;
        public CityResponse cityDetail;
        public String cityId;
        public String cityNameCn;
        public String commentCount;
        public String contactNumber;
        public String createdTime;
        public String deleted;
        public String fansCount;
        public String firstCategory;
        public CategoryInfo firstCategoryDetail;
        public String followed;
        public String gateNo;
        public String gender;
        public String id;
        public String idCard;
        public String invitationCode;
        public String mobile;
        public String name;
        public String protocolAttachment;
        public ProvinceResponse provinceDetail;
        public String provinceId;
        public String provinceNameCn;
        public String secondCategory;
        public String status;
        public String storeName;
        public String storeNameCn;
        public String storeNameEn;
        public String storeNameTc;
        public String summary;
        public String summaryCn;
        public String summaryEn;
        public String summaryTc;
        public String thirdCategories;
        public String updatedTime;
        public String userId;
        public String viewCount;


    }


    /**
     * Every field is a String, including parentId, categoryLevel and children, so any category
     * tree has to be built by callers from these values.
     */
    public static class CategoryInfo implements Serializable {

        public String categoryLevel;
        public String categoryName;
        public String categoryNameCn;
        public String categoryNameEn;
        public String categoryNameTc;
        public String categoryUrl;
        public String childCateGoryCount;
        public String children;
        public String cityId1;
        public String cityId2;
        public String createdTime;
        public String deleted;
        public String id;
        public String parentId;
        public String provinceId1;
        public String provinceId2;
        public String sequence;
        public String updatedTime;

    }

}
