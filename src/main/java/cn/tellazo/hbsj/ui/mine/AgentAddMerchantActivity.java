/*
 * Shows a paged list of the current city's stores for picking one. The caller's
 * CategoryManageResponse arrives under "bean" and is kept in a field. Tapping a row's mainFrame
 * puts that store in the result under the same "bean" key, with RESULT_OK, and closes the screen.
 */
package cn.tellazo.hbsj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.adapter.AgentAddMerchantAdapter;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.data.response.CategoryManageResponse;
import cn.tellazo.hbsj.data.response.StoreResponse2;
import cn.tellazo.hbsj.utils.AppUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoria.common.base.BaseListActivity;
import com.ralnoria.common.data.entity.DataPageResponse;
import com.ralnoria.common.data.entity.DataResponse;

import java.util.List;

public class AgentAddMerchantActivity extends BaseListActivity<StoreResponse2> {


    /**
     * The category goes in the "bean" extra, which initView reads back before the inherited setup
     * runs.
     */
    public static Intent newIntent(Context context, CategoryManageResponse bean) {
        Intent intent = new Intent(context, AgentAddMerchantActivity.class);
        intent.putExtra("bean", bean);
        return intent;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_agent_add_merchant;
    }

    CategoryManageResponse bean;
    @Override
    protected void initView(Bundle savedInstanceState) {
        // The field is read before super.initView, so it is already set when the base class's
        // setup runs.
        bean = (CategoryManageResponse) getIntent().getSerializableExtra("bean");
        super.initView(savedInstanceState);
    }

    @Override
    public String getNewTitle() {
        return getString(R.string.add_merchant);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new AgentAddMerchantAdapter(null);
    }

    @Override
    public void itemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // This local shadows the field: here bean is the tapped StoreResponse2, not the incoming
        // category.
        StoreResponse2 bean= (StoreResponse2) adapter.getData().get(position);
        switch (view.getId()){
            case R.id.mainFrame:
            {
                //添加
                Intent intent=new Intent();
                // A caller that started this screen for a result reads the chosen store from this
                // "bean" extra.
                intent.putExtra("bean",bean);
                setResult(RESULT_OK,intent);
                finish();
            }
            break;
        }
    }

    @Override
    public void itemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void getData() {
        // Only the page index and AppUtil.getCityId are given; the other filters are null. The
        // callback passes the page's records and total page count to doSuc.
        startTask(CommonBiz.getInstance().stores(this,
                mPageIndex, null, null
                , AppUtil.getCityId(this), null
        ), (DataResponse<DataPageResponse<List<StoreResponse2>>> objectDataResponse) ->
                doSuc(objectDataResponse.data.getRecords(), objectDataResponse.data.getPages()));
    }
}
