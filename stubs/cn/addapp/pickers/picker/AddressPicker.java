// Stand-in for android-pickers (cn.addapp.pickers.picker.AddressPicker): linked province / city (/ county) wheels.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

import cn.addapp.pickers.entity.Area;
import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;

public class AddressPicker extends WheelPicker {
    private final List<Province> provinces;
    private boolean hideCounty;
    private OnLinkageListener onLinkageListener;
    private NumberPicker provinceWheel, cityWheel, countyWheel;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        super(activity);
        this.provinces = provinces;
    }

    /** 省份总是显示（调用方只传 false） */
    public void setHideProvince(boolean hideProvince) {
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setOnLinkageListener(OnLinkageListener listener) {
        onLinkageListener = listener;
    }

    @Override
    protected void makeWheels(LinearLayout row) {
        provinceWheel = wheel(row, names(provinces), 0);
        cityWheel = wheel(row, names(cities()), 0);
        if (!hideCounty) {
            countyWheel = wheel(row, names(counties()), 0);
            cityWheel.setOnValueChangedListener((p, o, n) -> setValues(countyWheel, names(counties()), 0));
        }
        provinceWheel.setOnValueChangedListener((p, o, n) -> {
            setValues(cityWheel, names(cities()), 0);
            if (countyWheel != null) setValues(countyWheel, names(counties()), 0);
        });
    }

    private List<City> cities() {
        return provinces.isEmpty() ? new ArrayList<>() : provinces.get(provinceWheel.getValue()).getCities();
    }

    private List<County> counties() {
        List<City> cities = cities();
        return cities.isEmpty() ? new ArrayList<>() : cities.get(cityWheel.getValue()).getCounties();
    }

    private static String[] names(List<? extends Area> areas) {
        String[] names = new String[areas.size()];
        for (int i = 0; i < names.length; i++) names[i] = areas.get(i).getAreaName();
        return names;
    }

    @Override
    protected void onSubmit() {
        if (onLinkageListener == null || cities().isEmpty()) return;
        Province province = provinces.get(provinceWheel.getValue());
        City city = cities().get(cityWheel.getValue());
        County county = hideCounty || counties().isEmpty() ? null : counties().get(countyWheel.getValue());
        onLinkageListener.onAddressPicked(province, city, county);
    }

    public interface OnLinkageListener {
        void onAddressPicked(Province province, City city, County county);
    }
}
