/*
 * Lists the managed categories under the parent category passed in as "bean", and titles the
 * screen with its categoryNameCn. Each row's buttons open the banner picture manager or the
 * merchant list for that row. The add frame opens AgentCategoryListActivity at level "third", with
 * the parent's id. A pick that comes back is sent as an AddCategoryReq, and the list refreshes
 * after it succeeds.
 */
package cn.tellazo.hbsj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.adapter.AgentCategoryThirdLevelListAdapter;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.data.request.AddCategoryReq;
import cn.tellazo.hbsj.data.response.CategoryManageResponse;
import cn.tellazo.hbsj.data.response.CategoryResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoria.common.base.BaseListActivity;
import com.ralnoria.common.data.entity.DataPageResponse;
import com.ralnoria.common.data.entity.DataResponse;

import java.util.List;

public class AgentCategoryThirdLevelListActivity extends BaseListActivity<CategoryManageResponse> {

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Assigned after super.initView. getNewTitle reads the extra on its own, so the title does
        // not depend on this order.
        bean = (CategoryManageResponse) getIntent().getSerializableExtra("bean");
    }

    public static Intent newIntent(Context context, CategoryManageResponse bean) {
        Intent intent = new Intent(context, AgentCategoryThirdLevelListActivity.class);
        intent.putExtra("bean", bean);
        return intent;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_agent_category_third_level_list;
    }

    CategoryManageResponse bean;

    @Override
    public String getNewTitle() {
        bean = (CategoryManageResponse) getIntent().getSerializableExtra("bean");
        // Only the Cn name is used for the title.
        return bean.categoryNameCn;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new AgentCategoryThirdLevelListAdapter(null);
    }

    @Override
    public void itemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // This local shadows the field: here bean is the tapped child category, which both buttons
        // pass on.
        CategoryManageResponse bean = (CategoryManageResponse) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.editBannerPicBtn: {
                startActivity(BannerPicManageActivity.newIntent(this, bean));

            }
            break;
            case R.id.merchantListBtn: {
                //商户列表
                startActivity(AgentMerchantList4CategoryActivity.newIntent(this, bean));
            }
            break;
        }
    }

    @Override
    public void itemClick(BaseQuickAdapter adapter, View view, int position) {

    }


    @Override
    public void getData() {

        // Asks page 1 with the parent's id and hands the reported page count to doSuc.
        startTask(CommonBiz.getInstance().getStoreCategorys(1,
                bean.id
        ), (DataResponse<DataPageResponse<List<CategoryManageResponse>>> objectDataResponse) -> doSuc(objectDataResponse.data.getRecords(), objectDataResponse.data.getPages()));
    }


    @OnClick({R.id.addFrame})
    public void clicked(View view) {
        switch (view.getId()) {
            case R.id.addFrame: {
                // The request code must equal the case in onActivityResult; otherwise the returned
                // pick is ignored.
                startActivityForResult(AgentCategoryListActivity.newIntent(this, "third", bean.id), 0x03eb);
            }
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as backing out of the picker, adds nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0x03eb: {
                    //添加三级类目
                    CategoryResponse bean = (CategoryResponse) data.getSerializableExtra("bean");
                    AddCategoryReq addCategoryReq = new AddCategoryReq();
                    addCategoryReq.storeCategoryId = bean.getId();

                    // The refresh reloads the list, so the new category shows only after the add
                    // succeeds.
                    startTask(CommonBiz.getInstance().addCategory(addCategoryReq), (DataResponse<CategoryManageResponse> objectDataResponse) -> refresh());
                }
                break;
            }
        }

    }
}
