/*
 * Keeps the currently selected city and a history of recently chosen cities, each cached in a
 * field and persisted as Gson JSON in preferences under its own key. Reads prefer the in-memory
 * copy and fall back to preferences; saves update both.
 */
package cn.tellazo.hbsj.biz;

import android.content.Context;
import android.text.TextUtils;

import cn.tellazo.hbsj.data.response.CityResponse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralnoria.common.util.CommonUtils;
import com.ralnoria.common.widget.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;

public class CityManager {

    private static final CityManager ourInstance = new CityManager();
    /**
     * Null until a city is saved or read back from preferences.
     */
    private CityResponse cityResponse;
    private List<CityResponse> mCityResponsesHistory = new ArrayList<>();

    private CityManager() {
    }

    public static CityManager getInstance() {
        return ourInstance;
    }

    public void saveCity(Context context, CityResponse cityResponse) {
        this.cityResponse = cityResponse;
        String json = new Gson().toJson(cityResponse);
        PreferencesHelper.getInstance().setString(context, "key_city", json);
    }

    /**
     * Returns null when nothing was saved; after the first successful read, the value is cached
     * and preferences are not read again.
     */
    public CityResponse getCity(Context context) {
        if (cityResponse != null) {
            return cityResponse;
        }
        String json = PreferencesHelper.getInstance().getString(context, "key_city");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        cityResponse = new Gson().fromJson(json, CityResponse.class);
        return cityResponse;
    }

    /**
     * Precondition: a city must already have been saved, since the result of getCity is
     * dereferenced without a null check.
     */
    public boolean equal(Context context, String id) {
        CityResponse cityResponse = getCity(context);
        return id.equals(cityResponse.getId());
    }

    /**
     * Moves the city to the end, dropping any earlier entry with the same id, and caps the list at
     * 10 by removing the oldest at index 0. For example, with 10 entries and a new id, the list
     * grows to 11 and its first entry is removed.
     */
    public void saveCityHistory(Context context, CityResponse cityResponse) {
        mCityResponsesHistory = getCityHistory(context);
        mCityResponsesHistory = removeCityHistoryById(cityResponse.getId(), mCityResponsesHistory);
        mCityResponsesHistory.add(cityResponse);
        if (mCityResponsesHistory.size() > 10) {
            mCityResponsesHistory.remove(0);
        }
        String json = new Gson().toJson(mCityResponsesHistory);
        PreferencesHelper.getInstance().setString(context, "key_city_history", json);
    }

    /**
     * An empty in-memory list counts as not loaded, so preferences are read again; when nothing is
     * stored, a fresh list is returned without being kept in the field.
     */
    public List<CityResponse> getCityHistory(Context context) {
        if (!CommonUtils.isEmpty(mCityResponsesHistory)) {
            return mCityResponsesHistory;
        }
        String json = PreferencesHelper.getInstance().getString(context, "key_city_history");
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<CityResponse>();
        }
        mCityResponsesHistory = new Gson().fromJson(json, new TypeToken<List<CityResponse>>() {
        }.getType());
        return mCityResponsesHistory;
    }

    /**
     * Removes only the first match and returns right away, so the for-each iterator is not
     * advanced after the list changes.
     */
    private List<CityResponse> removeCityHistoryById(String id, List<CityResponse> cityResponses) {
        for (CityResponse cityResponse : cityResponses) {
            if (id.equals(cityResponse.getId())) {
                cityResponses.remove(cityResponse);
                return cityResponses;
            }
        }
        return cityResponses;
    }
}
