/*
 * Shows one page of store categories for a city, optionally narrowed to the children of a parent
 * category, and hands the tapped category back to the caller as an activity result. The caller
 * sets the level, parent and city through one of the newIntent builders, and initView reads them
 * back. The level string only chooses the tip and title text: "second" and "third" pick the
 * level-two and level-three strings, and any other value keeps the level-one text. A row tap
 * returns the row's data directly, with no further request.
 */
package cn.tellazo.hbsj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.adapter.AgentCategoryListAdapter;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.data.response.CategoryResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoria.common.base.BaseListActivity;
import com.ralnoria.common.data.entity.DataPageResponse;
import com.ralnoria.common.data.entity.DataResponse;

import java.util.List;

/**
 * 经营品类列表
 */
public class ApplyBusinessSelectCategoryListActivity extends BaseListActivity<CategoryResponse> {

    @BindView(R.id.tip)
    TextView tip;

    private String mLevel;
    private String parentId;
    private String cityId;

    /**
     * Builds the launch intent for a top-level pick: no "parentId" extra is added, so parentId
     * reads back as null and the category request goes out without a parent.
     */
    public static Intent newIntent(Context context, String level, String cityId) {
        Intent intent = new Intent(context, ApplyBusinessSelectCategoryListActivity.class);
        intent.putExtra("level", level);
        intent.putExtra("cityId", cityId);
        return intent;
    }

    /**
     * Builds the launch intent for a child level, adding the parent category id that getData sends
     * and saveCategory passes back in the result.
     */
    public static Intent newIntent(Context context, String level, String parentId, String cityId) {
        Intent intent = new Intent(context, ApplyBusinessSelectCategoryListActivity.class);
        intent.putExtra("level", level);
        intent.putExtra("parentId", parentId);
        intent.putExtra("cityId", cityId);
        return intent;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_agent_category_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The extras are read before super.initView, so the fields are already set for anything
        // the base setup calls, such as getNewTitle or getData.
        mLevel = getIntent().getStringExtra("level");
        parentId = getIntent().getStringExtra("parentId");
        cityId = getIntent().getStringExtra("cityId");
        super.initView(savedInstanceState);

        // The level-one prompt is the default, and the switch only replaces it for "second" and
        // "third"; for example, level "first" keeps this text.
        String tipStr = getString(R.string.please_select_level_one_category);
        switch (mLevel) {
            case "second":
                tipStr = getString(R.string.please_select_level_two_category);
                break;
            case "third":
                tipStr = getString(R.string.please_select_level_three_category);
                break;
        }
        tip.setText(tipStr);
    }


    @Override
    public String getNewTitle() {
        String newTitle = getString(R.string.add_level_one_category);
        switch (mLevel) {
            case "second":
                newTitle = getString(R.string.add_level_two_category);
                break;
            case "third":
                newTitle = getString(R.string.add_level_three_category);
                break;
        }
        return newTitle;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // The adapter starts with null data, and rows arrive later through doSuc in getData.
        return new AgentCategoryListAdapter(null);
    }

    @Override
    public void itemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void itemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current data list, so the tapped CategoryResponse itself
        // becomes the result.
        CategoryResponse bean = (CategoryResponse) adapter.getData().get(position);
        saveCategory(bean);
    }

    @Override
    public void getData() {
        // Always requests page 1 and passes 1 as the page count to doSuc, so the list is treated
        // as a single page.
        startTask(CommonBiz.getInstance().getStoreCategorysByCityId(1, parentId, cityId),
                (DataResponse<DataPageResponse<List<CategoryResponse>>> res) -> doSuc(res.data.getRecords(), 1));
    }

    private void saveCategory(CategoryResponse bean) {
        Intent data = new Intent();
        data.putExtra("bean", bean);
        // parentId is added only when it is set, so a top-level result carries just "bean" and the
        // caller can tell the levels apart by whether "parentId" is present.
        if (!TextUtils.isEmpty(parentId)) {
            data.putExtra("parentId", parentId);
        }
        // The result is set before finish, so it reaches the launching screen when this one
        // closes.
        setResult(RESULT_OK, data);
        finish();
    }
}
