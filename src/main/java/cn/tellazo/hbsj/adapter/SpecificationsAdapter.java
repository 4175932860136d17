/*
 * Lists SKU types as selectable name chips. The row whose layout position equals mSelPos is drawn
 * selected, and all other rows are drawn unselected.
 */
package cn.tellazo.hbsj.adapter;

import android.widget.TextView;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.data.response.SkuTypeResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoria.common.util.CommonUtils;

import java.util.List;

public class SpecificationsAdapter extends BaseQuickAdapter<SkuTypeResponse, BaseViewHolder> {
    /**
     * Starts at 0, so the first row is selected until setSelPos is called.
     */
    private int mSelPos = 0;

    public SpecificationsAdapter(List<SkuTypeResponse> data) {
        super(R.layout.item_specifications, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SkuTypeResponse item) {
        TextView tvName = helper.getView(R.id.tv_name);
        // Both states are set explicitly so a reused view does not keep an old selection.
        if (helper.getLayoutPosition() == mSelPos) {
            tvName.setSelected(true);
        } else {
            tvName.setSelected(false);
        }
        tvName.setText(CommonUtils.getLanguageContent(mContext, item.getSkuTypeNameCn(), item.getSkuTypeNameTc(), item.getSkuTypeNameEn()));
    }

    /**
     * Only stores the index. Rows redraw their selection on their next bind, so the caller has to
     * trigger a refresh of the affected rows.
     */
    public void setSelPos(int selPos) {
        mSelPos = selPos;
    }
}
