/*
 * Resolves the region ids used for requests from the city stored by CityManager, with fallbacks
 * for when no usable city is stored.
 */
package cn.tellazo.hbsj.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.tellazo.hbsj.biz.CityManager;
import cn.tellazo.hbsj.biz.UserManager;
import cn.tellazo.hbsj.data.response.CityResponse;
import cn.tellazo.hbsj.data.response.UserInfoResponse;

import com.ralnoria.common.data.local.Constant;

public class AppUtil {

    /**
     * Never returns empty: with no stored city, or with one whose id is empty, the result is
     * Constant.WHOLE_COUNTRY.
     */
    public static String getCityId(Context context) {
        String defaultCityId = Constant.WHOLE_COUNTRY;
        CityResponse cityData = CityManager.getInstance().getCity(context);
        if (cityData != null) {
            defaultCityId = cityData.getId();
        }
        if (TextUtils.isEmpty(defaultCityId)) {
            defaultCityId = Constant.WHOLE_COUNTRY;
        }
        return defaultCityId;
    }

    /**
     * Prefers the stored city's province id and falls back to the logged-in user's. Unlike
     * getCityId, it can return null, or an empty string when the user info holds one.
     */
    public static String getProvinceId(Context context) {
        String provinceId = null;
        CityResponse cityData = CityManager.getInstance().getCity(context);
        if (cityData != null) {
            provinceId = cityData.getProvinceId();
        }
        if (TextUtils.isEmpty(provinceId)) {
            UserInfoResponse userInfo = UserManager.getInstance().getUserInfo(context);
            if (userInfo != null) {
                provinceId = userInfo.getProvinceId();
            }
        }
        return provinceId;
    }
}
