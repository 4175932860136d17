/*
 * Shows the products of the signed-in user's store in a paged list and opens a product's detail
 * page when a row is tapped. Each page load reads the store id and passes it as the store filter;
 * the other filters are null.
 */
package cn.tellazo.hbsj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.adapter.MyGoodsAdapter;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.biz.UserManager;
import cn.tellazo.hbsj.data.response.ProductResponse;
import cn.tellazo.hbsj.ui.home.GoodsDetailActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoria.common.base.BaseListActivity;

/**
 * 我的商品：本店的商品
 */
public class MyGoodsActivity extends BaseListActivity<ProductResponse> {

    public static Intent newIntent(Context context) {
        return new Intent(context, MyGoodsActivity.class);
    }

    @Override
    public String getNewTitle() {
        return getString(R.string.my_goods);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new MyGoodsAdapter(null);
    }

    @Override
    public void itemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void itemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows hold ProductResponse objects, and only the product id is passed on to the detail
        // page.
        ProductResponse response = (ProductResponse) adapter.getData().get(position);
        startActivity(GoodsDetailActivity.newIntent(this, response.getId()));
    }

    @Override
    public void getData() {
        // Read on every load instead of being cached, so the filter follows the current user
        // record.
        String storeId = UserManager.getInstance().getUserType(this).getStoreId();
        startTask(CommonBiz.getInstance().products(this, mPageIndex, null, null, storeId, null, null, null, null, null, null),
                response -> doSuc(response.data.getRecords(), response.data.getPages()));
    }
}
