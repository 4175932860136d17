/*
 * Shows a city picker filled from a city search request plus an optional located city, and either
 * saves the picked city or returns it to the caller, depending on the "type" extra. initView reads
 * the type, installs the listeners, then loadData chains searchCities into locate and hands both
 * results to setView. setView flattens the city groups into mAllCityResponses, which the select
 * listener searches by localized name. The switch and agent types save the city and post
 * UpdateCityEvent, which this screen's own subscriber answers by finishing. The select type, and
 * the search screen whose result is relayed in onActivityResult, return the city under "object".
 */
package cn.tellazo.hbsj.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.biz.CityManager;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.data.response.CityResponse;
import cn.tellazo.hbsj.data.response.SearchCityResponse;

import com.cretin.tools.cityselect.callback.OnCitySelectListener;
import com.cretin.tools.cityselect.model.CityModel;
import com.cretin.tools.cityselect.view.CitySelectView;
import com.ralnoria.common.base.BaseActivity;
import com.ralnoria.common.data.entity.DataResponse;
import com.ralnoria.common.data.event.UpdateCityEvent;
import com.ralnoria.common.data.local.Constant;
import com.ralnoria.common.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectCityActivity extends BaseActivity {
    /**
     * Values of the "type" extra. Besides choosing what a pick does, the agent type also makes
     * loadData send isAgent "0" instead of "1".
     */
    public static final String TYPE_SELECT_AGENT_CITY = "0";
    public static final String TYPE_SWITCH_CITY = "1";
    public static final String TYPE_SELECT_CITY = "2";
    /**
     * Request code for SearchCityActivity, checked again in onActivityResult before its result is
     * relayed.
     */
    private static int REQUEST_SELECT_CITY = 2;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.view_city)
    CitySelectView viewCity;
    /**
     * Flattened copy of every group from the last setView; until the first load fills it, the
     * select listener ignores every pick.
     */
    private List<CityResponse> mAllCityResponses = new ArrayList<>();

    private String mType;

    /**
     * The type is required, because loadData calls equals on it straight after initView reads it
     * back.
     */
    public static Intent newIntent(Context context, String type) {
        Intent intent = new Intent(context, SelectCityActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_select_city;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setNeedOnBus(true);
        mType = getIntent().getStringExtra("type");
        ivBack.setVisibility(View.VISIBLE);
        tvTitleName.setText(R.string.select_city);
        initListener();
        loadData();
    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    private void initListener() {
        viewCity.setOnCitySelectListener(new OnCitySelectListener() {
            @Override
            public void onCitySelect(CityModel city) {
                // Drops null or nameless picks, and picks made before the list has loaded.
                if (city == null || TextUtils.isEmpty(city.getCityName()) || CommonUtils.isEmpty(mAllCityResponses)) {
                    return;
                }
                CityResponse selCityResponse = null;
                // CityModel carries only name, code and pinyin, so the full CityResponse is found
                // again by its display name in the current language. The loop does not break, so
                // if two cities show the same name the last one wins.
                for (CityResponse cityResponse : mAllCityResponses) {
                    String localCityName = CommonUtils.getLanguageContent(SelectCityActivity.this, cityResponse.getCityNameCn(), cityResponse.getCityNameTc(), cityResponse.getCityNameEn());
                    if (city.getCityName().equals(localCityName)) {
                        selCityResponse = cityResponse;
                    }
                }
                if (selCityResponse == null) {
                    return;
                }
                // Saves the city and adds it to the history, then posts UpdateCityEvent;
                // onUpdateCityEvent below receives it and closes this screen. A type outside the
                // three constants does nothing.
                if (TYPE_SWITCH_CITY.equals(mType) || TYPE_SELECT_AGENT_CITY.equals(mType)) {
                    CityManager.getInstance().saveCity(SelectCityActivity.this, selCityResponse);
                    CityManager.getInstance().saveCityHistory(SelectCityActivity.this, selCityResponse);
                    EventBus.getDefault().post(new UpdateCityEvent());
                } else if (TYPE_SELECT_CITY.equals(mType)) {
                    Intent data = new Intent();
                    data.putExtra("object", selCityResponse);
                    setResult(RESULT_OK, data);
                    finish();
                }
            }

            @Override
            public void onSelectCancel() {

            }

            @Override
            public void onSearchSelect() {
                // Passes the same type on, so the search screen applies the same rules; a
                // RESULT_OK from it is forwarded by onActivityResult.
                startActivityForResult(SearchCityActivity.newIntent(SelectCityActivity.this, mType), REQUEST_SELECT_CITY);
            }
        });
        // The location button runs locate again and rebinds only the current-city entry, leaving
        // the lists as they are.
        viewCity.setOnLocationListener(() ->
                startTask(CommonBiz.getInstance().locate(), (DataResponse<CityResponse> response) -> {
                    CityResponse cityResponse = response.data;
                    String localCityName = CommonUtils.getLanguageContent(SelectCityActivity.this, cityResponse.getCityNameCn(), cityResponse.getCityNameTc(), cityResponse.getCityNameEn());
                    CityModel currentCityModel = new CityModel(localCityName, cityResponse.getCityCode(), cityResponse.getCityNamePinyin());
                    viewCity.reBindCurrentCity(currentCityModel);
                }));
    }

    private void loadData() {
        showRunningDialog();
        String isAgent = "1";
        if (mType.equals(TYPE_SELECT_AGENT_CITY)) {
            isAgent = "0";
        }
        // The city list is fetched first, then the location. If locate fails, the view is still
        // built, just without a current city; setView dismisses the running dialog either way.
        startTask(CommonBiz.getInstance().searchCities(null, null, isAgent), (DataResponse<List<SearchCityResponse>> response1) ->
                        startTask(CommonBiz.getInstance().locate(), (DataResponse<CityResponse> response2) -> setView(response1.data, response2.data),
                                throwable -> setView(response1.data, null)
                )
        );
    }

    private void setView(List<SearchCityResponse> cityList, CityResponse locatedCity) {
        dismissRunningDialog();
        // Each SearchCityResponse is a group; its cities are merged into one flat list.
        List<CityResponse> allCityResponses = new ArrayList<>();
        for (SearchCityResponse searchCityResponse : cityList) {
            allCityResponses.addAll(searchCityResponse.getCityList());
        }
        mAllCityResponses.clear();
        mAllCityResponses.addAll(allCityResponses);
        List<String> localCityNames = new ArrayList<>();
        List<CityModel> cities = new ArrayList<>();
        CityModel wholeCountryCity = null;
        for (CityResponse cityResponse : allCityResponses) {
            String localCityName = CommonUtils.getLanguageContent(SelectCityActivity.this, cityResponse.getCityNameCn(), cityResponse.getCityNameTc(), cityResponse.getCityNameEn());
            // The entry whose id equals Constant.WHOLE_COUNTRY is passed as the separate last
            // argument of bindData rather than listed. Its name still goes into localCityNames, so
            // it can appear among the hot cities.
            if (Constant.WHOLE_COUNTRY.equals(cityResponse.getId())) {
                wholeCountryCity = new CityModel(localCityName, cityResponse.getCityCode(), cityResponse.getCityNamePinyin());
            } else {
                cities.add(new CityModel(localCityName, cityResponse.getCityCode(), cityResponse.getCityNamePinyin()));
            }
            localCityNames.add(localCityName);
        }
        List<CityModel> hotCities = new ArrayList<>();
        // History entries are kept only if their name is in the loaded list. add(0, …) reverses
        // the order: history [A, B, C] gives hot cities [C, B, A].
        for (CityResponse cityResponse : CityManager.getInstance().getCityHistory(this)) {
            String localCityName = CommonUtils.getLanguageContent(SelectCityActivity.this, cityResponse.getCityNameCn(), cityResponse.getCityNameTc(), cityResponse.getCityNameEn());
            if (localCityNames.contains(localCityName)) {
                hotCities.add(0, new CityModel(localCityName, cityResponse.getCityCode(), cityResponse.getCityNamePinyin()));
            }
        }
        if (locatedCity == null) {
            viewCity.bindData(cities, hotCities, null, wholeCountryCity);
        } else {
            String localCityName = CommonUtils.getLanguageContent(SelectCityActivity.this, locatedCity.getCityNameCn(), locatedCity.getCityNameTc(), locatedCity.getCityNameEn());
            CityModel currentCityModel = new CityModel(localCityName, locatedCity.getCityCode(), locatedCity.getCityNamePinyin());
            viewCity.bindData(cities, hotCities, currentCityModel, wholeCountryCity);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateCityEvent(UpdateCityEvent event){
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Takes the city from the search screen and returns it under the same "object" key, so
        // callers get the same result whichever screen the city was picked on.
        if (requestCode == REQUEST_SELECT_CITY && resultCode == RESULT_OK) {
            CityResponse selCityResponse = (CityResponse) data.getSerializableExtra("object");
            Intent it = new Intent();
            it.putExtra("object", selCityResponse);
            setResult(RESULT_OK, it);
            finish();

        }
    }

}
