/*
 * Holds one city together with its province id.
 */
package cn.tellazo.hbsj.data.model;

/**
 * 城市名称、城市id、省id的bean类
 */
public class CityNameCityIdProvinceIdBean {

    /**
     * 城市名称
     */
    public String name;
    /**
     * 城市id
     */
    public String id;

    /**
     * 省id
     */
    public String provinceId;

    /**
     * Returns just name, so showing the bean as text gives the city name, or null if name is
     * unset.
     */
    @Override
    public String toString() {
        return name;
    }
}
