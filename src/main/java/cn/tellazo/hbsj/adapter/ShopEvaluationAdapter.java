/*
 * Binds store comments to item_shop_evaluation rows. Each row shows the commenter's avatar, the
 * nickname as the title, the comment text, and the comment time turned into display text by
 * DateTimeUtils.timeToNew2.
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

public class ShopEvaluationAdapter extends BaseQuickAdapter<CommentResponse, BaseViewHolder> {
    public ShopEvaluationAdapter(List<CommentResponse> data) {
        super(R.layout.item_shop_evaluation, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentResponse item) {
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        // No default image is passed here, unlike the logo load in ShopAdapter.
        ImageHelper.load(ivAvatar, item.getAvatar());
        helper.setText(R.id.tv_title, item.getNickName());
        helper.setText(R.id.tv_content, item.getContent());
        // The formatter receives the adapter's context together with the raw comment time.
        helper.setText(R.id.tv_time, DateTimeUtils.timeToNew2(mContext, item.getCommentTime()));
    }
}
