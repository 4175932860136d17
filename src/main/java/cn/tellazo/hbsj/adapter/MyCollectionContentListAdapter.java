/*
 * Binds the saved-posts list, where each item wraps a circle post and uses one of three layouts by
 * item type: types 1 and 2 show an image grid, and type 3 shows salary, tags and a job address.
 * All types show the title, the view, like and comment counts, and a selection marker. The
 * marker's visibility follows mVisDel, set through setVisDel, and its selected state follows the
 * item's isSelect flag. Taps on the marker reach the screen as child clicks, and tapping a grid
 * image opens ImageActivity at that image.
 */
package cn.tellazo.hbsj.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.data.response.CircleResponse;
import cn.tellazo.hbsj.data.response.MyFollowResponse;
import cn.tellazo.hbsj.ui.ImageActivity;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoria.common.util.CommonUtils;
import com.ralnoria.common.widget.MyGridLayoutManager;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
public class MyCollectionContentListAdapter extends BaseMultiItemQuickAdapter<MyFollowResponse, BaseViewHolder> {
    /**
     * When true the selection marker is shown on rows; setVisDel only stores the value, so rows
     * already on screen change once they are bound again, for example after the caller notifies
     * the adapter.
     */
    private boolean mVisDel;

    public MyCollectionContentListAdapter(List<MyFollowResponse> data) {
        super(data);

        addItemType(1, R.layout.item_sell_collection);  // 出
        addItemType(2, R.layout.item_buy_collection);   // 购
        addItemType(3, R.layout.item_recruitment_collection);   // 招，聘
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFollowResponse item) {
        // Items without a post detail return before any view is bound or the marker is registered.
        CircleResponse circleResponse = item.getCirclePostDetail();
        if (circleResponse == null) {
            return;
        }

        // 删除按钮
        helper.setGone(R.id.iv_select, mVisDel);

        // The selected state is set on every bind because a holder is reused for other items.
        ImageView ivSelect = helper.getView(R.id.iv_select);
        ivSelect.setSelected(item.isSelect());

        // 标题
        helper.setText(R.id.tv_title, circleResponse.getTitle());

        // 浏览
        helper.setText(R.id.tv_view_count, mContext.getString(R.string.view_count, circleResponse.getViewCount()));
        // 赞
        helper.setText(R.id.tv_like_count, mContext.getString(R.string.like_count, circleResponse.getLikeCount()));
        // 评论
        helper.setText(R.id.tv_comment_count, mContext.getString(R.string.comment_count, circleResponse.getCommentCount()));

        helper.addOnClickListener(R.id.iv_select);
        switch (helper.getItemViewType()) {
            case 1: // 出
            case 2: // 购
                // 图片
                RecyclerView rvImg = helper.getView(R.id.rv_img);
                // The same URL list feeds the grid adapter and the click lambda, so a tapped
                // position indexes the list that ImageActivity receives.
                final List<String> datas = CommonUtils.urlsToList(circleResponse.getPics());
                PurchaseImageAdapter adapter = new PurchaseImageAdapter(datas);
                rvImg.setAdapter(adapter);
                // A new adapter and a three-column layout manager are built on each bind,
                // replacing whatever the recycled holder's grid showed.
                MyGridLayoutManager manager = new MyGridLayoutManager(mContext, 3);
                rvImg.setLayoutManager(manager);

                adapter.setOnItemClickListener((adapter1, view, position) ->
                        mContext.startActivity(ImageActivity.newIntent(mContext, datas, position)));

                // Each touch on the grid is handed to the row view and that result is returned, so
                // touches that land on the images also reach the row's own touch handling.
                rvImg.setOnTouchListener((v, event) -> helper.itemView.onTouchEvent(event));
                break;

            // A negotiable value equal to the string "2" shows discuss_personally; any other
            // value, null included, shows the range, e.g. limits 3000 and 5000 give "3000-5000"
            // followed by the yuan_month text.
            case 3: // 招，聘
                // 薪资
                if ("2".equals(circleResponse.getSalaryNegotiable())) {
                    helper.setText(R.id.tv_salary, R.string.discuss_personally);
                } else {
                    helper.setText(R.id.tv_salary, circleResponse.getSalaryLowerLimit() + "-" + circleResponse.getSalaryUpperLimit() + mContext.getString(R.string.yuan_month));
                }
                // tag
                List<String> tagDatas = new ArrayList<>();
                // Tags keep the order education, experience, recruitment, job address, and null or
                // empty values are skipped; the job address therefore appears both as a tag and in
                // tv_jobAddress.
                if (!TextUtils.isEmpty(circleResponse.getEducation())) {
                    tagDatas.add(circleResponse.getEducation());
                }
                if (!TextUtils.isEmpty(circleResponse.getExperience())) {
                    tagDatas.add(circleResponse.getExperience());
                }
                if (!TextUtils.isEmpty(circleResponse.getRecruitment())) {
                    tagDatas.add(circleResponse.getRecruitment());
                }
                if (!TextUtils.isEmpty(circleResponse.getJobAddress())) {
                    tagDatas.add(circleResponse.getJobAddress());
                }
                TagFlowLayout tag = helper.getView(R.id.tag);
                TagAdapter<String> tagAdapter = new TagAdapter<String>(tagDatas) {
                    @Override
                    public View getView(FlowLayout parent, int position, String response) {
                        // Each tag view is inflated from item_tag2 without being attached, leaving
                        // the flow layout to add it.
                        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_tag2, tag, false);
                        tv.setText(response);
                        return tv;
                    }
                };
                tag.setAdapter(tagAdapter);
                // 地址
                helper.setText(R.id.tv_jobAddress, circleResponse.getJobAddress());
                break;
        }

    }

    public void setVisDel(boolean visDel) {
        mVisDel = visDel;
    }
}
