/*
 * Binds the user's own published posts and picks a layout by item type. Types 1 and 2 show an
 * image grid that opens ImageActivity at the tapped image, and type 3 shows salary, tags and the
 * job address. Every type shows the title and the view, like and comment counts. Every type also
 * registers tv_attention, so the hosting screen gets taps through the child-click callback.
 */
package cn.tellazo.hbsj.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.data.response.CircleResponse;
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

public class MyPublicAdapter extends BaseMultiItemQuickAdapter<CircleResponse, BaseViewHolder> {

    public MyPublicAdapter(List<CircleResponse> data) {
        super(data);

        addItemType(1, R.layout.item_my_sell); // 出
        addItemType(2, R.layout.item_my_buy); // 购
        addItemType(3, R.layout.item_my_recruitment); // 招，聘
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleResponse item) {
        // 标题
        helper.setText(R.id.tv_title, item.getTitle());

        // 浏览
        helper.setText(R.id.tv_view_count, mContext.getString(R.string.view_count, item.getViewCount()));
        // 赞
        helper.setText(R.id.tv_like_count, mContext.getString(R.string.like_count, item.getLikeCount()));
        // 评论
        helper.setText(R.id.tv_comment_count, mContext.getString(R.string.comment_count, item.getCommentCount()));

        helper.addOnClickListener(R.id.tv_attention);
        // The switch uses the holder's view type, which follows the item type mapped in the
        // constructor; it has no branch for types other than 1 to 3, which get only the shared
        // fields.
        switch (helper.getItemViewType()) {
            case 1: // 出
            case 2: // 购
                // 图片
                RecyclerView rvImg = helper.getView(R.id.rv_img);
                // One URL list is shared by the grid adapter and the click lambda, so a tapped
                // position indexes the list passed to ImageActivity.
                final List<String> datas = CommonUtils.urlsToList(item.getPics());
                PurchaseImageAdapter adapter = new PurchaseImageAdapter(datas);
                rvImg.setAdapter(adapter);
                MyGridLayoutManager manager = new MyGridLayoutManager(mContext, 3);
                // The grid's adapter and three-column layout manager are rebuilt on each bind,
                // replacing the recycled holder's earlier grid content.
                rvImg.setLayoutManager(manager);

                adapter.setOnItemClickListener((adapter1, view, position) ->
                        mContext.startActivity(ImageActivity.newIntent(mContext, datas, position)));

                // Touches on the grid are passed to the row view and its result is returned, so
                // presses on images still reach the row's own touch handling.
                rvImg.setOnTouchListener((v, event) -> helper.itemView.onTouchEvent(event));
                break;

            // Only the string "2" means negotiable; otherwise the limits are joined, e.g. 3000 and
            // 5000 give "3000-5000" plus the yuan_month text.
            case 3: // 招，聘
                // 薪资
                if ("2".equals(item.getSalaryNegotiable())) {
                    helper.setText(R.id.tv_salary, R.string.discuss_personally);
                } else {
                    helper.setText(R.id.tv_salary, item.getSalaryLowerLimit() + "-" + item.getSalaryUpperLimit() + mContext.getString(R.string.yuan_month));
                }
                // tag
                List<String> tagDatas = new ArrayList<>();
                // Tags are added in the order education, experience, recruitment, job address,
                // skipping null or empty values, so a post with only an address shows one tag.
                if (!TextUtils.isEmpty(item.getEducation())) {
                    tagDatas.add(item.getEducation());
                }
                if (!TextUtils.isEmpty(item.getExperience())) {
                    tagDatas.add(item.getExperience());
                }
                if (!TextUtils.isEmpty(item.getRecruitment())) {
                    tagDatas.add(item.getRecruitment());
                }
                if (!TextUtils.isEmpty(item.getJobAddress())) {
                    tagDatas.add(item.getJobAddress());
                }
                TagFlowLayout tag = helper.getView(R.id.tag);
                TagAdapter<String> tagAdapter = new TagAdapter<String>(tagDatas) {
                    @Override
                    public View getView(FlowLayout parent, int position, String response) {
                        // Tag views are inflated from item_tag2 without being attached to the
                        // parent; the flow layout adds them itself.
                        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_tag2, tag, false);
                        tv.setText(response);
                        return tv;
                    }
                };
                tag.setAdapter(tagAdapter);
                // 地址
                helper.setText(R.id.tv_jobAddress, item.getJobAddress());
                break;
        }
    }
}
