/*
 * Lists first-level categories in one of two modes fixed at construction. The large-picture mode
 * fills the cell with the category image, and the normal mode shows the localized name with the
 * icon.
 */
package cn.tellazo.hbsj.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.data.response.CategoryResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoria.common.util.CommonUtils;
import com.ralnoria.common.widget.ImageHelper;

import java.util.List;

public class FirstCategoryAdapter extends BaseQuickAdapter<CategoryResponse, BaseViewHolder> {
    /**
     * This is set once per adapter, so every row uses one mode and the large-mode layout changes
     * never need undoing on recycled rows.
     */
    private boolean largePic = false;

    public FirstCategoryAdapter(List<CategoryResponse> data, boolean forFirstPage) {
        super(R.layout.item_first_category, data);
        largePic = forFirstPage;
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryResponse item) {
        if (largePic) {
            // setVisible hides the name as INVISIBLE, so it still takes space in the layout.
            helper.setVisible(R.id.tv_name, false);

            ImageView ivIcon = helper.getView(R.id.iv_icon);
            // The cast needs the icon's parent in item_first_category to be a RelativeLayout. The
            // icon is widened to match its parent and center-cropped so the image fills the cell.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivIcon.getLayoutParams();

            lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            lp.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            ivIcon.setLayoutParams(lp);

            ivIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);

            ImageHelper.load(ivIcon, item.getCategoryUrl());
        } else {
            // The name is chosen by CommonUtils.getLanguageContent from the Cn, Tc and En
            // variants.
            helper.setText(R.id.tv_name, CommonUtils.getLanguageContent(mContext,
                    item.getCategoryNameCn(),
                    item.getCategoryNameTc(),
                    item.getCategoryNameEn()
            ));

            ImageView ivIcon = helper.getView(R.id.iv_icon);
            ImageHelper.load(ivIcon, item.getCategoryUrl());
        }
    }
}
