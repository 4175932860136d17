/*
 * Shows a paged list of stores for one category and sort type, both given as fragment arguments,
 * inside ShopActivity, whose city list supplies the city filter. getData combines the page index,
 * optional search key, type, city and category into one stores2 request and hands the records and
 * page count to the base list. A city update event or a new search key triggers refresh. Tapping a
 * row or its enter-shop button opens ShopDetailActivity for that store's id.
 */
package cn.tellazo.hbsj.ui.home;

import android.os.Bundle;
import android.view.View;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.adapter.ShopAdapter;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.data.response.CityResponse;
import cn.tellazo.hbsj.data.response.StoreResponse2;
import cn.tellazo.hbsj.utils.AppUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoria.common.base.BaseListFragment;
import com.ralnoria.common.data.event.UpdateCityEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopFragment extends BaseListFragment<StoreResponse2> {

    /**
     * Sort types, sent to the server as strings through mType.
     */
    public static int TYPE_EVALUATION = 1; //评论
    public static int TYPE_BROWSE = 2; //浏览
    public static int TYPE_COMPREHENSIVE = 3; //综合
    private int mType;
    private String mCategoryId;
    /**
     * Null until setSearchKey is called, and passed to the request as it stands.
     */
    private String searchKey;


    /**
     * Stores the type and category id in the arguments, which initView reads back.
     */
    public static ShopFragment newInstance(int type, String categoryId) {
        ShopFragment fragment = new ShopFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("id", categoryId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public BaseQuickAdapter getAdapter() {
        return new ShopAdapter(null);
    }

    @Override
    public void itemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Both the row and its enter-shop button open the same store detail.
        StoreResponse2 recordResponse = (StoreResponse2) baseQuickAdapter.getData().get(position);
        switch (view.getId()) {
            case R.id.item:
            case R.id.tv_into_shop:
                startActivity(ShopDetailActivity.newIntent(getActivity(), recordResponse.getId()));
                break;
        }
    }


    @Override
    public void itemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        StoreResponse2 recordResponse = (StoreResponse2) baseQuickAdapter.getData().get(position);
        startActivity(ShopDetailActivity.newIntent(getActivity(), recordResponse.getId()));
    }

    @Override
    public void getData() {
        // The app's saved city is the default, and a selected entry in the host's city list
        // (selPos 0 or more) overrides it. For example, selPos -1 keeps the app city and selPos 2
        // uses the third city's id.
        String cityId = AppUtil.getCityId(getActivity());
        ShopActivity shopActivity = (ShopActivity) getActivity();
        if (shopActivity.mCategoryCityAdapter.getSelPos() >= 0) {
            CityResponse cityResponse = shopActivity.mCategoryCityAdapter.getItem(shopActivity.mCategoryCityAdapter.getSelPos());
            cityId = cityResponse.getId();
        }

        startTask(CommonBiz.getInstance().stores2(getActivity(), mPageIndex,
                searchKey, String.valueOf(mType), cityId, mCategoryId), objectDataResponse ->
                doSuc(objectDataResponse.data.getRecords(), objectDataResponse.data.getPages()));
    }

    @Override
    protected void initView(View contentView) {
        // Arguments are read and event-bus use is switched on before the base setup runs.
        Bundle bundle = getArguments();
        mType = bundle.getInt("type");
        mCategoryId = bundle.getString("id");

        setNeedOnBus(true);
        super.initView(contentView);
    }

    /**
     * Runs on the main thread, so refresh can update the list views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateCityEvent(UpdateCityEvent updateCityEvent) {
        refresh();
    }

    /**
     * Keeps the new key for later page requests and reloads the list with it.
     */
    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
        refresh();
    }

}
