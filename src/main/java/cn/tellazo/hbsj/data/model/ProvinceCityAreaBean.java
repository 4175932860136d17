/*
 * Holds a province, a city and an area, each as a name and an id string.
 */
package cn.tellazo.hbsj.data.model;

public class ProvinceCityAreaBean {
    public String area, aid, city, cid, pid, province;
}
