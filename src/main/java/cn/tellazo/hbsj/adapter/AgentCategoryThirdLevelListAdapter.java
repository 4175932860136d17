/*
 * Binds third-level categories with a name and an image and exposes two row buttons, for the
 * banner picture and for the merchant list, through the adapter's child-click listener.
 */
package cn.tellazo.hbsj.adapter;

import android.widget.ImageView;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.data.response.CategoryManageResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoria.common.widget.ImageHelper;

import java.util.List;

public class AgentCategoryThirdLevelListAdapter extends BaseQuickAdapter<CategoryManageResponse, BaseViewHolder> {

    public AgentCategoryThirdLevelListAdapter(List<CategoryManageResponse> data) {
        super(R.layout.item_agent_category_third_level_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryManageResponse item) {
        helper.addOnClickListener(R.id.editBannerPicBtn);
        helper.addOnClickListener(R.id.merchantListBtn);
        // Reads the categoryNameCn field directly, whereas the manage adapters call getShowName.
        helper.setText(R.id.name, item.categoryNameCn);
        ImageHelper.load((ImageView) helper.getView(R.id.img), item.categoryUrl);
    }
}
