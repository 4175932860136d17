/*
 * Holds a page size and page number, two city ids each paired with a detail object, and a banner
 * list. Getters and setters store and return these references unchanged.
 */
package cn.tellazo.hbsj.data.response;

import java.io.Serializable;
import java.util.List;

public class CategoryCity implements Serializable {

    /**
     * Both paging ints read 0 until set; nothing here checks that they are positive.
     */
    private int pageSize;

    private int pageNo;

    /**
     * Each id is kept apart from its detail object, so nothing ensures that city1Detail describes
     * cityId_1.
     */
    private String cityId_1;
    private CityResponse city1Detail;
    private String cityId_2;
    private CityResponse city2Detail;
    private List<BannerResponse> bannerList;

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public String getCityId_1() {
        return cityId_1;
    }

    public void setCityId_1(String cityId_1) {
        this.cityId_1 = cityId_1;
    }

    public CityResponse getCity1Detail() {
        return city1Detail;
    }

    public void setCity1Detail(CityResponse city1Detail) {
        this.city1Detail = city1Detail;
    }

    public String getCityId_2() {
        return cityId_2;
    }

    public void setCityId_2(String cityId_2) {
        this.cityId_2 = cityId_2;
    }

    public CityResponse getCity2Detail() {
        return city2Detail;
    }

    public void setCity2Detail(CityResponse city2Detail) {
        this.city2Detail = city2Detail;
    }

    /**
     * Returns the stored list itself, or null if it was never set; changes made through it alter
     * this object.
     */
    public List<BannerResponse> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerResponse> bannerList) {
        this.bannerList = bannerList;
    }

}
