// Stand-in for android-pickers (cn.addapp.pickers.entity.City).
package cn.addapp.pickers.entity;

import java.util.List;

public class City extends Area {
    private List<County> counties;

    public List<County> getCounties() {
        return counties;
    }
}
