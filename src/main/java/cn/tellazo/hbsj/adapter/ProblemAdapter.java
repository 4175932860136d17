/*
 * Shows each FAQ entry as an item_problem row that carries only its title, with the language
 * variant chosen through CommonUtils.getLanguageContent.
 */
package cn.tellazo.hbsj.adapter;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.data.response.FaqResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoria.common.util.CommonUtils;

import java.util.List;

public class ProblemAdapter extends BaseQuickAdapter<FaqResponse, BaseViewHolder> {

	public ProblemAdapter(List<FaqResponse> data) {
		super(R.layout.item_problem, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, FaqResponse item) {
		// Only the title is bound; no other FAQ field reaches the row.
		helper.setText(R.id.tv_title, CommonUtils.getLanguageContent(mContext,item.getTitleCn(),item.getTitleTc(),item.getTitleEn()));
	}

}
