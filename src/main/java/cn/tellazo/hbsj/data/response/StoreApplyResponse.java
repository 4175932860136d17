/*
 * Serves both directions of a store application. Setters fill the outgoing form: applicant,
 * contact, ID images, store name, region and categories. Getters read back the stored application
 * with its review result and category details. Some fields can only be set and others can only be
 * read, so a field's accessors show which half it belongs to.
 */
package cn.tellazo.hbsj.data.response;

import java.io.Serializable;

/**
 * Store application: sent by storeApply and read back with its review state (reviewStatus 1/2/3).
 */
public class StoreApplyResponse implements Serializable {

    private String personName;
    private String personIdCard;
    /**
     * Gender is a String here, while UserInfoResponse keeps it as an int.
     */
    private String gender;
    private String mobile;
    /**
     * Write-only from Java code: captcha, userName, provinceId and the three category fields have
     * setters but no getters.
     */
    private String captcha;
    private String invitationCode;
    private String userName;
    private String avatar;
    private String idCardFront;
    private String idCardBack;
    private String storeName;
    /**
     * noPassReason and reviewStatus have getters only, so only the loaded data sets them.
     */
    private String noPassReason;
    private String provinceId;
    private String cityId;
    /**
     * The three category fields are plain strings set by the form, while the matching Detail
     * fields below hold CategoryResponse objects and are read-only.
     */
    private String firstCategory;
    private String secondCategory;
    /**
     * Although its name is plural, thirdCategories is a single String, and thirdCategoriesDetail
     * is a single CategoryResponse.
     */
    private String thirdCategories;
    private int reviewStatus;
    private CategoryResponse firstCategoryDetail;
    private CategoryResponse secondCategoryDetail;
    private CategoryResponse thirdCategoriesDetail;

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getPersonIdCard() {
        return personIdCard;
    }

    public void setPersonIdCard(String personIdCard) {
        this.personIdCard = personIdCard;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getIdCardFront() {
        return idCardFront;
    }

    public void setIdCardFront(String idCardFront) {
        this.idCardFront = idCardFront;
    }

    public String getIdCardBack() {
        return idCardBack;
    }

    public void setIdCardBack(String idCardBack) {
        this.idCardBack = idCardBack;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getNoPassReason() {
        return noPassReason;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setFirstCategory(String firstCategory) {
        this.firstCategory = firstCategory;
    }

    public void setSecondCategory(String secondCategory) {
        this.secondCategory = secondCategory;
    }

    public void setThirdCategories(String thirdCategories) {
        this.thirdCategories = thirdCategories;
    }

    public int getReviewStatus() {
        return reviewStatus;
    }

    public CategoryResponse getFirstCategoryDetail() {
        return firstCategoryDetail;
    }

    public CategoryResponse getSecondCategoryDetail() {
        return secondCategoryDetail;
    }

    public CategoryResponse getThirdCategoriesDetail() {
        return thirdCategoriesDetail;
    }
}
