/*
 * Read-only area keyed by id, with its name in Cn, Tc and En variants; the same type serves as
 * areaDetail in the store and circle models.
 */
package cn.tellazo.hbsj.data.response;

import java.io.Serializable;

/**
 * An area (district/county) of a city.
 */
public class AreaResponse implements Serializable {

    private String id;
    private String areaNameCn;
    private String areaNameTc;
    private String areaNameEn;

    public String getId() {
        return id;
    }

    public String getAreaNameCn() {
        return areaNameCn;
    }

    public String getAreaNameTc() {
        return areaNameTc;
    }

    public String getAreaNameEn() {
        return areaNameEn;
    }
}
