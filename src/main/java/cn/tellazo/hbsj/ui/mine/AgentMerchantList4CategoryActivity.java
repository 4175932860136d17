/*
 * Lists the stores linked to one store category, which arrives as a serialized
 * `CategoryManageResponse` extra. Pages of 20 are loaded by that category's id. A long press on a
 * row's child view marks the row selected, and any child click clears the mark before it is
 * handled. Stores are added by picking one in `AgentAddMerchantActivity` and saving the link, and
 * removed per row. After both, the list reloads.
 */
package cn.tellazo.hbsj.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.adapter.AgentCategoryMerchantListAdapter;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.data.request.AddCategoryStoreReq;
import cn.tellazo.hbsj.data.response.CategoryManageResponse;
import cn.tellazo.hbsj.data.response.CategoryStoreResponse;
import cn.tellazo.hbsj.data.response.StoreResponse2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoria.common.base.BaseListActivity;
import com.ralnoria.common.data.entity.DataPageResponse;
import com.ralnoria.common.data.entity.DataResponse;

import java.util.List;

public class AgentMerchantList4CategoryActivity extends BaseListActivity<CategoryStoreResponse> {
  /**
   * The category being managed; its id keys both the list request and new links.
   */
  CategoryManageResponse bean;

  public static Intent newIntent(Context context, CategoryManageResponse bean) {
    Intent intent = new Intent(context, AgentMerchantList4CategoryActivity.class);
    intent.putExtra("bean", bean);
    return intent;
  }

  @Override
  protected int getLayoutResID() {
    return R.layout.activity_agent_merchant_list4_category;
  }

  @Override
  public String getNewTitle() {
    return getString(R.string.store_list);
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    // Assigned before the base setup, because `getData` reads `bean.id`.
    bean = (CategoryManageResponse) getIntent().getSerializableExtra("bean");
    super.initView(savedInstanceState);
  }

  @Override
  public BaseQuickAdapter getAdapter() {
    AgentCategoryMerchantListAdapter adapter = new AgentCategoryMerchantListAdapter(null);
    adapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
      @Override
      public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        CategoryStoreResponse bean = (CategoryStoreResponse) adapter.getData().get(position);
        // The row is rebound only when the flag actually changes, so repeated long presses do no
        // extra work.
        if (!bean.selected) {
          bean.selected = true;
          adapter.notifyItemChanged(position);
        }
        // Returning false leaves the long press unconsumed.
        return false;
      }
    });
    return adapter;
  }

  @Override
  public void itemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

  }

  @Override
  public void itemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
    CategoryStoreResponse bean = (CategoryStoreResponse) baseQuickAdapter.getData().get(i);
    // Any child click first clears a long-press selection on that row.
    if (bean.selected) {
      bean.selected = false;
      baseQuickAdapter.notifyItemChanged(i);
    }
    switch (view.getId()) {
      case R.id.deleteBtn:
        deleteMerchant(bean);
        break;
    }
  }

  @Override
  public void getData() {
    // Requests page `mPageIndex` with a fixed page size of 20 for this category.
    startTask(CommonBiz.getInstance().getCategoryStores(mPageIndex, 20, bean.id), new DoSuccess<DataPageResponse<List<CategoryStoreResponse>>>() {
      @Override
      public void doSuccess(DataResponse<DataPageResponse<List<CategoryStoreResponse>>> objectDataResponse) {
        doSuc(objectDataResponse.data.getRecords(), objectDataResponse.data.getPages());
      }
    });
  }

  @OnClick(R.id.addBtn)
  public void clicked(View view) {
    switch (view.getId()) {
      case R.id.addBtn:
        // Request code 1000 launches the store picker for this category.
        startActivityForResult(AgentAddMerchantActivity.newIntent(this, bean), 1000);
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Any `RESULT_OK` result is treated as a picked store carried in the "bean" extra.
    if(resultCode == Activity.RESULT_OK){
      StoreResponse2 bean = (StoreResponse2) data.getSerializableExtra("bean");

      // Links the picked store's id to this category's id, then reloads the list on success.
      AddCategoryStoreReq req = new AddCategoryStoreReq();
      req.storeId = bean.getId();
      req.storeCategoryId = this.bean.id;

      startTask(CommonBiz.getInstance().saveCategoryStores(req), new DoSuccess<Object>() {
        @Override
        public void doSuccess(DataResponse<Object> objectDataResponse) {
          refresh();
        }
      });
    }
  }

  /**
   * Deletes by the link record's id, not by the store's id, and then reloads.
   */
  private void deleteMerchant(CategoryStoreResponse bean){

    startTask(CommonBiz.getInstance().deleteCategoryStores(bean.id), new DoSuccess<Object>() {
      @Override
      public void doSuccess(DataResponse<Object> objectDataResponse) {
        refresh();
      }
    });

  }
}
