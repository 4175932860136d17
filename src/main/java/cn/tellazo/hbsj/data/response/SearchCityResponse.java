/*
 * Groups a list of CityResponse entries under one cityNamePinyinF string; the list reference is
 * stored and returned as is, not copied.
 */
package cn.tellazo.hbsj.data.response;

import java.io.Serializable;
import java.util.List;

public class SearchCityResponse implements Serializable {

    /**
     * cityNamePinyinF
     */
    private String cityNamePinyinF;
    /**
     * cityList
     */
    private List<CityResponse> cityList;

    public String getCityNamePinyinF() {
        return cityNamePinyinF;
    }

    public void setCityNamePinyinF(String cityNamePinyinF) {
        this.cityNamePinyinF = cityNamePinyinF;
    }

    public List<CityResponse> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityResponse> cityList) {
        this.cityList = cityList;
    }
}
