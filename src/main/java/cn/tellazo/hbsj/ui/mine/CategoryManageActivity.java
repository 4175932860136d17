/*
 * Shows a store's category tree as a paged list of first-level rows, and fetches each row's
 * second-level children on demand to show them inside that row. getData loads the first-level rows
 * with parent id "-1". Tapping a row's name, image or arrow calls getSecondLevelData the first
 * time, and after that only flips the row's selected flag. Adds go through
 * AgentCategoryListActivity with request codes 1001 and 1002; onActivityResult sends the pick to
 * the server, then reloads the affected data. Deletes are confirmed in a dialog: a first-level
 * delete refreshes the whole list, and a second-level delete reloads only its parent's children.
 */
package cn.tellazo.hbsj.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.OnClick;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.adapter.AgentCategoryManageAdapter;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.data.request.AddCategoryReq;
import cn.tellazo.hbsj.data.response.CategoryManageResponse;
import cn.tellazo.hbsj.data.response.CategoryResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoria.common.base.BaseListActivity;
import com.ralnoria.common.data.entity.DataPageResponse;
import com.ralnoria.common.widget.MyAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class CategoryManageActivity extends BaseListActivity<CategoryManageResponse> implements AgentCategoryManageAdapter.OnSecondLevelCategoryClick {

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, CategoryManageActivity.class);


        return intent;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        super.initView(savedInstanceState);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_category_manage;
    }

    @Override
    public String getNewTitle() {
        return getString(R.string.category_manage);
    }

    /**
     * Passes this activity to the adapter as its second-level click callback, so taps inside an
     * expanded row arrive at onSecondLevelCategoryClick along with the parent row's position.
     */
    @Override
    public BaseQuickAdapter getAdapter() {
        AgentCategoryManageAdapter adapter = new AgentCategoryManageAdapter(null, this);
        // A long press only ever sets showDelBtn to true and redraws that row. Returning false
        // leaves the long press unconsumed.
        adapter.setOnItemLongClickListener((adapter1, view, position) -> {
            CategoryManageResponse bean = (CategoryManageResponse) adapter1.getData().get(position);
            if (!bean.showDelBtn) {
                bean.showDelBtn = true;
            }
            adapter1.notifyItemChanged(position);
            return false;
        });
        return adapter;
    }

    @Override
    public void itemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        CategoryManageResponse bean = (CategoryManageResponse) baseQuickAdapter.getData().get(position);
        switch (view.getId()) {
            case R.id.arrow:
            case R.id.img:
            case R.id.name:
                // A null children list marks a row whose second level has not been fetched yet.
                // getData and getSecondLevelData both reset it to null on freshly loaded rows.
                if (bean.children == null) {
                    getSecondLevelData(bean, position);
                } else {
                    // A row with loaded children flips between selected and unselected on each
                    // tap, with no new request.
                    bean.selected = !bean.selected;
                    mAdapter.notifyItemChanged(position);
                }
                bean.showDelBtn = false;
                break;
            case R.id.deleteBtn:
                // Toggles showDelBtn and redraws before asking, so the row's delete state changes
                // whether or not the user confirms.
                bean.showDelBtn = !bean.showDelBtn;
                mAdapter.notifyItemChanged(position);
                // The dialog can be closed only by its buttons. Confirm calls
                // deleteFirstLevelCategory; cancel just dismisses it.
                new MyAlertDialog(this).builder().setTitle(getString(R.string.warm_tip))
                        .setMsg(getString(R.string.confirm_delete_first_level_category,bean.getShowName())).setCanceledOnTouchOutside(false)
                        .setCancelable(false).setPositiveButton(getString(R.string.confirm), v -> deleteFirstLevelCategory(bean))
                        .setNegativeButton(getString(R.string.cancel), null).show();
                break;
        }
    }

    @Override
    public void itemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

    }

    @Override
    public void getData() {
        // Page 1 with parent id "-1" requests the first level. The records and the page count from
        // the DataPageResponse go to doSuc.
        startTask(CommonBiz.getInstance().getStoreCategorys(1, "-1")
                , response -> {
                    DataPageResponse page = (DataPageResponse) response.data;
                    // Clearing children makes every first-level row start unloaded, so its
                    // children are fetched on the first tap.
                    for (CategoryManageResponse bean : (List<CategoryManageResponse>) page.getRecords()) {
                        bean.children = null;
                    }
                    doSuc((List) page.getRecords(), page.getPages());
                });
    }


    /**
     * Fetches the children of bean by its id, marks the row selected and replaces its children
     * list. Calling it again is how a parent is reloaded after an add or a delete. Example: a
     * parent with two children ends up with three entries, the last being the add placeholder.
     */
    private void getSecondLevelData(CategoryManageResponse bean, int position) {
        startTask(CommonBiz.getInstance().getStoreCategorys(1, bean.id)
                , response -> {
                    DataPageResponse page = (DataPageResponse) response.data;
                    for (CategoryManageResponse data : (List<CategoryManageResponse>) page.getRecords()) {
                        data.children = null;
                    }
                    bean.selected = true;
                    bean.children = (List) page.getRecords();
                    Log.e("OkHttp:", "seconde item num = " + bean.children.size());
                    // The placeholder has isAddSecondLevel set and carries the parent's id. The
                    // addSecondLevelBtn branch sends bean.id as the parent, so a click there
                    // passes the parent id.
                    CategoryManageResponse addItem = new CategoryManageResponse();
                    addItem.isAddSecondLevel = true;
                    addItem.id = bean.id;
                    bean.children.add(addItem);
                    mAdapter.notifyItemChanged(position);
                });
    }

    /**
     * id is the clicked view's id within a second-level item. parentPosition is the index of the
     * first-level row, used later to reload that row.
     */
    @Override
    public void onSecondLevelCategoryClick(int id, CategoryManageResponse bean, int parentPosition) {
        switch (id) {
            case R.id.deleteBtn:
                bean.showDelBtn = !bean.showDelBtn;
                new MyAlertDialog(this).builder().setTitle(getString(R.string.warm_tip))
                        .setMsg(getString(R.string.confirm_delete_second_level_category,bean.getShowName())).setCanceledOnTouchOutside(false)
                        .setCancelable(false)
                        .setPositiveButton(getString(R.string.confirm)
                                , v -> deleteSecondLevelCategory(bean, parentPosition))
                        .setNegativeButton(getString(R.string.cancel), null).show();
                break;
            case R.id.addSecondLevelBtn:
                Log.e("OkHttp:", "addSecondLevelBtn clicked id = " + bean.id);
                // Request code 1002 ties this launch to the second-level branch of
                // onActivityResult, which reads the "parentId" extra from the result.
                startActivityForResult(AgentCategoryListActivity.newIntent(this, "second", bean.id), 1002);
                break;
            case R.id.item:
            case R.id.editBtn:
                // Tapping a second-level item and tapping its edit button both open its
                // third-level list, with no result expected.
                startActivity(AgentCategoryThirdLevelListActivity.newIntent(this, bean));
                break;
        }
    }

    @OnClick(R.id.createBtn)
    public void clicked(View view) {
        switch (view.getId()) {
            case R.id.createBtn:
                startActivityForResult(AgentCategoryListActivity.newIntent(this, "first"), 1001);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1001:
                // The picked category arrives as the serializable "bean" extra. Only its id is
                // sent, and the list is refreshed once the request completes.
                CategoryResponse firstLevelBean = (CategoryResponse) data.getSerializableExtra("bean");
                AddCategoryReq req = new AddCategoryReq();
                req.storeCategoryId = firstLevelBean.getId();
                startTask(CommonBiz.getInstance().addCategory(req)
                        , response -> {
                            refresh();
                        });
                break;
            case 1002:
                CategoryResponse secondLevelBean = (CategoryResponse) data.getSerializableExtra("bean");
                String parentId = data.getStringExtra("parentId");
                AddCategoryReq secondReq = new AddCategoryReq();
                secondReq.storeCategoryId = secondLevelBean.getId();
                startTask(CommonBiz.getInstance().addCategory(secondReq)
                        , response -> {
                            // Finds the row whose id equals parentId and reloads only that row's
                            // children; if no row matches, nothing is reloaded. Example: a
                            // parentId matching the third row gives getSecondLevelData(item, 2).
                            int i = 0;
                            for (CategoryManageResponse item : (ArrayList<CategoryManageResponse>) mAdapter.getData()) {
                                if (item.id.equals(parentId)) {
                                    getSecondLevelData(item, i);
                                    break;
                                }
                                i++;
                            }
                        });
                break;
        }
    }

    private void deleteFirstLevelCategory(CategoryManageResponse bean) {
        startTask(CommonBiz.getInstance().deleteCategory(bean.id)
                , response -> {
                    refresh();
                });
    }

    private void deleteSecondLevelCategory(CategoryManageResponse bean, int parentPosition) {
        // Looks up the parent by position before the delete request, and reuses that same object
        // and position to reload its children afterward.
        CategoryManageResponse parentBean = mAdapter.getData().get(parentPosition);
        Log.e("OkHttp:", "parent name = " + parentBean.categoryNameCn);
        Log.e("OkHttp:", "parent id = " + parentBean.id);
        Log.e("OkHttp:", "parent position = " + parentPosition);
        startTask(CommonBiz.getInstance().deleteCategory(bean.id)
                , response -> {
                    getSecondLevelData(parentBean, parentPosition);
                });
    }
}
