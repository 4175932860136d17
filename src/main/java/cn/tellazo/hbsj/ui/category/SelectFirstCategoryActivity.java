/*
 * Lists the current city's first-level store categories in a single unpaged list. A tap hands the
 * chosen category to SecondCategoryActivity and closes this screen.
 */
package cn.tellazo.hbsj.ui.category;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.adapter.FirstCategoryAdapter;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.data.response.CategoryResponse;
import cn.tellazo.hbsj.utils.AppUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoria.common.base.BaseListActivity;

/**
 * 选择一级分类，选中后回到 SecondCategoryActivity（onNewIntent 读取 "object"）
 */
public class SelectFirstCategoryActivity extends BaseListActivity<CategoryResponse> {

    public static Intent newIntent(Context context) {
        return new Intent(context, SelectFirstCategoryActivity.class);
    }

    @Override
    public String getNewTitle() {
        return getString(R.string.category);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new FirstCategoryAdapter(null, false);
    }

    @Override
    protected boolean isPage() {
        // Paging is off, so getData loads every category in one request.
        return false;
    }

    @Override
    public void itemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = SecondCategoryActivity.newIntent(this, mAdapter.getData().get(position));
        // CLEAR_TOP with SINGLE_TOP removes the activities above an existing
        // SecondCategoryActivity and delivers this intent to it through onNewIntent, instead of
        // creating a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        // Finishing keeps this picker out of the back stack once a choice is made.
        finish();
    }

    @Override
    public void itemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void getData() {
        // The 1 passed to doSuc is in the slot where CircleFragment passes the page count, so the
        // result counts as one page.
        startTask(CommonBiz.getInstance().storecategorys(1, 100, AppUtil.getCityId(this), null), response -> doSuc(response.data, 1));
    }
}
