// Stand-in for android-pickers (cn.addapp.pickers.entity.Province).
package cn.addapp.pickers.entity;

import java.util.List;

public class Province extends Area {
    private List<City> cities;

    public List<City> getCities() {
        return cities;
    }
}
