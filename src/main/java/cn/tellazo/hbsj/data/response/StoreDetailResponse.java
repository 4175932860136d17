/*
 * Describes one store as a serializable bean. It holds names and summaries in Cn, Tc and En forms,
 * contact and identity fields, location ids next to nested ProvinceResponse, CityResponse and
 * AreaResponse objects, and category ids next to CategoryResponse objects. It also holds counters,
 * status fields and timestamps. Each private field has a getter and setter that read or assign it
 * directly, so the object holds exactly what was last set. Nothing is validated, copied or
 * derived, and no call order is required. ProductDetailResponse embeds one of these as its
 * storeDetail.
 */
package cn.tellazo.hbsj.data.response;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing an instance also writes the nested province, city, area and category objects and any
 * value in the Object-typed fields, so each must be serializable or writing fails with
 * NotSerializableException. equals and hashCode are not overridden, so equality is by identity.
 */
public class StoreDetailResponse implements Serializable {
    /**
     * id
     */
    private String id;
    /**
     * 店铺中文名称
     */
    private String storeNameCn;
    /**
     * 店铺繁体名称
     */
    private String storeNameTc;
    /**
     * 店铺英文名称
     */
    private String storeNameEn;
    /**
     * 店铺联系电话
     */
    private String contactNumber;
    /**
     * 商店简介cn
     */
    private String summaryCn;
    //商店简介tc
    private String summaryTc;
    //商店简介en
    private String summaryEn;
    /**
     * provinceId
     */
    private String provinceId;
    /**
     * provinceDetail
     */
    private ProvinceResponse provinceDetail;
    /**
     * cityId
     */
    private String cityId;
    /**
     * cityDetail
     */
    private CityResponse cityDetail;
    /**
     * areaId
     */
    private String areaId;
    /**
     * areaDetail
     */
    private AreaResponse areaDetail;
    /**
     * firstCategory
     */
    private String firstCategory;
    /**
     * firstCategoryDetail
     */
    private CategoryResponse firstCategoryDetail;
    /**
     * secondCategory
     */
    private String secondCategory;
    /**
     * secondCategoryDetail
     */
    private CategoryResponse secondCategoryDetail;
    /**
     * thirdCategories
     */
    private String thirdCategories;
    /**
     * fansCount
     */
    private int fansCount;
    /**
     * viewCount
     */
    private int viewCount;
    /**
     * commentCount
     */
    private int commentCount;
    /**
     * 头像
     */
    private String avatar;
    /**
     * Free text with no format check; the getter returns null until setGateNo is called.
     */
    private String gateNo;
    /**
     * 联系人姓名
     */
    private String name;
    /**
     * 联系人身份证号
     */
    private String idCard;
    /**
     * 联系人电话
     */
    private String mobile;
    /**
     * agentName
     */
    private String agentName;
    /**
     * provinceNameCn
     */
    private Object provinceNameCn;
    /**
     * cityNameCn
     */
    private Object cityNameCn;
    /**
     * followed
     */
    private boolean followed;
    /**
     * thirdCategoriesDetail
     */
    private List<CategoryResponse> thirdCategoriesDetail;
    /**
     * userId
     */
    private String userId;
    /**
     * 邀请码
     */
    private String invitationCode;
    /**
     * protocolAttachment
     */
    private Object protocolAttachment;
    /**
     * mainBusinessCn
     */
    private String mainBusinessCn;
    /**
     * status
     */
    private int status;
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
     * gender
     */
    private int gender;

    /**
     * userId is stored separately from id and nothing here relates the two.
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Each name variant is set on its own; nothing falls back from one to another, so any of them
     * may be null while others hold text.
     */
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

    /**
     * Filled independently of provinceId and of the Object-typed provinceNameCn, so the three can
     * disagree or be null separately; nothing here derives one from another.
     */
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

    /**
     * Set independently of cityId and cityNameCn, so they are not checked against each other.
     */
    public CityResponse getCityDetail() {
        return cityDetail;
    }

    public void setCityDetail(CityResponse cityDetail) {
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

    /**
     * A single String, while the matching details sit in the thirdCategoriesDetail list; this
     * class neither splits the string nor checks it against that list.
     */
    public String getThirdCategories() {
        return thirdCategories;
    }

    public void setThirdCategories(String thirdCategories) {
        this.thirdCategories = thirdCategories;
    }

    /**
     * Counters are plain ints with no bounds check, so negatives are accepted and an unset count
     * reads 0.
     */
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

    /**
     * Raw int with no mapping to named values here; an unset gender reads 0, so it looks the same
     * as an explicit 0.
     */
    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    /**
     * Held as a plain String with no format check, and it is written out along with the rest of
     * the object when serialized.
     */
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

    /**
     * Object-typed, so the caller must check the runtime type before use; null until set.
     */
    public Object getProtocolAttachment() {
        return protocolAttachment;
    }

    public void setProtocolAttachment(Object protocolAttachment) {
        this.protocolAttachment = protocolAttachment;
    }

    /**
     * Status and deleted are raw ints with no meaning attached here; unset reads 0.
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
     * Object-typed although named like a String field, so string use needs a cast or toString and
     * a null check.
     */
    public Object getProvinceNameCn() {
        return provinceNameCn;
    }

    public void setProvinceNameCn(Object provinceNameCn) {
        this.provinceNameCn = provinceNameCn;
    }

    public Object getCityNameCn() {
        return cityNameCn;
    }

    public void setCityNameCn(Object cityNameCn) {
        this.cityNameCn = cityNameCn;
    }

    /**
     * Unset reads false, so false alone does not prove the field was set.
     */
    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it affect this object too.
     */
    public List<CategoryResponse> getThirdCategoriesDetail() {
        return thirdCategoriesDetail;
    }

    /**
     * Keeps the caller's list reference rather than a copy; null and empty lists are accepted.
     */
    public void setThirdCategoriesDetail(List<CategoryResponse> thirdCategoriesDetail) {
        this.thirdCategoriesDetail = thirdCategoriesDetail;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getMainBusinessCn() {
        return mainBusinessCn;
    }

    public void setMainBusinessCn(String mainBusinessCn) {
        this.mainBusinessCn = mainBusinessCn;
    }
}
