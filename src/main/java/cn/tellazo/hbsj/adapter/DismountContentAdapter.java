/*
 * Binds a user's taken-down posts to the sell, buy or recruitment layout registered for item types
 * 1, 2 and 3. Every row gets the title and the view, like and comment counts, each formatted
 * through its own string resource. Each row also reports republish and delete taps as child clicks
 * for the host. Types 1 and 2 then fill a three-column image grid that opens the image viewer, and
 * type 3 fills the salary line and a tag row.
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

public class DismountContentAdapter extends BaseMultiItemQuickAdapter<CircleResponse, BaseViewHolder> {

    public DismountContentAdapter(List<CircleResponse> data) {
        super(data);
        addItemType(1, R.layout.item_sell_dismount);
        addItemType(2, R.layout.item_buy_dismount);
        addItemType(3, R.layout.item_recruitment_dismount);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleResponse item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_view_count, mContext.getString(R.string.view_count, item.getViewCount()));
        // Each count is the argument of a string resource, so the label wording comes from
        // view_count, like_count and comment_count.
        helper.setText(R.id.tv_like_count, mContext.getString(R.string.like_count, item.getLikeCount()));
        helper.setText(R.id.tv_comment_count, mContext.getString(R.string.comment_count, item.getCommentCount()));
        // These are registered before the switch, so republish and delete apply to every type.
        helper.addOnClickListener(R.id.tv_republish);
        helper.addOnClickListener(R.id.tv_del);
        int itemViewType = helper.getItemViewType();
        switch (itemViewType) {
            case 1:
                RecyclerView rvImg = helper.getView(R.id.rv_img);
                // A new list, adapter and manager are made on each bind, so a recycled holder
                // shows only this post's pictures. The viewer opens at the tapped index of the
                // captured list.
                List<String> datas = CommonUtils.urlsToList(item.getPics());
                PurchaseImageAdapter adapter = new PurchaseImageAdapter(datas);
                rvImg.setAdapter(adapter);
                MyGridLayoutManager manager = new MyGridLayoutManager(mContext, 3);
                rvImg.setLayoutManager(manager);
                adapter.setOnItemClickListener((adapter1, view, position) -> {
                    mContext.startActivity(ImageActivity.newIntent(mContext, datas, position));
                });

                // Touch events reaching the grid are handed to the row's itemView and its result
                // is returned, so presses on the grid area act on the row.
                rvImg.setOnTouchListener((v, event) -> {
                    return helper.itemView.onTouchEvent(event);
                });
                break;
            case 2:
                // Type 2 binds the image grid exactly as type 1 does.
                RecyclerView rvImg2 = helper.getView(R.id.rv_img);
                List<String> datas2 = CommonUtils.urlsToList(item.getPics());
                PurchaseImageAdapter adapter2 = new PurchaseImageAdapter(datas2);
                rvImg2.setAdapter(adapter2);
                MyGridLayoutManager manager2 = new MyGridLayoutManager(mContext, 3);
                rvImg2.setLayoutManager(manager2);
                adapter2.setOnItemClickListener((adapter1, view, position) -> {
                    mContext.startActivity(ImageActivity.newIntent(mContext, datas2, position));
                });

                rvImg2.setOnTouchListener((v, event) -> {
                    return helper.itemView.onTouchEvent(event);
                });
                break;
            case 3:
                // A value of "2" shows the discuss-in-person text. Otherwise the range is lower,
                // hyphen, upper plus the yuan_month unit, e.g. 3000 and 5000 give 3000-5000 and
                // that unit.
                if ("2".equals(item.getSalaryNegotiable())) {
                    helper.setText(R.id.tv_salary, R.string.discuss_personally);
                } else {
                    helper.setText(R.id.tv_salary, item.getSalaryLowerLimit() + "-" + item.getSalaryUpperLimit() + mContext.getString(R.string.yuan_month));
                }

                // Tags are added in the order education, experience, hiring count, job address,
                // skipping null or empty values. The hiring count is shown bare here, and the job
                // address appears both as a tag and in tv_jobAddress.
                List<String> tagDatas = new ArrayList<>();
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
                        // The tag view is inflated against the flow layout without being attached,
                        // so its layout params resolve there while TagFlowLayout adds it itself.
                        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_tag2, tag, false);
                        tv.setText(response);
                        return tv;
                    }
                };
                tag.setAdapter(tagAdapter);

                helper.setText(R.id.tv_jobAddress, item.getJobAddress());
                break;
        }
    }
}
