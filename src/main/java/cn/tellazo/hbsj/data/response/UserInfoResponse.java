/*
 * Holds a user profile: identity and contact, region ids with their detail objects, real-name and
 * gender codes, a password-set flag, four counters and a nested role record. Setters exist only
 * for nickname, avatar, gender and the region ids and details, so those are the only fields code
 * can change on a loaded instance.
 */
package cn.tellazo.hbsj.data.response;

import java.io.Serializable;

/**
 * A user; isRealName is "0"/"1", gender 1/2.
 */
public class UserInfoResponse implements Serializable {

    private String id;
    private String userName;
    private String nickName;
    private String avatar;
    private String mobile;
    /**
     * imPwd has a getter but no setter, so it only comes from the loaded data.
     */
    private String imPwd;
    private String provinceId;
    private String cityId;
    /**
     * areaId can be set but has no getter, so the area can only be read through getAreaDetail.
     */
    private String areaId;
    /**
     * isRealName is a String code while gender is an int, so compare the first with equals and the
     * second with ==.
     */
    private String isRealName;
    private int gender;
    private boolean passwordSet;
    private int viewCount;
    private int collectCount;
    private int followingCount;
    private int followerCount;
    /**
     * Setting a region id does not update the matching detail object, so set both to keep them in
     * step.
     */
    private ProvinceResponse provinceDetail;
    private CityResponse cityDetail;
    private AreaResponse areaDetail;
    /**
     * A public field with no accessor, read and written directly.
     */
    public UserType userTypeDetail;

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public String getImPwd() {
        return imPwd;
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

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getIsRealName() {
        return isRealName;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public boolean isPasswordSet() {
        return passwordSet;
    }

    public int getViewCount() {
        return viewCount;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public int getFollowingCount() {
        return followingCount;
    }

    public int getFollowerCount() {
        return followerCount;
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

    public void setProvinceDetail(ProvinceResponse provinceDetail) {
        this.provinceDetail = provinceDetail;
    }

    public void setCityDetail(CityResponse cityDetail) {
        this.cityDetail = cityDetail;
    }

    public void setAreaDetail(AreaResponse areaDetail) {
        this.areaDetail = areaDetail;
    }

    /**
     * The role record nested in the user: a user type and a store id, plus a province and a city
     * with ids and Cn names only, all read-only.
     */
    public static class UserType implements Serializable {

        private int userType;
        private String storeId;
        private String provinceId;
        private String provinceNameCn;
        private String cityId;
        private String cityNameCn;

        public int getUserType() {
            return userType;
        }

        public String getStoreId() {
            return storeId;
        }

        public String getProvinceId() {
            return provinceId;
        }

        public String getProvinceNameCn() {
            return provinceNameCn;
        }

        public String getCityId() {
            return cityId;
        }

        public String getCityNameCn() {
            return cityNameCn;
        }
    }
}
