/*
 * Binds category rows that show only each category's Cn name; no child click targets are
 * registered, so any tap is handled by whole-item listeners the host sets.
 */
package cn.tellazo.hbsj.adapter;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.data.response.CategoryResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AgentCategoryListAdapter extends BaseQuickAdapter<CategoryResponse, BaseViewHolder> {

    public AgentCategoryListAdapter(List<CategoryResponse> data) {
        super(R.layout.item_agent_category_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryResponse item) {
        helper.setText(R.id.name, item.getCategoryNameCn());
    }
}
