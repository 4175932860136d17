/*
 * Lists messages left for the user: avatar, nickname, a relative creation time, and the content
 * placed into a format string resource. The read marker is hidden on every row.
 */
package cn.tellazo.hbsj.adapter;

import android.widget.ImageView;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.data.response.CommentResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoria.common.util.DateTimeUtils;
import com.ralnoria.common.widget.ImageHelper;

import java.util.List;

/**
 * 消息列表 => 留言
 */
public class MsgLeaveAdapter extends BaseQuickAdapter<CommentResponse, BaseViewHolder> {

    public MsgLeaveAdapter(List<CommentResponse> data) {
        super(R.layout.item_msg_leave, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentResponse item) {
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        // 加载头像显示
        ImageHelper.load(ivAvatar, item.getAvatar());
        // 已读状态
        helper.setGone(R.id.iv_has_read, false);
        // 昵称
        helper.setText(R.id.tv_nick_name, item.getNickName());
        // 评论时间
        helper.setText(R.id.tv_time, DateTimeUtils.timeToNew3(mContext, item.getCreatedTime()));
        // 留言内容
        if (item.getContent() == null) {
            // A null content is replaced with an empty string on the item itself. Otherwise the
            // string format would print the word null in the row, and later reads of this item
            // also see the empty string.
            item.setContent("");
        }
        helper.setText(R.id.tv_content, mContext.getResources().getString(R.string.leave_msg_you_, item.getContent()));
    }
}
