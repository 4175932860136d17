/*
 * Draws one reply row under a message. It shows the avatar, the update time, and a single text
 * line joining the reply author's nickname, a fixed connector, the parent author's name and the
 * content. Avatar clicks are reported to whichever child-click listener the owner sets.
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

public class LeaveMsgAdapter2 extends BaseQuickAdapter<CommentResponse, BaseViewHolder> {
    /**
     * Name of the parent message's author, set once in the constructor and used in every row.
     */
    private String mParentName;

    public LeaveMsgAdapter2(String parentName,List<CommentResponse> data) {
        super(R.layout.item_leave_msg2, data);
        mParentName = parentName;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentResponse item) {
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        ImageHelper.load(ivAvatar, item.getAvatar());
        helper.setText(R.id.tv_content, item.getNickName()+"对"+mParentName+":"+item.getContent());
        helper.setText(R.id.tv_time, DateTimeUtils.timeToNew2(mContext,item.getUpdatedTime()));
        helper.addOnClickListener(R.id.iv_avatar);
    }
}
