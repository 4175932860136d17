/*
 * Shows a paged list of stores for the city saved on the device, each row with a button that opens
 * that store's detail screen. The base list activity calls getData with the current page index,
 * and the records and page count come back through doSuc. Tapping the row itself does nothing;
 * only the child button reacts.
 */
package cn.tellazo.hbsj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.adapter.ShopAdapter;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.data.response.StoreResponse2;
import cn.tellazo.hbsj.ui.home.ShopDetailActivity;
import cn.tellazo.hbsj.utils.AppUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoria.common.base.BaseListActivity;

/**
 * <pre>
 *
 *     desc   : 我的店铺
 * </pre>
 */
public class MyStoreActivity extends BaseListActivity<StoreResponse2> {

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, MyStoreActivity.class);
        return intent;
    }

    @Override
    public String getNewTitle() {
        return getString(R.string.store_list);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new ShopAdapter(null);
    }

    @Override
    public void itemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The row's data is read before checking which child view was tapped, so every adapter
        // item must be a StoreResponse2 for this cast to hold.
        StoreResponse2 savedDataResponse = (StoreResponse2) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.tv_into_shop:
                startActivity(ShopDetailActivity.newIntent(this, savedDataResponse.getId()));
                break;
        }
    }

    @Override
    public void itemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void getData() {
        // Only the page index and the city id from AppUtil go to stores; every other filter
        // argument is passed as null.
        String localCityId = AppUtil.getCityId(this);
        startTask(CommonBiz.getInstance().stores(this, mPageIndex, null, null,
                localCityId, null), dataPageResponseDataResponse ->
                doSuc(dataPageResponseDataResponse.data.getRecords(), dataPageResponseDataResponse.data.getPages()));
    }
}
