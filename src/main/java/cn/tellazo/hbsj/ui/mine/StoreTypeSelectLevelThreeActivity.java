/*
 * The last step of the category picker. It receives the first and second levels as intent extras
 * and lists the children of the second level for the app's city. Tapping an item posts a
 * CategoryChangedEvent that carries all three levels, sets RESULT_OK and closes. The earlier steps
 * react to that result by closing as well.
 */
package cn.tellazo.hbsj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.adapter.StoreTypeAdapter;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.data.event.CategoryChangedEvent;
import cn.tellazo.hbsj.data.response.CategoryResponse;
import cn.tellazo.hbsj.utils.AppUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoria.common.base.BaseListActivity;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StoreTypeSelectLevelThreeActivity extends BaseListActivity<CategoryResponse> {

    /**
     * Both levels are read from the intent extras in initView; secondCategory.id is the parent id
     * of this list.
     */
    private IdAndNameBean secondCategory;
    private IdAndNameBean firstCategory;

    public static Intent newIntent(Context context, IdAndNameBean firstCategory, IdAndNameBean secondCategory) {
        Intent intent = new Intent(context, StoreTypeSelectLevelThreeActivity.class);
        intent.putExtra("firstCategory", firstCategory);
        intent.putExtra("secondCategory", secondCategory);
        return intent;
    }


    @Override
    protected int getLayoutResID() {
        return R.layout.activity_store_type_select_level_three;
    }


    @Override
    public String getNewTitle() {
        return getString(R.string.store_category);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // getData reads secondCategory.id, so the extras are read before super.initView.
        secondCategory = (IdAndNameBean) getIntent().getSerializableExtra("secondCategory");
        firstCategory = (IdAndNameBean) getIntent().getSerializableExtra("firstCategory");
        super.initView(savedInstanceState);
    }


    @Override
    public BaseQuickAdapter getAdapter() {
        return new StoreTypeAdapter(null, false);
    }


    @Override
    public void itemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        CategoryResponse item = mAdapter.getData().get(i);
        // Marks the tapped item selected, then builds the third level from its id and Chinese
        // name.
        item.selected = true;
        IdAndNameBean bean = new IdAndNameBean();
        bean.id = item.getId();
        bean.name = item.getCategoryNameCn();
        //发布所选分类事件，并关闭分类选择界面
        EventBus.getDefault().post(new CategoryChangedEvent(firstCategory, secondCategory, bean));
        // RESULT_OK makes the second step forward the same result and finish, and that in turn
        // closes the first step.
        setResult(RESULT_OK);
        finish();
    }


    @Override
    public void itemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

    }


    @Override
    public void getData() {
        // Loads one page of up to 1000 children of the second category and reports a single page
        // to doSuc.
        startTask(CommonBiz.getInstance().storecategorys(1, 1000, AppUtil.getCityId(this), secondCategory.id), response -> doSuc((List) response.data, 1));
    }

    /**
     * A Serializable id and name pair, so each picked level can be passed between the picker
     * screens as an intent extra.
     */
    public static class IdAndNameBean implements Serializable {
        public String id;
        public String name;
    }
}
