/*
 * Lists cities as name chips. The chip at the selected layout position gets a primary-colored
 * outline and text, while the rest sit on a light gray background with black text. Callers read
 * and change the selection through getSelPos and setSelPos.
 */
package cn.tellazo.hbsj.adapter;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.data.response.CityResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoria.common.util.CommonUtils;

import java.util.List;

public class CategoryCityAdapter extends BaseQuickAdapter<CityResponse, BaseViewHolder> {

    /**
     * -1 matches no layout position, so no city is highlighted until a caller sets one.
     */
    private int mSelPos = -1;

    public CategoryCityAdapter(List<CityResponse> data) {
        super(R.layout.item_category_city, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityResponse item) {

        helper.setText(R.id.tv_name, CommonUtils.getLanguageContent(mContext, item.getCityNameCn(),
                item.getCityNameTc(), item.getCityNameEn()));

        if (helper.getLayoutPosition() == mSelPos) {
            helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.colorPrimary));
            helper.setBackgroundRes(R.id.tv_name, R.drawable.shape_color_primary_stroke_big);
        } else {
            helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.text_black));
            helper.setBackgroundRes(R.id.tv_name, R.drawable.shape_gray_light_big);
        }

    }

    public int getSelPos() {
        return mSelPos;
    }

    /**
     * Only stores the position; the highlight moves when rows are rebound.
     */
    public void setSelPos(int selPos) {
        mSelPos = selPos;
    }
}
