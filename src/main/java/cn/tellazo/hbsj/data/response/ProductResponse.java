/*
 * Carries a product record as a serializable bean with nearly the same fields as
 * ProductDetailResponse. Here the category details, the three summaries, skuTypeList, skuList,
 * followed and storeName are typed Object, and the storeDetail and inStock fields are absent. Each
 * private field is read and written only through a getter and setter that pass the value straight
 * through, so nothing is validated, copied or derived and no call order matters. Unset references
 * read null and unset primitives read 0 or 0.0.
 */
package cn.tellazo.hbsj.data.response;

import java.io.Serializable;

/**
 * Copying values into a ProductDetailResponse needs casts for the Object-typed fields, and a cast
 * to the wrong type throws ClassCastException at the copy, not here. Serializing an instance also
 * serializes whatever objects sit in those fields, so they must be serializable too. equals and
 * hashCode are not overridden, so equality is by identity.
 */
public class ProductResponse implements Serializable {
    /**
     * id
     */
    private String id;
    /**
     * productNameCn
     */
    private String productNameCn;
    /**
     * productNameTc
     */
    private String productNameTc;
    /**
     * productNameEn
     */
    private String productNameEn;
    /**
     * provinceId
     */
    private String provinceId;
    /**
     * cityId
     */
    private String cityId;
    /**
     * storeId
     */
    private String storeId;
    /**
     * firstCategoryId
     */
    private String firstCategoryId;
    /**
     * firstCategoryDetail
     */
    private Object firstCategoryDetail;
    /**
     * secondCategoryId
     */
    private String secondCategoryId;
    /**
     * secondCategoryDetail
     */
    private Object secondCategoryDetail;
    /**
     * summaryCn
     */
    private Object summaryCn;
    /**
     * summaryTc
     */
    private Object summaryTc;
    /**
     * summaryEn
     */
    private Object summaryEn;
    /**
     * viewCount
     */
    private int viewCount;
    /**
     * collectCount
     */
    private int collectCount;
    /**
     * showLink
     */
    private Object showLink;
    /**
     * link
     */
    private String link;
    /**
     * linkNameCn
     */
    private String linkNameCn;
    /**
     * linkNameTc
     */
    private String linkNameTc;
    /**
     * linkNameEn
     */
    private String linkNameEn;
    /**
     * bannerUrl
     */
    private String bannerUrl;
    /**
     * detailCn
     */
    private String detailCn;
    /**
     * detailTc
     */
    private String detailTc;
    /**
     * detailEn
     */
    private String detailEn;
    /**
     * price
     */
    private double price;
    /**
     * originalPrice
     */
    private double originalPrice;
    /**
     * status
     */
    private int status;
    /**
     * reviewStatus
     */
    private int reviewStatus;
    /**
     * applyTime
     */
    private String applyTime;
    /**
     * reviewTime
     */
    private Object reviewTime;
    /**
     * noPassReason
     */
    private Object noPassReason;
    /**
     * reviewerId
     */
    private Object reviewerId;
    /**
     * deleted
     */
    private int deleted;
    /**
     * createdTime
     */
    private String createdTime;
    /**
     * updatedTime
     */
    private String updatedTime;
    /**
     * skuTypeList
     */
    private Object skuTypeList;
    /**
     * skuList
     */
    private Object skuList;
    /**
     * followed
     */
    private Object followed;
    /**
     * storeName
     */
    private Object storeName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProductNameCn() {
        return productNameCn;
    }

    public void setProductNameCn(String productNameCn) {
        this.productNameCn = productNameCn;
    }

    public String getProductNameTc() {
        return productNameTc;
    }

    public void setProductNameTc(String productNameTc) {
        this.productNameTc = productNameTc;
    }

    public String getProductNameEn() {
        return productNameEn;
    }

    public void setProductNameEn(String productNameEn) {
        this.productNameEn = productNameEn;
    }

    public String getProvinceId() {
        return provinceId;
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

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getFirstCategoryId() {
        return firstCategoryId;
    }

    public void setFirstCategoryId(String firstCategoryId) {
        this.firstCategoryId = firstCategoryId;
    }

    /**
     * Returns Object, so the caller must check the runtime type. The setter accepts any value,
     * including one unrelated to firstCategoryId.
     */
    public Object getFirstCategoryDetail() {
        return firstCategoryDetail;
    }

    public void setFirstCategoryDetail(Object firstCategoryDetail) {
        this.firstCategoryDetail = firstCategoryDetail;
    }

    public String getSecondCategoryId() {
        return secondCategoryId;
    }

    public void setSecondCategoryId(String secondCategoryId) {
        this.secondCategoryId = secondCategoryId;
    }

    public Object getSecondCategoryDetail() {
        return secondCategoryDetail;
    }

    public void setSecondCategoryDetail(Object secondCategoryDetail) {
        this.secondCategoryDetail = secondCategoryDetail;
    }

    /**
     * The summaries are Object while the details and link names beside them are String, so they
     * need a cast or toString before string use, and they read null until set.
     */
    public Object getSummaryCn() {
        return summaryCn;
    }

    public void setSummaryCn(Object summaryCn) {
        this.summaryCn = summaryCn;
    }

    public Object getSummaryTc() {
        return summaryTc;
    }

    public void setSummaryTc(Object summaryTc) {
        this.summaryTc = summaryTc;
    }

    public Object getSummaryEn() {
        return summaryEn;
    }

    public void setSummaryEn(Object summaryEn) {
        this.summaryEn = summaryEn;
    }

    /**
     * Plain int counter with no bounds check; an unset count reads 0.
     */
    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    /**
     * Object-typed, returned exactly as last set; null until set.
     */
    public Object getShowLink() {
        return showLink;
    }

    public void setShowLink(Object showLink) {
        this.showLink = showLink;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLinkNameCn() {
        return linkNameCn;
    }

    public void setLinkNameCn(String linkNameCn) {
        this.linkNameCn = linkNameCn;
    }

    public String getLinkNameTc() {
        return linkNameTc;
    }

    public void setLinkNameTc(String linkNameTc) {
        this.linkNameTc = linkNameTc;
    }

    public String getLinkNameEn() {
        return linkNameEn;
    }

    public void setLinkNameEn(String linkNameEn) {
        this.linkNameEn = linkNameEn;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getDetailCn() {
        return detailCn;
    }

    public void setDetailCn(String detailCn) {
        this.detailCn = detailCn;
    }

    public String getDetailTc() {
        return detailTc;
    }

    public void setDetailTc(String detailTc) {
        this.detailTc = detailTc;
    }

    public String getDetailEn() {
        return detailEn;
    }

    public void setDetailEn(String detailEn) {
        this.detailEn = detailEn;
    }

    /**
     * Double with no rounding or range check, so binary floating point rounding applies to any
     * arithmetic, for example 0.1 + 0.2 gives 0.30000000000000004.
     */
    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    /**
     * Raw int code with no meaning attached here; unset reads 0, indistinguishable from an
     * explicit 0.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getReviewStatus() {
        return reviewStatus;
    }

    public void setReviewStatus(int reviewStatus) {
        this.reviewStatus = reviewStatus;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    /**
     * Object-typed like noPassReason and reviewerId, while applyTime beside it is a String, so
     * readers need a type check or cast.
     */
    public Object getReviewTime() {
        return reviewTime;
    }

    public void setReviewTime(Object reviewTime) {
        this.reviewTime = reviewTime;
    }

    public Object getNoPassReason() {
        return noPassReason;
    }

    public void setNoPassReason(Object noPassReason) {
        this.noPassReason = noPassReason;
    }

    public Object getReviewerId() {
        return reviewerId;
    }

    public void setReviewerId(Object reviewerId) {
        this.reviewerId = reviewerId;
    }

    /**
     * Int flag stored as given; unset reads 0.
     */
    public int getDeleted() {
        return deleted;
    }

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

    /**
     * Returns Object, not a List. Casting it to List<SkuTypeResponse> is unchecked at the element
     * type, so a wrong element type surfaces only when an element is used.
     */
    public Object getSkuTypeList() {
        return skuTypeList;
    }

    public void setSkuTypeList(Object skuTypeList) {
        this.skuTypeList = skuTypeList;
    }

    public Object getSkuList() {
        return skuList;
    }

    public void setSkuList(Object skuList) {
        this.skuList = skuList;
    }

    /**
     * Returns Object, so an unset value is null rather than false, and unboxing it as a Boolean
     * throws NullPointerException in that case.
     */
    public Object getFollowed() {
        return followed;
    }

    public void setFollowed(Object followed) {
        this.followed = followed;
    }

    /**
     * Object-typed, so string use needs a cast or toString and must handle null.
     */
    public Object getStoreName() {
        return storeName;
    }

    public void setStoreName(Object storeName) {
        this.storeName = storeName;
    }
}
