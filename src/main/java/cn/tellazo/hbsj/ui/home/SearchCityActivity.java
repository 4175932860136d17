/*
 * Searches cities by the typed text and, depending on the "type" extra, either saves the picked
 * city for the app or hands it back to the calling screen. initView stores the type before the
 * base list setup and turns the keyboard's search action into a refresh. getData sends the text
 * either as a keyword or as a first-letter filter, flattens the grouped reply into one list and
 * gives it to the base list as a single page. itemClick then branches on the same type: "0" and
 * "1" save the city and its history and post UpdateCityEvent, while "2" returns the city through
 * setResult.
 */
package cn.tellazo.hbsj.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import butterknife.BindView;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.adapter.SearchCityAdapter;
import cn.tellazo.hbsj.biz.CityManager;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.data.response.CityResponse;
import cn.tellazo.hbsj.data.response.SearchCityResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoria.common.base.BaseListActivity;
import com.ralnoria.common.data.event.UpdateCityEvent;
import com.ralnoria.common.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchCityActivity extends BaseListActivity<CityResponse> {

    @BindView(R.id.et_search)
    EditText etSearch;
    private String mType;

    /**
     * Type "0" or "1" makes a tap save the city, "2" returns it as an activity result, and any
     * other value makes itemClick do nothing; only "0" also changes the allCount parameter in
     * getData.
     */
    public static Intent newIntent(Context context, String type) {
        Intent intent = new Intent(context, SearchCityActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_search_city;
    }

    @Override
    public String getNewTitle() {
        return getString(R.string.search_city);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new SearchCityAdapter(null);
    }

    @Override
    public void itemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

    }

    @Override
    public void itemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        CityResponse item = (CityResponse) baseQuickAdapter.getData().get(i);
        // Both saving types write the current city and the history entry before posting
        // UpdateCityEvent, so subscribers read the new city when they handle the event.
        if ("1".equals(mType) || "0".equals(mType)) {
            CityManager.getInstance().saveCity(this, item);
            CityManager.getInstance().saveCityHistory(this, item);
            EventBus.getDefault().post(new UpdateCityEvent());
            finish();
        }
        else if("2".equals(mType)) {
            // return the chosen city to the caller
            Intent intent = new Intent();
            // The caller receives the chosen CityResponse under the "object" key of the result
            // intent, with RESULT_OK.
            intent.putExtra("object", item);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void getData() {
        String cityFirstLetter = null;
        String searchKey = null;
        String search = etSearch.getText().toString().trim();
        // Text that CommonUtils.isChinese accepts goes out as the keyword with a null first
        // letter; any other text goes out as the first letter with a null keyword.
        if (CommonUtils.isChinese(search))
            searchKey = search;
        else
            cityFirstLetter = search;
        // allCount is "0" only for type "0" and "1" for every other type.
        String allCount = "1";
        if (mType.equals("0")) {
            allCount = "0";
        }
        startTask(CommonBiz.getInstance().searchCities(cityFirstLetter, searchKey,allCount), dataResponse -> {
            List<CityResponse> datas = new ArrayList<>();
            // The reply is a list of groups that each hold a city list; their cities are appended
            // in group order into one flat list.
            for (SearchCityResponse cityResponse : dataResponse.data) {
                datas.addAll(cityResponse.getCityList());
            }
            // The page count is fixed at 1 because paging is off, so the whole result is one page.
            doSuc(datas, 1);
        });
    }

    @Override
    protected boolean isPage() {
        return false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // mType is read before super.initView so it is already set when any base-class setup runs.
        mType = getIntent().getStringExtra("type");
        super.initView(savedInstanceState);
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search action is consumed: the keyboard is hidden and the list reloaded.
            // Returning false for other actions leaves them to the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                CommonUtils.hideSoftInput(this, etSearch);
                refresh();
                return true;
            }
            return false;
        });
    }
}
