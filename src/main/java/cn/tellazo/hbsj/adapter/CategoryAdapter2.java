/*
 * Shows each category in an item_category2 row as an icon loaded from its category URL and a name.
 * CommonUtils.getLanguageContent picks the name from the Chinese, traditional and English
 * variants. Unlike CategoryAdapter, it keeps no selection state.
 */
package cn.tellazo.hbsj.adapter;

import android.widget.ImageView;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.data.response.CategoryResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoria.common.util.CommonUtils;
import com.ralnoria.common.widget.ImageHelper;

import java.util.List;

public class CategoryAdapter2 extends BaseQuickAdapter<CategoryResponse, BaseViewHolder> {

    public CategoryAdapter2(List<CategoryResponse> data) {
        super(R.layout.item_category2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryResponse item) {

        ImageView ivIcon = helper.getView(R.id.iv_icon);
        ImageHelper.load(ivIcon, item.getCategoryUrl());
        helper.setText(R.id.tv_name, CommonUtils.getLanguageContent(mContext, item.getCategoryNameCn(),
                item.getCategoryNameTc(), item.getCategoryNameEn()));
    }
}
