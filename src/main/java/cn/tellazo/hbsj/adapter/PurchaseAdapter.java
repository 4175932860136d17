/*
 * Binds community posts of three kinds, each to its own layout. convert first fills the time,
 * counters and description that every layout carries, then branches on the view type. Types 1 and
 * 2 build a nested three-column image grid whose taps open ImageActivity at the tapped picture,
 * and type 1 also shows the first related product. Type 3 fills salary, a tag row from education,
 * experience and headcount, a location and the title.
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
import cn.tellazo.hbsj.data.response.ProductResponse;
import cn.tellazo.hbsj.ui.ImageActivity;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoria.common.util.CommonUtils;
import com.ralnoria.common.util.DateTimeUtils;
import com.ralnoria.common.widget.ImageHelper;
import com.ralnoria.common.widget.MyGridLayoutManager;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class PurchaseAdapter extends BaseMultiItemQuickAdapter<CircleResponse, BaseViewHolder> {

    public PurchaseAdapter(List<CircleResponse> data) {
        super(data);
        addItemType(1, R.layout.item_purchase_sell);
        addItemType(2, R.layout.item_purchase_buy);
        addItemType(3, R.layout.item_purchase_recruitment);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleResponse item) {
        // These five fields are set for every type, so all three layouts must contain these view
        // ids.
        helper.setText(R.id.tv_time, DateTimeUtils.timeToNew3(mContext, item.getCreatedTime()));
        helper.setText(R.id.tv_view_count, mContext.getString(R.string.view_count, item.getViewCount()));
        helper.setText(R.id.tv_like_count, String.valueOf(item.getLikeCount()));
        helper.setText(R.id.tv_comment_count, String.valueOf(item.getCommentCount()));
        helper.setText(R.id.tv_description, item.getDescription());

        switch (helper.getItemViewType()) {
            case 1:
                // A new PurchaseImageAdapter and grid manager are created on each bind, so the
                // grid shows this post's pics string as split by CommonUtils.urlsToList.
                RecyclerView rvImg = helper.getView(R.id.rv_img);
                List<String> images = CommonUtils.urlsToList(item.getPics());
                PurchaseImageAdapter adapter = new PurchaseImageAdapter(images);
                rvImg.setAdapter(adapter);
                MyGridLayoutManager manager = new MyGridLayoutManager(mContext, 3);
                rvImg.setLayoutManager(manager);
                // The handler captures this row's list, so ImageActivity receives the full list
                // plus the tapped index. Tapping the third picture passes position 2.
                adapter.setOnItemClickListener((adapter1, view, position) -> {
                    mContext.startActivity(ImageActivity.newIntent(mContext, images, position));
                });

                // Only the first product in the list is shown. When CommonUtils.isEmpty reports
                // the list empty, the whole related-product block is hidden.
                if (CommonUtils.isEmpty(item.getProductList())) {
                    helper.setGone(R.id.layout_related_product, false);
                } else {
                    helper.setGone(R.id.layout_related_product, true);

                    ProductResponse productResponse = item.getProductList().get(0);

                    ImageView iv_product_icon = helper.getView(R.id.iv_product_icon);
                    List<String> productIcons = CommonUtils.urlsToList(productResponse.getBannerUrl());
                    // Only the first banner URL becomes the product icon. With none,
                    // ImageHelper.load still runs and is given null.
                    if (CommonUtils.isEmpty(productIcons)) {
                        ImageHelper.load(iv_product_icon, null);
                    } else {
                        ImageHelper.load(iv_product_icon, productIcons.get(0));
                    }
                    helper.setText(R.id.tv_product_name, CommonUtils.getLanguageContent(mContext, productResponse.getProductNameCn(), productResponse.getProductNameTc(), productResponse.getProductNameEn()));
                    helper.setText(R.id.tv_product_price, "￥" + productResponse.getPrice());
                    helper.addOnClickListener(R.id.layout_related_product);
                }
                // Touches on the image grid are passed to the row's own onTouchEvent, and its
                // result is returned, so presses over the grid still reach the item view.
                rvImg.setOnTouchListener((v, event) -> helper.itemView.onTouchEvent(event));
                break;
            case 2:
                RecyclerView rvImg2 = helper.getView(R.id.rv_img);
                List<String> images2 = CommonUtils.urlsToList(item.getPics());
                PurchaseImageAdapter adapter2 = new PurchaseImageAdapter(images2);
                rvImg2.setAdapter(adapter2);
                MyGridLayoutManager manager2 = new MyGridLayoutManager(mContext, 3);
                rvImg2.setLayoutManager(manager2);
                adapter2.setOnItemClickListener((adapter1, view, position) -> {
                    mContext.startActivity(ImageActivity.newIntent(mContext, images2, position));
                });
                rvImg2.setOnTouchListener((v, event) -> helper.itemView.onTouchEvent(event));
                break;
            case 3:
                // A negotiable flag of "2" shows the discuss-personally text. Any other value,
                // null included, builds a range: limits 3000 and 5000 give "3000-5000" followed by
                // the yuan_month string.
                if ("2".equals(item.getSalaryNegotiable())) {
                    helper.setText(R.id.tv_salary, R.string.discuss_personally);
                } else {
                    helper.setText(R.id.tv_salary, item.getSalaryLowerLimit() + "-" + item.getSalaryUpperLimit() + mContext.getString(R.string.yuan_month));
                }

                // Tags are collected in a fixed order (education, experience, headcount), and each
                // is added only when its text is non-empty, so a row holds zero to three tags.
                List<String> tagDatas = new ArrayList<>();
                if (!TextUtils.isEmpty(item.getEducation())) {
                    tagDatas.add(item.getEducation());
                }

                if (!TextUtils.isEmpty(item.getExperience())) {
                    // Experience made only of digits gets 年 appended, so "3" becomes "3年"; any
                    // other text is kept as it is.
                    tagDatas.add(TextUtils.isDigitsOnly(item.getExperience()) ? item.getExperience() + "年" : item.getExperience());
                }

                if (!TextUtils.isEmpty(item.getNum())) {
                    tagDatas.add("招" + item.getNum() + "人");
                }

                TagFlowLayout tag = helper.getView(R.id.tag);
                // Each tag is a fresh item_tag2 TextView, inflated with attachToRoot false and
                // returned for the flow layout to place.
                TagAdapter<String> tagAdapter = new TagAdapter<String>(tagDatas) {
                    @Override
                    public View getView(FlowLayout parent, int position, String response) {
                        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_tag2, tag, false);
                        tv.setText(response);
                        return tv;
                    }
                };
                tag.setAdapter(tagAdapter);

                // Province/city text is used only when both details exist and both Cn names are
                // non-empty, giving "Province/City". Otherwise the jobAddress text is shown.
                if (item.getProvinceDetail() != null && !TextUtils.isEmpty(item.getProvinceDetail().getProvinceNameCn())
                        && item.getCityDetail() != null && !TextUtils.isEmpty(item.getCityDetail().getCityNameCn())) {
                    helper.setText(R.id.tv_jobAddress, item.getProvinceDetail().getProvinceNameCn() + "/" + item.getCityDetail().getCityNameCn());
                } else {
                    helper.setText(R.id.tv_jobAddress, item.getJobAddress());
                }

                // Overwrites the description set at the top, so recruitment rows show the title in
                // that view.
                helper.setText(R.id.tv_description, item.getTitle());
                break;
        }
    }

}
