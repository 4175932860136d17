/*
 * Shows custom tags, each row giving the tag's name and a select button whose selected state
 * follows the item's selected flag.
 */
package cn.tellazo.hbsj.adapter;

import android.widget.ImageView;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.data.response.CustomTagResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CustomTagAdapter extends BaseQuickAdapter<CustomTagResponse, BaseViewHolder> {
    public CustomTagAdapter(List<CustomTagResponse> data) {
        super(R.layout.item_custom_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomTagResponse item) {
        helper.setText(R.id.tv_name, item.name);
        ImageView selectBtn = helper.getView(R.id.selectBtn);
        // This is set on every bind, so a recycled row never keeps another tag's state.
        selectBtn.setSelected(item.selected);
    }
}
