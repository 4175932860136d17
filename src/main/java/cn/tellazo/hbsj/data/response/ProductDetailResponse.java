/*
 * Carries the full detail of one product as a serializable bean. It holds names, summaries,
 * details and link names in parallel Cn, Tc and En variants, plus location and store ids and
 * category ids next to nested ProductCategoryResponse objects. It also holds counters, prices,
 * review fields, SKU lists and an embedded StoreDetailResponse. Every field is private, with a
 * getter and setter that read or assign it directly, so the object holds whatever the last setter
 * call put in. Nothing is validated, defaulted, copied or derived, and no call order is required.
 * Unset reference fields read null; unset primitives read 0, 0.0 or false.
 */
package cn.tellazo.hbsj.data.response;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance also writes the referenced ProductCategoryResponse,
 * SkuTypeResponse, SkuResponse and StoreDetailResponse objects and any value sitting in the
 * Object-typed fields. Each of those must be serializable when written, or writing fails with
 * NotSerializableException. equals and hashCode are not overridden, so two instances with
 * identical field values still compare unequal and hash apart.
 */
public class ProductDetailResponse implements Serializable {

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
    private ProductCategoryResponse firstCategoryDetail;
    /**
     * secondCategoryId
     */
    private String secondCategoryId;
    /**
     * secondCategoryDetail
     */
    private ProductCategoryResponse secondCategoryDetail;
    /**
     * summaryCn
     */
    private String summaryCn;
    /**
     * summaryTc
     */
    private String summaryTc;
    /**
     * summaryEn
     */
    private String summaryEn;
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
    private List<SkuTypeResponse> skuTypeList;
    /**
     * skuList
     */
    private List<SkuResponse> skuList;
    /**
     * followed
     */
    private boolean followed;
    /**
     * storeName
     */
    private String storeName;
    /**
     * Holds a whole StoreDetailResponse beside the flat storeId and storeName fields, and nothing
     * here keeps them in step. storeId can differ from storeDetail's own id unless the code
     * filling this object sets both from the same store.
     */
    private StoreDetailResponse storeDetail;
    /**
     * Kept as a String rather than a boolean; this class neither parses nor checks the text, so
     * each reader decides how to interpret it, and null means it was never set.
     */
    private String inStock;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Each Cn, Tc and En variant is set and read on its own; nothing fills a missing variant from
     * another, so one can be null while the others hold text.
     */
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
     * Returns the nested category object, which is filled independently of firstCategoryId, so
     * either may be null while the other is set.
     */
    public ProductCategoryResponse getFirstCategoryDetail() {
        return firstCategoryDetail;
    }

    public void setFirstCategoryDetail(ProductCategoryResponse firstCategoryDetail) {
        this.firstCategoryDetail = firstCategoryDetail;
    }

    public String getSecondCategoryId() {
        return secondCategoryId;
    }

    public void setSecondCategoryId(String secondCategoryId) {
        this.secondCategoryId = secondCategoryId;
    }

    public ProductCategoryResponse getSecondCategoryDetail() {
        return secondCategoryDetail;
    }

    public void setSecondCategoryDetail(ProductCategoryResponse secondCategoryDetail) {
        this.secondCategoryDetail = secondCategoryDetail;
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

    /**
     * Counters are plain ints stored without bounds checks, so the setter accepts negatives, and
     * an unset count reads 0, the same as an explicit 0.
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
     * Typed Object, so the getter returns whatever the setter last received; callers must check or
     * cast its runtime type, and it is null until set.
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
     * Stored as a double with no rounding or range check. Arithmetic on it follows binary floating
     * point, for example 0.1 + 0.2 evaluates to 0.30000000000000004, so display formatting settles
     * the rounding.
     */
    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * Kept separately from price, and no rule here ties the two, so originalPrice may be lower
     * than, equal to or higher than price.
     */
    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    /**
     * Status codes are raw ints with no meaning attached here; an unset status reads 0, so it
     * cannot be told apart from one explicitly set to 0.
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
     * Unlike applyTime, reviewTime, noPassReason and reviewerId are typed Object, so their getters
     * need a cast before use and return null until set.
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
     * Held as an int flag with no check on its value; reading 0 does not show whether it was set.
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
     * An unset value reads false, so a false result alone does not show the field was ever filled.
     */
    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes to it are seen by this
     * object and by every other holder of that list.
     */
    public List<SkuTypeResponse> getSkuTypeList() {
        return skuTypeList;
    }

    public void setSkuTypeList(List<SkuTypeResponse> skuTypeList) {
        this.skuTypeList = skuTypeList;
    }

    public List<SkuResponse> getSkuList() {
        return skuList;
    }

    /**
     * Keeps the caller's list rather than a copy, and accepts null or an empty list without
     * complaint.
     */
    public void setSkuList(List<SkuResponse> skuList) {
        this.skuList = skuList;
    }

    public StoreDetailResponse getStoreDetail() {
        return storeDetail;
    }

    /**
     * Stores the given object by reference; later changes to it through another holder show up
     * here, and null clears the embedded store.
     */
    public void setStoreDetail(StoreDetailResponse storeDetail) {
        this.storeDetail = storeDetail;
    }

    public String getInStock() {
        return inStock;
    }

    public void setInStock(String inStock) {
        this.inStock = inStock;
    }

}
