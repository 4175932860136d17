// Stand-in for cityselect (com.cretin.tools.cityselect): one city of the list.
package com.cretin.tools.cityselect.model;

public class CityModel {
    private final String cityName, pinyin;

    /** cityCode is not read by the list. */
    public CityModel(String cityName, String cityCode, String pinyin) {
        this.cityName = cityName;
        this.pinyin = pinyin;
    }

    public String getCityName() {
        return cityName;
    }

    public String getPinyin() {
        return pinyin;
    }
}
