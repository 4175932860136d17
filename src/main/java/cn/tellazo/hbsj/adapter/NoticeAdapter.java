/*
 * Binds each message to an item_notice row: a time label built by DateTimeUtils.timeToNew from the
 * update time, plus a title and a body, each taken from CommonUtils.getLanguageContent over the
 * Cn, Tc and En variants.
 */
package cn.tellazo.hbsj.adapter;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.data.response.MessageResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoria.common.util.CommonUtils;
import com.ralnoria.common.util.DateTimeUtils;

import java.util.List;

public class NoticeAdapter extends BaseQuickAdapter<MessageResponse, BaseViewHolder> {

    public NoticeAdapter(List<MessageResponse> data) {
        super(R.layout.item_notice, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageResponse item) {
        // The row shows whatever timeToNew returns for the update time with the context, not the
        // raw timestamp.
        helper.setText(R.id.tv_time, DateTimeUtils.timeToNew(mContext, item.getUpdatedTime()));
        helper.setText(R.id.tv_title, CommonUtils.getLanguageContent(mContext, item.getTitleCn(), item.getTitleTc(), item.getTitleEn()));
        helper.setText(R.id.tv_content, CommonUtils.getLanguageContent(mContext, item.getContentCn(), item.getContentTc(), item.getContentEn()));
    }

}
