/*
 * The first step of a three-screen store-category picker. It loads the top-level categories for
 * the user's city, using "-1" as the parent id. Tapping one opens the second step with that
 * category's id and name. When the chain ends with RESULT_OK, this screen closes too, so the user
 * goes back past all three steps.
 */
package cn.tellazo.hbsj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.adapter.StoreTypeAdapter;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.biz.UserManager;
import cn.tellazo.hbsj.data.response.CategoryResponse;
import cn.tellazo.hbsj.data.response.UserInfoResponse;
import cn.tellazo.hbsj.utils.AppUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoria.common.base.BaseListActivity;

import java.util.List;

public class StoreTypeSelectLevelOneActivity extends BaseListActivity<CategoryResponse> {

    private String selectedId = null;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, StoreTypeSelectLevelOneActivity.class);
        return intent;
    }


    @Override
    protected int getLayoutResID() {
        return R.layout.activity_store_type_select_level_one;
    }


    @Override
    public String getNewTitle() {
        return getString(R.string.store_category);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }


    @Override
    public BaseQuickAdapter getAdapter() {
        return new StoreTypeAdapter(null, false);
    }


    @Override
    public void itemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        CategoryResponse bean = mAdapter.getData().get(i);
        // The chosen category travels as an IdAndNameBean, which is Serializable, so it can be put
        // into the next step's intent.
        selectedId = bean.getId();
        StoreTypeSelectLevelThreeActivity.IdAndNameBean item = new StoreTypeSelectLevelThreeActivity.IdAndNameBean();
        item.name = bean.getCategoryNameCn();
        item.id = bean.getId();
        startActivityForResult(StoreTypeSelectLevelTwoActivity.newIntent(StoreTypeSelectLevelOneActivity.this, item), 19991);
    }


    @Override
    public void itemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

    }


    @Override
    public void getData() {
        // The city comes from the stored user info. It falls back to AppUtil when there is no user
        // info or its city id is null or empty, since TextUtils.isEmpty treats both as empty.
        UserInfoResponse userInfoResponse = UserManager.getInstance().getUserInfo(this);
        String cityId = "";
        if (userInfoResponse != null) {
            cityId = userInfoResponse.getCityId();
        }
        if (TextUtils.isEmpty(cityId)) {
            cityId = AppUtil.getCityId(this);
        }
        // Asks for page 1 with a size of 1000 and reports one page in total to doSuc, so every
        // category is expected to arrive in one call.
        startTask(CommonBiz.getInstance().storecategorys(1, 1000, cityId, "-1"), response -> doSuc((List) (response).data, 1));
    }


    /**
     * The request code is not checked. RESULT_OK means a third-level category was picked further
     * along, while back or cancel keeps this screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            finish();
        }

    }
}
