/*
 * Lists the stores in a category, taking name and avatar from each item's storeDetail; the row
 * frame reports both click and long click, and a delete button appears while the item's selected
 * flag is set.
 */
package cn.tellazo.hbsj.adapter;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.data.response.CategoryStoreResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoria.common.widget.CircleImageView;
import com.ralnoria.common.widget.ImageHelper;

import java.util.List;

public class AgentCategoryMerchantListAdapter extends BaseQuickAdapter<CategoryStoreResponse, BaseViewHolder> {

    public AgentCategoryMerchantListAdapter(List<CategoryStoreResponse> data) {
        super(R.layout.item_agent_category_merchant_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryStoreResponse item) {
        helper.addOnClickListener(R.id.mainFrame);
        helper.addOnLongClickListener(R.id.mainFrame);
        helper.addOnClickListener(R.id.deleteBtn);
        helper.setText(R.id.name, item.storeDetail.storeNameCn);
        CircleImageView pic = helper.getView(R.id.pic);
        ImageHelper.load(pic, item.storeDetail.avatar);
        // setVisible hides with INVISIBLE, so the delete button keeps its space when the item is
        // not selected.
        helper.setVisible(R.id.deleteBtn, item.selected);
    }
}
