/*
 * Shows two wheel pickers that share the same styling: a linked province-city-county picker and a
 * flat city list. Each turns the picked entry into a ProvinceCityAreaBean and hands it to a
 * CallBackWithValue. Each method builds, configures and shows its picker in one call. A null
 * callback means the pick is dropped.
 */
package cn.tellazo.hbsj.utils;

import android.app.Activity;
import android.graphics.Color;

import cn.addapp.pickers.entity.Province;
import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.picker.AddressPicker;
import cn.addapp.pickers.picker.SinglePicker;
import cn.addapp.pickers.util.ConvertUtils;
import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.data.model.CityNameCityIdProvinceIdBean;
import cn.tellazo.hbsj.data.model.ProvinceCityAreaBean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class DialogUtils {

    public static void showCityAreaChoseDialog(Activity activity, ArrayList<Province> datas, boolean hideCounty, CallBackWithValue<ProvinceCityAreaBean> callback) {
        // A null list makes the method load the region tree from the city.json asset; passing a
        // list skips the asset read.
        if (datas == null) {
            datas = new ArrayList<>();
            Gson gson = new Gson();
            String json = null;  //读取json文件
            try {
                json = ConvertUtils.toString(activity.getAssets().open("city.json"));
                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // Province objects rather than untyped maps.
                Type types = new TypeToken<ArrayList<Province>>() {
                }.getType();  //传递类型值
                datas = gson.fromJson(json, types);
            } catch (IOException e) {
                // If the asset cannot be read, datas stays the empty list created above, so the
                // picker opens with nothing to choose.
                e.printStackTrace();
            }
        }
        AddressPicker picker = new AddressPicker(activity, datas);
        // Wheels stop at the ends instead of wrapping around.
        picker.setCanLoop(false);
        picker.setHideProvince(false);//不隐藏省份
        picker.setTopLineColor(Color.parseColor("#E5E5E5"));
        picker.setTopLineHeight(1);
        picker.setSubmitTextColor(Color.parseColor("#FF0070CF"));
        picker.setSubmitText("完成");
        picker.setSubmitTextSize(15);
        picker.setCancelText("取消");
        picker.setCancelTextColor(Color.parseColor("#666666"));
        picker.setCancelTextSize(14);
        picker.setTextSize(15);
        picker.setTitleText("选择所在城市");
        picker.setTitleTextSize(16);
        // With hideCounty true only the province and city wheels are shown, and the listener below
        // leaves area and aid unset.
        picker.setHideCounty(hideCounty);
        picker.setWheelModeEnable(true);
        picker.setSelectedTextColor(Color.parseColor("#141414"));
        picker.setUnSelectedTextColor(Color.parseColor("#E0E0E0"));
        // Copies the name and id of each chosen level. For example, picking a province, a city and
        // a county with hideCounty false fills all six fields before callback.run.
        picker.setOnLinkageListener((province, city, county) -> {
            if (callback != null) {
                ProvinceCityAreaBean provinceCityAreaBean = new ProvinceCityAreaBean();
                provinceCityAreaBean.province = province.getAreaName();
                provinceCityAreaBean.pid = province.getAreaId();
                provinceCityAreaBean.city = city.getAreaName();
                provinceCityAreaBean.cid = city.getAreaId();
                // county is read only when the county wheel is shown.
                if (!hideCounty) {
                    provinceCityAreaBean.area = county.getAreaName();
                    provinceCityAreaBean.aid = county.getAreaId();
                }
                callback.run(provinceCityAreaBean);
            }
        });
        picker.show();
    }

    /**
     * Shows one wheel over datas, and a null callback drops the pick. datas must stay non-null,
     * because the picked entry is looked up in it by index.
     */
    public static void showCityChoseDialog(Activity activity, ArrayList<CityNameCityIdProvinceIdBean> datas, CallBackWithValue<ProvinceCityAreaBean> callback) {
        SinglePicker<CityNameCityIdProvinceIdBean> picker = new SinglePicker<CityNameCityIdProvinceIdBean>(activity, datas);
        picker.setCanLoop(false);
        picker.setTopLineColor(Color.parseColor("#E5E5E5"));
        picker.setTopLineHeight(1);
        picker.setSubmitTextColor(Color.parseColor("#FF0070CF"));
        picker.setSubmitText(activity.getString(R.string.finish));
        picker.setSubmitTextSize(15);
        picker.setCancelText(activity.getString(R.string.cancel));
        picker.setCancelTextColor(Color.parseColor("#666666"));
        picker.setCancelTextSize(14);
        picker.setTextSize(18);
        picker.setTitleText(activity.getString(R.string.select_city));
        picker.setTitleTextSize(18);
        picker.setWheelModeEnable(true);
        picker.setSelectedTextColor(Color.parseColor("#141414"));
        picker.setUnSelectedTextColor(Color.parseColor("#E0E0E0"));
        picker.setOnItemPickListener(new OnItemPickListener<CityNameCityIdProvinceIdBean>() {
            @Override
            public void onItemPicked(int i, CityNameCityIdProvinceIdBean item) {
                if (callback != null) {
                    ProvinceCityAreaBean provinceCityAreaBean = new ProvinceCityAreaBean();
                    // Values come from datas at the picked index rather than from the item
                    // argument, so datas must not change while the picker is open; area and aid
                    // stay unset.
                    provinceCityAreaBean.cid = datas.get(i).id;
                    provinceCityAreaBean.city = datas.get(i).name;
                    provinceCityAreaBean.pid = datas.get(i).provinceId;
                    callback.run(provinceCityAreaBean);
                }
            }
        });
        picker.show();
    }

    /**
     * Single-method callback, so callers can pass a lambda that receives the picked value.
     */
    public interface CallBackWithValue<T> {
        void run(T value);
    }
}
