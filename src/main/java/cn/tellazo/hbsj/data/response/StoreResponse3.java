/*
 * Holds one store record through private fields and getter and setter pairs, matching
 * StoreResponse2 field for field except that the third category detail is a list of
 * CategoryResponse objects. Counts and status values are int and read as 0 until set, while ids,
 * names and times are Strings that stay null. Each region or category appears both as a plain
 * String and as a nested response object, with no code tying the two together. Labels use
 * UpdateStoreInfoReq.Label, and selected is a public field outside the accessor scheme.
 */
package cn.tellazo.hbsj.data.response;

import cn.tellazo.hbsj.data.request.UpdateStoreInfoReq;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Under default Java serialization the element types held in thirdCategoriesDetail and labels must
 * be serializable as well, or writing an instance fails.
 */
public class StoreResponse3 implements Serializable {

    private String gateNo;
    private String createdTime;
    private String cityId;
    private String name;
    private String mobile;
    /**
     * gender is an int, so a text value must be converted before setGender, and a record with no
     * gender set reads as 0.
     */
    private int gender;
    private String summaryTc;
    private String protocolAttachment;
    private String idCard;
    private String areaId;
    private String avatar;
    private int viewCount;
    private String storeNameTc;
    private String secondCategory;
    private String provinceNameCn;
    private String updatedTime;
    private String summaryEn;
    private int status;
    private String summaryCn;
    private String provinceId;
    private String invitationCode;
    private String contactNumber;
    private String storeNameCn;
    private String firstCategory;
    private String cityNameCn;
    private int fansCount;
    private String id;
    private String storeNameEn;
    private int deleted;
    private String followed;
    private int commentCount;
    /**
     * Declared as ArrayList rather than List, so setLabels accepts only an ArrayList or a subclass
     * of it.
     */
    private ArrayList<UpdateStoreInfoReq.Label> labels;

    private CategoryResponse firstCategoryDetail;
    private CategoryResponse secondCategoryDetail;
    private String thirdCategories;
    /**
     * A list, so a store can carry several third category details; it is null until set, and
     * nothing here checks that its size matches the entries in thirdCategories.
     */
    private ArrayList<CategoryResponse> thirdCategoriesDetail;
    private ProvinceResponse provinceDetail;
    private CityResponse cityDetail;
    private AreaResponse areaDetail;
    /**
     * Starts false; no method in this class reads or writes it.
     */
    public boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStoreNameCn() {
        return storeNameCn;
    }

    public void setStoreNameCn(String storeNameCn) {
        this.storeNameCn = storeNameCn;
    }

    public String getStoreNameTc() {
        return storeNameTc;
    }

    public void setStoreNameTc(String storeNameTc) {
        this.storeNameTc = storeNameTc;
    }

    public String getStoreNameEn() {
        return storeNameEn;
    }

    public void setStoreNameEn(String storeNameEn) {
        this.storeNameEn = storeNameEn;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getSummaryCn() {
        return summaryCn;
    }

    public void setSummaryCn(String summaryCn) {
        this.summaryCn = summaryCn;
    }

    public String getSummaryTc() {
        return summaryTc;
    }

    public void setSummaryTc(String summaryTc) {
        this.summaryTc = summaryTc;
    }

    public String getSummaryEn() {
        return summaryEn;
    }

    public void setSummaryEn(String summaryEn) {
        this.summaryEn = summaryEn;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public ProvinceResponse getProvinceDetail() {
        return provinceDetail;
    }

    public void setProvinceDetail(ProvinceResponse provinceDetail) {
        this.provinceDetail = provinceDetail;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public CityResponse getCityDetail() {
        return cityDetail;
    }

    /**
     * The only method that writes cityDetail; it assigns the argument as is, null included.
     */
    public void CityResponse(CityResponse cityDetail) {
        this.cityDetail = cityDetail;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public AreaResponse getAreaDetail() {
        return areaDetail;
    }

    public void setAreaDetail(AreaResponse areaDetail) {
        this.areaDetail = areaDetail;
    }

    public String getFirstCategory() {
        return firstCategory;
    }

    public void setFirstCategory(String firstCategory) {
        this.firstCategory = firstCategory;
    }

    public CategoryResponse getFirstCategoryDetail() {
        return firstCategoryDetail;
    }

    public void setFirstCategoryDetail(CategoryResponse firstCategoryDetail) {
        this.firstCategoryDetail = firstCategoryDetail;
    }

    public String getSecondCategory() {
        return secondCategory;
    }

    public void setSecondCategory(String secondCategory) {
        this.secondCategory = secondCategory;
    }

    public CategoryResponse getSecondCategoryDetail() {
        return secondCategoryDetail;
    }

    public void setSecondCategoryDetail(CategoryResponse secondCategoryDetail) {
        this.secondCategoryDetail = secondCategoryDetail;
    }

    public String getThirdCategories() {
        return thirdCategories;
    }

    public void setThirdCategories(String thirdCategories) {
        this.thirdCategories = thirdCategories;
    }

    /**
     * Hands back the stored list itself, so adding or removing entries through the result changes
     * this record's third category details.
     */
    public ArrayList<CategoryResponse> getThirdCategoriesDetail() {
        return thirdCategoriesDetail;
    }

    /**
     * Keeps the caller's list by reference, so later edits the caller makes to that list are seen
     * through getThirdCategoriesDetail.
     */
    public void setThirdCategoriesDetail(ArrayList<CategoryResponse> thirdCategoriesDetail) {
        this.thirdCategoriesDetail = thirdCategoriesDetail;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGateNo() {
        return gateNo;
    }

    public void setGateNo(String gateNo) {
        this.gateNo = gateNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public String getProtocolAttachment() {
        return protocolAttachment;
    }

    public void setProtocolAttachment(String protocolAttachment) {
        this.protocolAttachment = protocolAttachment;
    }

    /**
     * Returns the int as stored; this class attaches no meaning to particular values and applies
     * no range check.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getDeleted() {
        return deleted;
    }

    /**
     * Stores any int for deleted; no method here acts on its value.
     */
    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }

    public String getProvinceNameCn() {
        return provinceNameCn;
    }

    public void setProvinceNameCn(String provinceNameCn) {
        this.provinceNameCn = provinceNameCn;
    }

    public String getCityNameCn() {
        return cityNameCn;
    }

    public void setCityNameCn(String cityNameCn) {
        this.cityNameCn = cityNameCn;
    }

    public String getFollowed() {
        return followed;
    }

    public void setFollowed(String followed) {
        this.followed = followed;
    }

    /**
     * Returns the same list reference held in labels, or null when none was set.
     */
    public ArrayList<UpdateStoreInfoReq.Label> getLabels() {
        return labels;
    }

    public void setLabels(ArrayList<UpdateStoreInfoReq.Label> labels) {
        this.labels = labels;
    }
}
