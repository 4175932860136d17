/*
 * Last step of the province, city and area pick, listing the areas of the city passed in. A tap
 * either saves the full address to the user's profile, or in result-only mode just broadcasts the
 * chosen ids and names. Both paths post UpdateUserEvent and finish; SelectCityActivity listens for
 * that event and closes too, so the whole chain unwinds. The province and city come in as
 * serialized extras and must be present, since the title, data load and click all read them.
 */
package cn.tellazo.hbsj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.tellazo.hbsj.adapter.SelectAreaAdapter;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.biz.UserManager;
import cn.tellazo.hbsj.data.event.StoreLocationChangeEvent;
import cn.tellazo.hbsj.data.request.UpdateUserInfoReq;
import cn.tellazo.hbsj.data.response.AreaResponse;
import cn.tellazo.hbsj.data.response.CityResponse;
import cn.tellazo.hbsj.data.response.ProvinceResponse;
import cn.tellazo.hbsj.data.response.UserInfoResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoria.common.base.BaseListActivity;
import com.ralnoria.common.data.event.UpdateUserEvent;
import com.ralnoria.common.util.CommonUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择区域
 */
public class SelectAreaActivity extends BaseListActivity<AreaResponse> {
    /**
     * Province and city chosen on the earlier screens, read from the "object" and "object2"
     * extras.
     */
    private ProvinceResponse mProvinceResponse;
    private CityResponse mCityResponse;
    /**
     * When true, the pick is not saved to the profile; the chosen location is only broadcast.
     */
    private boolean justReturnResult;//只是返回结果

    public static Intent newIntent(Context context, ProvinceResponse provinceResponse, CityResponse cityResponse) {
        Intent intent = new Intent(context, SelectAreaActivity.class);
        intent.putExtra("object", provinceResponse);
        intent.putExtra("object2", cityResponse);
        return intent;
    }

    /**
     * Same as the shorter factory but sets the result-only flag; the shorter one leaves it absent,
     * which reads as false.
     */
    public static Intent newIntent(Context context, ProvinceResponse provinceResponse, CityResponse cityResponse, boolean justReturnResult) {
        Intent intent = new Intent(context, SelectAreaActivity.class);
        intent.putExtra("object", provinceResponse);
        intent.putExtra("object2", cityResponse);
        intent.putExtra("justReturnResult", justReturnResult);
        return intent;
    }

    @Override
    public String getNewTitle() {
        // Title is the city name in the device language.
        return CommonUtils.getLanguageContent(this, mCityResponse.getCityNameCn(), mCityResponse.getCityNameTc(), mCityResponse.getCityNameEn());
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new SelectAreaAdapter(null);
    }

    @Override
    public void itemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void itemClick(BaseQuickAdapter adapter, View view, int position) {
        AreaResponse areaResponse = (AreaResponse) adapter.getData().get(position);

        // Result-only path: StoreLocationChangeEvent carries ids with the Cn names only, and the
        // cached profile is left untouched.
        if (justReturnResult) {
            EventBus.getDefault().post(new StoreLocationChangeEvent(
                    mCityResponse.getId(), mCityResponse.getCityNameCn(),
                    mProvinceResponse.getId(), mProvinceResponse.getProvinceNameCn(),
                    areaResponse.getId(), areaResponse.getAreaNameCn()
            ));
            // Posted here even though nothing was saved, so that SelectCityActivity, which
            // finishes on this event, closes as well.
            EventBus.getDefault().post(new UpdateUserEvent());
            finish();
            return;
        }

        // Profile path: all three ids are sent together so the stored address stays consistent.
        showRunningDialog();
        UpdateUserInfoReq req = new UpdateUserInfoReq();
        req.setProvinceId(mProvinceResponse.getId());
        req.setCityId(mCityResponse.getId());
        req.setAreaId(areaResponse.getId());
        startTask(CommonBiz.getInstance().updateUserInfo(req), updateResponseDto -> {
            dismissRunningDialog();
            // Once the server accepts the change, the cache gets both the ids and the detail
            // objects, because PersonalInfoActivity builds its address text from the detail
            // objects.
            UserInfoResponse userInfoResponse = UserManager.getInstance().getUserInfo(this);
            userInfoResponse.setProvinceId(mProvinceResponse.getId());
            userInfoResponse.setCityId(mCityResponse.getId());
            userInfoResponse.setAreaId(areaResponse.getId());
            userInfoResponse.setProvinceDetail(mProvinceResponse);
            userInfoResponse.setCityDetail(mCityResponse);
            userInfoResponse.setAreaDetail(areaResponse);
            //持久化到本地
            UserManager.getInstance().saveUserInfo(this, userInfoResponse);
            //更新页面
            EventBus.getDefault().post(new UpdateUserEvent());

            // Finish only after a successful save; the spinner and this screen stay up until the
            // callback runs.
            finish();
        });
    }

    @Override
    public void getData() {
        // All areas of the city arrive in one response, so it is reported as a single page.
        startTask(CommonBiz.getInstance().areas(mCityResponse.getId()), dto -> doSuc(dto.data, 1));
    }

    /**
     * No paging: the whole list comes from one call.
     */
    @Override
    protected boolean isPage() {
        return false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Read before super.initView because getNewTitle and getData dereference these fields.
        mProvinceResponse = (ProvinceResponse) getIntent().getSerializableExtra("object");
        mCityResponse = (CityResponse) getIntent().getSerializableExtra("object2");
        justReturnResult = getIntent().getBooleanExtra("justReturnResult", false);
        super.initView(savedInstanceState);
    }


}
