/*
 * City model with getters and setters for the id, code and names, so one can be built locally as
 * well as received. cityNamePinyin and provinceId have getters only and are filled only by Gson.
 */
package cn.tellazo.hbsj.data.response;

import java.io.Serializable;

/**
 * A city.
 */
public class CityResponse implements Serializable {

    private String id;
    /**
     * id and cityCode are separate fields, and nothing here links one to the other.
     */
    private String cityCode;
    private String cityNameCn;
    private String cityNameTc;
    private String cityNameEn;
    private String cityNamePinyin;
    /**
     * provinceId links the city to its parent province by id and has no setter.
     */
    private String provinceId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityNameCn() {
        return cityNameCn;
    }

    public void setCityNameCn(String cityNameCn) {
        this.cityNameCn = cityNameCn;
    }

    public String getCityNameTc() {
        return cityNameTc;
    }

    public void setCityNameTc(String cityNameTc) {
        this.cityNameTc = cityNameTc;
    }

    public String getCityNameEn() {
        return cityNameEn;
    }

    public void setCityNameEn(String cityNameEn) {
        this.cityNameEn = cityNameEn;
    }

    public String getCityNamePinyin() {
        return cityNamePinyin;
    }

    public String getProvinceId() {
        return provinceId;
    }
}
