/*
 * Holds one province: an id and names in Cn, Tc and En. Only the id and the Cn name have setters,
 * so code that builds a province by hand can fill just those two.
 */
package cn.tellazo.hbsj.data.response;

import java.io.Serializable;

/**
 * A province.
 */
public class ProvinceResponse implements Serializable {

    private String id;
    private String provinceNameCn;
    private String provinceNameTc;
    private String provinceNameEn;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProvinceNameCn() {
        return provinceNameCn;
    }

    public void setProvinceNameCn(String provinceNameCn) {
        this.provinceNameCn = provinceNameCn;
    }

    public String getProvinceNameTc() {
        return provinceNameTc;
    }

    public String getProvinceNameEn() {
        return provinceNameEn;
    }
}
