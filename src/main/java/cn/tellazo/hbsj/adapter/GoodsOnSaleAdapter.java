/*
 * Builds a feed card for each FastGoodsResponse: the time, a body folded to 60 characters, price
 * and counters, a three-column grid of up to three pictures, and a nested list of comments folded
 * to three. The card only reads showAllContent and showAllComment. Whatever handles the see-more
 * clicks must set those flags and rebind the row for the card to unfold. Tapping a picture opens
 * ImageActivity with the full picture list. Tapping a comment's text posts a
 * GoodsCommentReplayEvent on the default EventBus.
 */
package cn.tellazo.hbsj.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.data.event.GoodsCommentReplayEvent;
import cn.tellazo.hbsj.data.response.CommentResponse;
import cn.tellazo.hbsj.data.response.FastGoodsResponse;
import cn.tellazo.hbsj.ui.ImageActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoria.common.util.CommonUtils;
import com.ralnoria.common.widget.MyGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GoodsOnSaleAdapter extends BaseQuickAdapter<FastGoodsResponse, BaseViewHolder> {

    public GoodsOnSaleAdapter(List<FastGoodsResponse> data) {
        super(R.layout.item_goods_on_sale, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FastGoodsResponse item) {
        // These child views report clicks through the outer adapter's OnItemChildClickListener,
        // not through handlers set here.
        helper.addOnClickListener(R.id.seeMoreBtn);
        helper.addOnClickListener(R.id.collectFrame);
        helper.addOnClickListener(R.id.likeFrame);
        helper.addOnClickListener(R.id.postNum);
        helper.addOnClickListener(R.id.seeMoreCommentBtn);

        // The T separator of a value shaped like yyyy-MM-ddTHH:mm:ss is turned into a space for
        // display.
        helper.setText(R.id.time, item.getCreatedTime().replace("T", " "));

        String content = item.getProductDetail();
        // While showAllContent is false, a 100-character body shows only its first 60 characters.
        // A body of 60 characters or fewer, or any body with showAllContent true, shows whole.
        if (!item.showAllContent && content.length() > 60) {
            content = content.substring(0, 60);
        }
        helper.setText(R.id.content, content);
        // The see-more button is visible under the same condition that cut the text above, so it
        // appears only when text was actually hidden.
        helper.setGone(R.id.seeMoreBtn, item.getProductDetail().length() > 60 && !item.showAllContent);
        helper.setText(R.id.money, item.getPrice());
        helper.setText(R.id.readNum, item.getViewCount() + "浏览");
        LinearLayout upNum = helper.getView(R.id.collectFrame);
        upNum.setSelected(item.collected);
        helper.setText(R.id.collectNum, item.getCollectCount());
        // An empty or null like count is shown as 0, and the comment count below uses the same
        // rule.
        helper.setText(R.id.upNum, TextUtils.isEmpty(item.likeCount) ? "0" : item.likeCount);
        LinearLayout likeFrame = helper.getView(R.id.likeFrame);
        likeFrame.setSelected(item.liked);
        helper.setText(R.id.postNum, !TextUtils.isEmpty(item.getCommentCount()) ? item.getCommentCount() : "0");

        RecyclerView rvImg = helper.getView(R.id.imageListView);
        // A new layout manager and picture adapter are built on each bind, because the inner
        // RecyclerView belongs to a reused row.
        MyGridLayoutManager manager = new MyGridLayoutManager(mContext, 3);
        rvImg.setLayoutManager(manager);
        List<String> datas = CommonUtils.urlsToList(item.getPics());

        // only the first three pictures are shown in the grid
        List<String> pics = new ArrayList<>();
        // For example, five URLs give a grid holding the first three, while two URLs are shown as
        // they are.
        if (datas.size() > 3) {
            for (int i = 0; i < 3; i++) {
                pics.add(datas.get(i));
            }
        } else {
            pics.addAll(datas);
        }
        PurchaseImageAdapter adapter = new PurchaseImageAdapter(pics);
        rvImg.setAdapter(adapter);
        // The viewer gets the full list datas, not the trimmed pics. A grid position from 0 to 2
        // points to the same URL in both lists, and the viewer can still page through every
        // picture.
        adapter.setOnItemClickListener((adapter1, view, position) -> mContext.startActivity(ImageActivity.newIntent(mContext, datas, position)));


        // The comment list is hidden when commentList is null or empty.
        helper.setGone(R.id.postListView, item.commentList != null && item.commentList.size() > 0);
        LinearLayoutManager lm = new LinearLayoutManager(mContext);
        lm.setOrientation(RecyclerView.VERTICAL);
        RecyclerView commentList = helper.getView(R.id.postListView);
        commentList.setLayoutManager(lm);
        ArrayList<CommentResponse> comments = new ArrayList<>();
        // Folded mode copies at most the first three comments and shows the see-more button only
        // when more than three exist. Expanded mode copies all of them and hides the button.
        if (!item.showAllComment) {
            int i = 0;
            if (item.commentList != null) {
                for (CommentResponse comment : item.commentList) {
                    if (i >= 3) {
                        break;
                    } else {
                        comments.add(comment);
                    }
                    i++;
                }
            }
            helper.setGone(R.id.seeMoreCommentBtn, item.commentList != null && item.commentList.size() > 3);
        } else {
            if (item.commentList != null) {
                comments.addAll(item.commentList);
            }
            helper.setGone(R.id.seeMoreCommentBtn, false);
        }

        GoodsCommentAdapter commentAdapter = new GoodsCommentAdapter(comments);
        commentAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CommentResponse bean = (CommentResponse) adapter.getData().get(position);
                int id = view.getId();
                if (id == R.id.txt) {
                    // The event carries both the card item and the tapped comment, so a receiver
                    // has the product and the comment being answered.
                    EventBus.getDefault().post(new GoodsCommentReplayEvent(item, bean));
                }
            }
        });
        commentList.setAdapter(commentAdapter);
    }

}
