/*
 * Carries a chosen location as three id-and-name pairs for province, city and area, all Strings
 * stored as passed.
 */
package cn.tellazo.hbsj.data.event;

public class StoreLocationChangeEvent {

    public String cityId, cityName, provinceId, provinceName, areaId, areaName;

    /**
     * Arguments go city, province, area, with each id before its name.
     */
    public StoreLocationChangeEvent(String cityId, String cityName, String provinceId, String provinceName, String areaId, String areaName) {
        this.cityId = cityId;
        this.cityName = cityName;
        this.provinceId = provinceId;
        this.provinceName = provinceName;
        this.areaId = areaId;
        this.areaName = areaName;
    }
}
