/*
 * Write-only partial-update body. Under the default Gson converter null fields are not written to
 * the JSON, so set only what changes.
 */
package cn.tellazo.hbsj.data.request;

/**
 * Body of updateUserInfo(); null fields are left unchanged. gender is "1"/"2" here.
 */
public class UpdateUserInfoReq {

    private String nickName;
    private String avatar;
    private String gender;
    /**
     * The three location ids are separate setters; nothing here checks that they belong together.
     */
    private String provinceId;
    private String cityId;
    private String areaId;

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }
}
