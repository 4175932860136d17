// Stand-in for cityselect (com.cretin.tools.cityselect): a search bar over a scrolling list of the
// current city (with "locate again"), the whole-country entry, hot cities and all cities grouped by
// the first letter of their pinyin; each section only when given.
package com.cretin.tools.cityselect.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cretin.tools.cityselect.callback.OnCitySelectListener;
import com.cretin.tools.cityselect.callback.OnLocationListener;
import com.cretin.tools.cityselect.model.CityModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class CitySelectView extends LinearLayout {
    /** Where add() puts rows: this view for the search bar, then the scrolling list. */
    private LinearLayout mList = this;
    private OnCitySelectListener mListener;
    private OnLocationListener mLocationListener;
    private TextView mCurrentView;
    private CityModel mCurrent;

    public CitySelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        add("搜索城市", true, v -> {
            if (mListener != null) mListener.onSearchSelect();
        });
        ScrollView scrollView = new ScrollView(context);
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        scrollView.addView(mList = new LinearLayout(context));
        mList.setOrientation(VERTICAL);
    }

    public void setOnCitySelectListener(OnCitySelectListener listener) {
        mListener = listener;
    }

    public void setOnLocationListener(OnLocationListener listener) {
        mLocationListener = listener;
    }

    public void bindData(List<CityModel> cities, List<CityModel> hotCities, CityModel currentCity, CityModel wholeCountry) {
        mList.removeAllViews();
        if (currentCity != null) {
            add("当前定位城市", true, null);
            mCurrentView = add("", false, v -> select(mCurrent));
            reBindCurrentCity(currentCity);
            add("重新定位", false, v -> {
                if (mLocationListener != null) mLocationListener.onLocation();
            });
        }
        if (wholeCountry != null) {
            addCity(wholeCountry);
        }
        if (hotCities != null && !hotCities.isEmpty()) {
            add("热门城市", true, null);
            for (CityModel city : hotCities) addCity(city);
        }
        List<CityModel> sorted = new ArrayList<>(cities);
        Collections.sort(sorted, (a, b) -> letter(a).compareTo(letter(b)));
        String last = null;
        for (CityModel city : sorted) {
            if (!letter(city).equals(last)) add(last = letter(city), true, null);
            addCity(city);
        }
    }

    public void reBindCurrentCity(CityModel city) {
        mCurrent = city;
        mCurrentView.setText(city.getCityName());
    }

    private static String letter(CityModel city) {
        String p = city.getPinyin();
        return p == null || p.isEmpty() || !Character.isLetter(p.charAt(0)) ? "#" : p.substring(0, 1).toUpperCase(Locale.ROOT);
    }

    private void select(CityModel city) {
        if (mListener != null) mListener.onCitySelect(city);
    }

    private void addCity(CityModel city) {
        add(city.getCityName(), false, v -> select(city));
    }

    private TextView add(String text, boolean header, View.OnClickListener listener) {
        TextView tv = new TextView(getContext());
        int dp = (int) getResources().getDisplayMetrics().density;
        tv.setPadding(16 * dp, (header ? 4 : 12) * dp, 16 * dp, (header ? 4 : 12) * dp);
        if (header) tv.setBackgroundColor(0xFFF2F2F2);
        tv.setText(text);
        tv.setOnClickListener(listener);
        mList.addView(tv);
        return tv;
    }
}
