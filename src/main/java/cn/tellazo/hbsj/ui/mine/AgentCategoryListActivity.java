/*
 * Lets the user pick one store category at a given level. "level" chooses the tip and the title:
 * "second" and "third" have their own texts, and any other value gets the level-one texts. All
 * categories under the optional parentId are loaded in one request. Tapping a row returns it as
 * "bean" with RESULT_OK, along with "parentId" when one was given.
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

public class AgentCategoryListActivity extends BaseListActivity<CategoryResponse> {
    /**
     * Compared against "second" and "third" in both initView and getNewTitle.
     */
    private String mLevel;

    /**
     * For the top level: no parentId extra is set, so parentId reads back as null.
     */
    public static Intent newIntent(Context context, String level) {
        Intent intent = new Intent(context, AgentCategoryListActivity.class);
        intent.putExtra("level", level);
        return intent;
    }

    public static Intent newIntent(Context context, String level, String parentId) {
        Intent intent = new Intent(context, AgentCategoryListActivity.class);
        intent.putExtra("level", level);
        intent.putExtra("parentId", parentId);
        return intent;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_agent_category_list;
    }

    @BindView(R.id.tip)
    TextView tip;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mLevel = getIntent().getStringExtra("level");
        // Both extras are read before super.initView, so the level and parent are set before the
        // inherited setup runs.
        this.parentId = getIntent().getStringExtra("parentId");
        super.initView(savedInstanceState);
        // The level-one text is the default. Only "second" and "third" replace it, so an unknown
        // level shows the level-one tip.
        String tipStr = getString(R.string.please_select_level_one_category);
        switch (mLevel) {
            case "second": {
                tipStr = getString(R.string.please_select_level_two_category);
            }
            break;
            case "third": {
                tipStr = getString(R.string.please_select_level_three_category);
            }
            break;
        }
        tip.setText(tipStr);
    }

    private String parentId;

    @Override
    public String getNewTitle() {
        // Same mapping as the tip: "third" gives the level-three title, and anything that is
        // neither "second" nor "third" keeps the level-one title.
        String titleStr = getString(R.string.add_level_one_category);
        switch (mLevel) {
            case "second": {
                titleStr = getString(R.string.add_level_two_category);
            }
            break;
            case "third": {
                titleStr = getString(R.string.add_level_three_category);
            }
            break;
        }
        return titleStr;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new AgentCategoryListAdapter(null);
    }

    @Override
    public void itemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void itemClick(BaseQuickAdapter adapter, View view, int position) {
        saveCategory((CategoryResponse) adapter.getData().get(position));
    }

    @Override
    public void getData() {
        // Asks page 1 with a size of 1000 and reports 1 page to doSuc, so the whole result is
        // treated as a single page with no loading of further pages.
        startTask(CommonBiz.getInstance().storecategorysAll(1, 1000, "true", this.parentId), (DataResponse<DataPageResponse<List<CategoryResponse>>> objectDataResponse) -> doSuc(objectDataResponse.data.getRecords(), 1));
    }

    private void saveCategory(CategoryResponse bean) {
        Intent intent = new Intent();
        intent.putExtra("bean", bean);
        // The parent id is echoed back only when it is non-empty, so a top-level pick returns just
        // the category.
        if (!TextUtils.isEmpty(this.parentId)) {
            intent.putExtra("parentId", this.parentId);
        }
        setResult(RESULT_OK, intent);
        finish();
    }
}
