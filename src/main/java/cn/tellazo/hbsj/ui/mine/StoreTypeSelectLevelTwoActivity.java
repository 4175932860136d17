/*
 * The middle step of the category picker. It takes the first-level category from its intent and
 * lists that category's children for the app's city. Tapping a child opens the last step with both
 * levels. When the last step returns RESULT_OK, this screen passes RESULT_OK back to the first
 * step and finishes, so the whole picker closes after a single choice.
 */
package cn.tellazo.hbsj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.adapter.StoreTypeAdapter;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.data.response.CategoryResponse;
import cn.tellazo.hbsj.utils.AppUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoria.common.base.BaseListActivity;

import java.util.List;

public class StoreTypeSelectLevelTwoActivity extends BaseListActivity<CategoryResponse> {

    /**
     * Read from the "firstCategory" extra in initView; its id is the parent id that getData asks
     * for.
     */
    private StoreTypeSelectLevelThreeActivity.IdAndNameBean firstCategory;
    private String selectedId;

    public static Intent newIntent(Context context, StoreTypeSelectLevelThreeActivity.IdAndNameBean firstCategory) {
        Intent intent = new Intent(context, StoreTypeSelectLevelTwoActivity.class);
        intent.putExtra("firstCategory", firstCategory);
        return intent;
    }


    @Override
    protected int getLayoutResID() {
        return R.layout.activity_store_type_select_level_two;
    }


    @Override
    public String getNewTitle() {
        return getString(R.string.store_category);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // getData reads firstCategory.id, so the extra is read before super.initView.
        firstCategory = (StoreTypeSelectLevelThreeActivity.IdAndNameBean) getIntent().getSerializableExtra("firstCategory");
        super.initView(savedInstanceState);
    }


    @Override
    public BaseQuickAdapter getAdapter() {
        return new StoreTypeAdapter(null, false);
    }


    @Override
    public void itemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        CategoryResponse bean = mAdapter.getData().get(i);
        selectedId = bean.getId();
        StoreTypeSelectLevelThreeActivity.IdAndNameBean secondCategory = new StoreTypeSelectLevelThreeActivity.IdAndNameBean();
        secondCategory.name = bean.getCategoryNameCn();
        secondCategory.id = bean.getId();
        // The first category picked and this tapped child are both passed on, so the last step can
        // report all three levels together.
        startActivityForResult(StoreTypeSelectLevelThreeActivity.newIntent(StoreTypeSelectLevelTwoActivity.this, firstCategory, secondCategory), 1001);
    }


    @Override
    public void itemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

    }


    @Override
    public void getData() {
        // Loads one page of up to 1000 children of the first category and reports a single page to
        // doSuc.
        startTask(CommonBiz.getInstance().storecategorys(1, 1000, AppUtil.getCityId(this), firstCategory.id), response -> doSuc((List) response.data, 1));
    }


    /**
     * The request code is not checked. Only RESULT_OK is passed back, so pressing back in the last
     * step returns the user here without closing the picker.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
