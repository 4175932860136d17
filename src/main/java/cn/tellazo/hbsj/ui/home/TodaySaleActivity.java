/*
 * Lists today's hot stores as a paged list built on BaseListActivity, which calls getAdapter,
 * getData and the click hooks. Each page request is filtered by the category id from the intent
 * and the current city id. Each row's "enter shop" button opens ShopDetailActivity for that store.
 */
package cn.tellazo.hbsj.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.adapter.ShopAdapter;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.data.response.StoreResponse2;
import cn.tellazo.hbsj.utils.AppUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoria.common.base.BaseListActivity;
import com.ralnoria.common.data.entity.DataPageResponse;

import java.util.List;

/**
 * 类说明:今日热动
 */

public class TodaySaleActivity extends BaseListActivity<StoreResponse2> {

    /**
     * Puts the category id under "id"; initView reads it into mCategoryId.
     */
    public static Intent newIntent(Context context, String id) {
        Intent intent = new Intent(context, TodaySaleActivity.class);
        intent.putExtra("id", id);
        return intent;
    }


    @Override
    public String getNewTitle() {
        return getString(R.string.today_sale);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new ShopAdapter(null);
    }

    /**
     * Taps on a whole row do nothing; only child views react.
     */
    @Override
    public void itemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void itemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the tv_into_shop child opens a store; other child clicks are ignored.
        StoreResponse2 recordResponse = (StoreResponse2) adapter.getData().get(position);
        if (view.getId() == R.id.tv_into_shop) {
            startActivity(ShopDetailActivity.newIntent(this, recordResponse.getId()));
        }
    }
    private String mCategoryId;
    @Override
    public void getData() {
        // Requests the page given by the base class's mPageIndex and passes that page's records
        // and its total page count to doSuc.
        startTask(CommonBiz.getInstance().todayHotStore(mPageIndex, AppUtil.getCityId(this),mCategoryId),
                listDataResponse -> doSuc((List) ((DataPageResponse) listDataResponse.data).getRecords(),
                        ((DataPageResponse) listDataResponse.data).getPages()));
    }

    @Override
    protected boolean isToolBarColorPrimary() {
        return true;
    }

    @Override
    protected boolean isStatusBarTextBlack() {
        return false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Read before super.initView so mCategoryId is already set when the base class runs its
        // own setup.
        mCategoryId = getIntent().getStringExtra("id");
        super.initView(savedInstanceState);

    }
}
