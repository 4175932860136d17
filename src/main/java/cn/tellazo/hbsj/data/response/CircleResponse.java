/*
 * One flat class serves three roles. It is the Gson target for received posts and the list item
 * whose view type is postType. It is also the body the publish screens fill through setters. The
 * fields of all three post types sit side by side.
 */
package cn.tellazo.hbsj.data.response;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * A circle post: postType 1 sell, 2 buy, 3 recruit; selected is screen state.
 */
public class CircleResponse implements MultiItemEntity, Serializable {

    private String id;
    private String title;
    private String description;
    /**
     * pics is one String, not a list, and this class never splits it.
     */
    private String pics;
    private String publishTime;
    private String createdTime;
    /**
     * num and the salary fields are Strings, so values are sent as typed and any numeric check is
     * left to the screens.
     */
    private String num;
    private String age;
    private String gender;
    private String education;
    private String experience;
    private String recruitment;
    private String jobAddress;
    private String jobDescription;
    private String salaryNegotiable;
    private String salaryLowerLimit;
    private String salaryUpperLimit;
    private int postType;
    private int status;
    private int viewCount;
    private int likeCount;
    private int commentCount;
    /**
     * liked, collected and the three counts have getters only, so a toggle on screen cannot be
     * written back here.
     */
    private boolean liked;
    private boolean collected;
    private boolean selected;
    /**
     * Gson leaves a nested detail object null when its key is missing, so check before reading its
     * names.
     */
    private UserInfoResponse userDetail;
    private ProvinceResponse provinceDetail;
    private CityResponse cityDetail;
    private AreaResponse areaDetail;
    /**
     * Gson maps by field name, so renaming prdouctCategoryDetail breaks the match with its JSON
     * key.
     */
    private ProductCategoryResponse prdouctCategoryDetail;
    private List<ProductResponse> productList;
    /**
     * cityId has only a setter, so the app can send it but not read it back; received posts give
     * location through the three detail objects.
     */
    private String cityId;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPics() {
        return pics;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getNum() {
        return num;
    }

    public String getAge() {
        return age;
    }

    public String getGender() {
        return gender;
    }

    public String getEducation() {
        return education;
    }

    public String getExperience() {
        return experience;
    }

    public String getRecruitment() {
        return recruitment;
    }

    public String getJobAddress() {
        return jobAddress;
    }

    public String getJobDescription() {
        return jobDescription;
    }

    public String getSalaryNegotiable() {
        return salaryNegotiable;
    }

    public String getSalaryLowerLimit() {
        return salaryLowerLimit;
    }

    public String getSalaryUpperLimit() {
        return salaryUpperLimit;
    }

    public int getPostType() {
        return postType;
    }

    public int getStatus() {
        return status;
    }

    public int getViewCount() {
        return viewCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public boolean isLiked() {
        return liked;
    }

    public boolean isCollected() {
        return collected;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public UserInfoResponse getUserDetail() {
        return userDetail;
    }

    public ProvinceResponse getProvinceDetail() {
        return provinceDetail;
    }

    public CityResponse getCityDetail() {
        return cityDetail;
    }

    public AreaResponse getAreaDetail() {
        return areaDetail;
    }

    public ProductCategoryResponse getPrdouctCategoryDetail() {
        return prdouctCategoryDetail;
    }

    public List<ProductResponse> getProductList() {
        return productList;
    }

    // Setters for the publish screens (Goods/Buy/RecruitPublicActivity).
    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public void setRecruitment(String recruitment) {
        this.recruitment = recruitment;
    }

    public void setJobAddress(String jobAddress) {
        this.jobAddress = jobAddress;
    }

    public void setJobDescription(String jobDescription) {
        this.jobDescription = jobDescription;
    }

    public void setSalaryNegotiable(String salaryNegotiable) {
        this.salaryNegotiable = salaryNegotiable;
    }

    public void setSalaryLowerLimit(String salaryLowerLimit) {
        this.salaryLowerLimit = salaryLowerLimit;
    }

    public void setSalaryUpperLimit(String salaryUpperLimit) {
        this.salaryUpperLimit = salaryUpperLimit;
    }

    public void setPostType(int postType) {
        this.postType = postType;
    }

    public void setPrdouctCategoryDetail(ProductCategoryResponse prdouctCategoryDetail) {
        this.prdouctCategoryDetail = prdouctCategoryDetail;
    }

    public void setProductList(List<ProductResponse> productList) {
        this.productList = productList;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    /**
     * Returns postType, so a multi-type adapter picks the layout registered for 1, 2 or 3; any
     * other value, including 0 when the JSON omits it, matches no layout unless one is registered
     * for it.
     */
    @Override
    public int getItemType() {
        return postType;
    }
}
