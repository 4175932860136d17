/*
 * Lists store categories by their Chinese name, with an optional select toggle whose state is kept
 * on each item's selected flag so it survives view reuse.
 */
package cn.tellazo.hbsj.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.data.response.CategoryResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StoreTypeAdapter extends BaseQuickAdapter<CategoryResponse, BaseViewHolder> {

    /**
     * Set once in the constructor, it decides for every row whether selectBtn is VISIBLE or GONE.
     */
    private boolean mShowSelectBtn;

    public StoreTypeAdapter(List<CategoryResponse> data, boolean showSelectBtn) {
        super(R.layout.item_store_type, data);
        mShowSelectBtn = showSelectBtn;
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryResponse item) {
        helper.setText(R.id.tv_name, item.getCategoryNameCn());
        ImageView selectBtn = helper.getView(R.id.selectBtn);
        selectBtn.setSelected(item.selected);
        selectBtn.setOnClickListener(v -> {
            // item.selected is computed from the view before the view flips, so both end with the
            // same new value. For example, an unselected button sets item.selected to true and
            // then becomes selected.
            item.selected = !v.isSelected();
            v.setSelected(!v.isSelected());
        });
        selectBtn.setVisibility(mShowSelectBtn?View.VISIBLE:View.GONE);
    }
}
