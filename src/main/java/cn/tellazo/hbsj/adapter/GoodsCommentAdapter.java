/*
 * Renders each CommentResponse as one line of text. A plain comment shows the nickname and the
 * content. When toUser is set, it becomes coloured HTML naming that user, a reply label and the
 * nickname. Taps on the text go to whatever child-click listener the owner of this adapter sets.
 */
package cn.tellazo.hbsj.adapter;

import android.text.Html;
import android.text.TextUtils;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.data.response.CommentResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GoodsCommentAdapter extends BaseQuickAdapter<CommentResponse, BaseViewHolder> {

    public GoodsCommentAdapter(List<CommentResponse> data) {
        super(R.layout.item_goods_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentResponse item) {
        helper.addOnClickListener(R.id.txt);

        String perStr = item.getNickName();
        if (!TextUtils.isEmpty(item.toUser)) {
            perStr = "<font color='#0070CF'>" + item.toUser + "+</font>" + "回复" + "<font color='#0070CF'>" + perStr + "</font>";
            // Only the content is HTML-escaped before Html.fromHtml parses the whole string, so
            // markup typed in a comment shows as literal characters.
            helper.setText(R.id.txt, Html.fromHtml(perStr + "：" + TextUtils.htmlEncode(String.valueOf(item.getContent()))));
        } else {
            // With no target user, the text is set as plain text and no HTML is parsed.
            helper.setText(R.id.txt, perStr + "：" + item.getContent());
        }
    }
}
