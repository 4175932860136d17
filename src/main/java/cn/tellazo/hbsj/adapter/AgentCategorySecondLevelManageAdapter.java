/*
 * Binds second-level categories; an item flagged isAddSecondLevel is drawn as an add button
 * instead of a named row, otherwise the name and arrow show, and showDelBtn reveals the frame with
 * the edit and delete buttons. All four click targets report through the adapter's child-click
 * listener.
 */
package cn.tellazo.hbsj.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.data.response.CategoryManageResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoria.common.widget.ImageHelper;

import java.util.List;

public class AgentCategorySecondLevelManageAdapter extends BaseQuickAdapter<CategoryManageResponse, BaseViewHolder> {

    public AgentCategorySecondLevelManageAdapter(List<CategoryManageResponse> data) {
        super(R.layout.item_agent_category_manage_second_level, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryManageResponse item) {
        helper.addOnClickListener(R.id.deleteBtn);
        helper.addOnClickListener(R.id.editBtn);
        helper.addOnClickListener(R.id.addSecondLevelBtn);

        helper.addOnClickListener(R.id.item);
        helper.setText(R.id.name, item.getShowName());
        ImageHelper.load((ImageView) helper.getView(R.id.img), item.categoryUrl);
        // The image stays hidden for an empty URL or the literal text "null"; a categoryUrl of
        // "null" is still passed to the loader but is never shown.
        helper.setVisible(R.id.img, !TextUtils.isEmpty(item.categoryUrl) && !item.categoryUrl.equals("null"));
        helper.setVisible(R.id.btnFrame, item.showDelBtn);
        helper.setVisible(R.id.name, !item.isAddSecondLevel);
        helper.setVisible(R.id.arrow, !item.isAddSecondLevel);

        helper.setVisible(R.id.addSecondLevelBtn, item.isAddSecondLevel);

    }
}
