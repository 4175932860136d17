/*
 * Middle step of the province, city and area pick, listing the cities of the province passed in. A
 * tap opens SelectAreaActivity with the province and city, and passes on result-only mode when it
 * is set. This screen finishes when UpdateUserEvent arrives, which SelectAreaActivity posts after
 * its pick, so it does not stay on the back stack.
 */
package cn.tellazo.hbsj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.tellazo.hbsj.adapter.SelectCityAdapter;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.data.response.CityResponse;
import cn.tellazo.hbsj.data.response.ProvinceResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoria.common.base.BaseListActivity;
import com.ralnoria.common.data.event.UpdateUserEvent;
import com.ralnoria.common.util.CommonUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择城市
 */
public class SelectCityActivity extends BaseListActivity<CityResponse> {
    private ProvinceResponse mProvinceResponse;
    /**
     * Result-only flag read from the intent and forwarded to the area screen; absent means false.
     */
    private boolean justReturnResult;

    public static Intent newIntent(Context context, ProvinceResponse provinceResponse) {
        Intent intent = new Intent(context, SelectCityActivity.class);
        intent.putExtra("object", provinceResponse);
        return intent;
    }

    public static Intent newIntent(Context context, ProvinceResponse provinceResponse, boolean justReturnResult) {
        Intent intent = new Intent(context, SelectCityActivity.class);
        intent.putExtra("object", provinceResponse);
        intent.putExtra("justReturnResult", justReturnResult);
        return intent;
    }

    @Override
    public String getNewTitle() {
        return CommonUtils.getLanguageContent(this, mProvinceResponse.getProvinceNameCn(), mProvinceResponse.getProvinceNameTc(), mProvinceResponse.getProvinceNameEn());
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new SelectCityAdapter(null);
    }

    @Override
    public void itemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void itemClick(BaseQuickAdapter adapter, View view, int position) {
        CityResponse cityResponse = (CityResponse) adapter.getData().get(position);
        // The flag is forwarded only when true; in the other branch the shorter factory leaves it
        // unset, which the area screen reads as false, so the outcome matches.
        if (justReturnResult) {//只是为了拿到id和name
            startActivity(SelectAreaActivity.newIntent(this, mProvinceResponse, cityResponse, justReturnResult));
        } else {
            startActivity(SelectAreaActivity.newIntent(this, mProvinceResponse, cityResponse));
        }
    }

    @Override
    public void getData() {
        // Loads every city of the province in one response, reported as a single page.
        startTask(CommonBiz.getInstance().cities(mProvinceResponse.getId()), dto -> doSuc(dto.data, 1));
    }

    @Override
    protected boolean isPage() {
        return false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registers for the event bus so onUpdateUserEvent can close this screen after an area is
        // chosen.
        setNeedOnBus(true);

        justReturnResult = getIntent().getBooleanExtra("justReturnResult", false);
        mProvinceResponse = (ProvinceResponse) getIntent().getSerializableExtra("object");
        // Extras are read first because getNewTitle and getData dereference mProvinceResponse.
        super.initView(savedInstanceState);
    }

    /**
     * Closes this list once the area step has finished, whether it saved to the profile or only
     * returned the result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUserEvent(UpdateUserEvent event) {
        finish();
    }

}
