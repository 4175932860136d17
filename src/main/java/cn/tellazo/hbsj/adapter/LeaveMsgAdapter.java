/*
 * Binds each top-level message: avatar, nickname, content, relative update time, like state and
 * count, and a nested one-column list of its replies drawn by LeaveMsgAdapter2. Avatar and like
 * taps on the message go to the outer adapter's child-click listener. Avatar taps inside the reply
 * list open HeHomePageActivity for that reply author's user id.
 */
package cn.tellazo.hbsj.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.data.response.CommentResponse;
import cn.tellazo.hbsj.ui.circle.HeHomePageActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoria.common.util.CommonUtils;
import com.ralnoria.common.util.DateTimeUtils;
import com.ralnoria.common.widget.ImageHelper;
import com.ralnoria.common.widget.MyGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class LeaveMsgAdapter extends BaseQuickAdapter<CommentResponse, BaseViewHolder> {

    public LeaveMsgAdapter(List<CommentResponse> data) {
        super(R.layout.item_leave_msg, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentResponse item) {
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        ImageHelper.load(ivAvatar, item.getAvatar());
        helper.setText(R.id.tv_title, item.getNickName());
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_time, DateTimeUtils.timeToNew2(mContext, item.getUpdatedTime()));
        View   layoutPraise = helper.getView(R.id.layout_praise);
        layoutPraise.setSelected(item.isLiked());
        helper.setText(R.id.tv_like_count, String.valueOf(item.getLikeCount()));
        // An empty or missing children list is replaced by a new empty list stored on the item
        // itself, so the nested adapter is always handed a list.
        if(CommonUtils.isEmpty(item.getChildren())) {
            item.setChildren(new ArrayList<CommentResponse>());
        }
        RecyclerView rvData = helper.getView(R.id.rv_data);
        MyGridLayoutManager manager = new MyGridLayoutManager(mContext, 1);
        rvData.setLayoutManager(manager);
        // The parent's nickname is passed in so each reply line can name the message it answers.
        LeaveMsgAdapter2 leaveMsgAdapter2 = new LeaveMsgAdapter2(item.getNickName(),item.getChildren());
        rvData.setAdapter(leaveMsgAdapter2);
        leaveMsgAdapter2.setOnItemChildClickListener((adapter1, view, position) -> {
            CommentResponse commentResponse = (CommentResponse) adapter1.getData().get(position);

            // Only avatar taps are handled; taps on other child views of a reply do nothing here.
            switch (view.getId()) {
                case R.id.iv_avatar:
                    mContext.startActivity(HeHomePageActivity.newIntent(mContext,commentResponse.getUserId()));
                    break;
            }
        });
        // These clicks go to the listener the owner of this adapter sets, for example to open the
        // author's page or toggle the like.
        helper.addOnClickListener(R.id.iv_avatar);
        helper.addOnClickListener(R.id.layout_praise);
    }
}
