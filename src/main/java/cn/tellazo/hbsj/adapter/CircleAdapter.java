/*
 * Binds feed posts to one of three row layouts, chosen by each item's type: 1 is sell, 2 is buy
 * and 3 is recruitment. Every row first fills the shared part: poster, relative publish time,
 * region text, counts and liked state. The type switch then fills the rest. Types 1 and 2 build an
 * image grid whose cells open the image viewer, and type 1 also lists related products that open
 * the goods detail screen. Avatar, talk and menu taps go to the host as child clicks.
 */
package cn.tellazo.hbsj.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.data.response.AreaResponse;
import cn.tellazo.hbsj.data.response.CircleResponse;
import cn.tellazo.hbsj.data.response.CityResponse;
import cn.tellazo.hbsj.data.response.ProductResponse;
import cn.tellazo.hbsj.data.response.ProvinceResponse;
import cn.tellazo.hbsj.data.response.UserInfoResponse;
import cn.tellazo.hbsj.ui.ImageActivity;
import cn.tellazo.hbsj.ui.home.GoodsDetailActivity;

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

public class CircleAdapter extends BaseMultiItemQuickAdapter<CircleResponse, BaseViewHolder> {

    /**
     * BaseMultiItemQuickAdapter inflates the layout registered under the item's reported type, so
     * posts must report 1, 2 or 3.
     */
    public CircleAdapter(List<CircleResponse> data) {
        super(data);
        addItemType(1, R.layout.item_circle_sell);
        addItemType(2, R.layout.item_circle_buy);
        addItemType(3, R.layout.item_circle_recruitment);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleResponse item) {
        // Avatar and nickname are set only when user details exist. Otherwise both are cleared so
        // a recycled holder shows nothing from the previous row.
        UserInfoResponse userInfoResponse = item.getUserDetail();
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        if (userInfoResponse != null) {
            ImageHelper.load(ivAvatar, userInfoResponse.getAvatar());
            helper.setText(R.id.tv_title, userInfoResponse.getNickName());
        } else {
            ivAvatar.setImageDrawable(null);
            helper.setText(R.id.tv_title, "");
        }
        helper.setText(R.id.tv_time, DateTimeUtils.timeToNew(mContext, item.getPublishTime()));
        // The region text appends the province, city and area names with no separator. Each name
        // is chosen by CommonUtils.getLanguageContent from its Cn, Tc and En variants. A missing
        // level is skipped, so a post with only a city and an area shows just those two names
        // joined. A post with none of them formats an empty string into the public_address
        // template.
        String publicAddress = "";
        ProvinceResponse provinceResponse = item.getProvinceDetail();
        if (provinceResponse != null) {
            String province = CommonUtils.getLanguageContent(mContext, provinceResponse.getProvinceNameCn(), provinceResponse.getProvinceNameTc(), provinceResponse.getProvinceNameEn());
            publicAddress += province;
        }
        CityResponse cityResponse = item.getCityDetail();
        if (cityResponse != null) {
            String city = CommonUtils.getLanguageContent(mContext, cityResponse.getCityNameCn(), cityResponse.getCityNameTc(), cityResponse.getCityNameEn());
            publicAddress += city;
        }
        AreaResponse areaResponse = item.getAreaDetail();
        if (areaResponse != null) {
            String area = CommonUtils.getLanguageContent(mContext, areaResponse.getAreaNameCn(), areaResponse.getAreaNameTc(), areaResponse.getAreaNameEn());
            publicAddress += area;
        }

        helper.setText(R.id.tv_address, mContext.getString(R.string.public_address, publicAddress));
        helper.setText(R.id.tv_view_count, mContext.getString(R.string.view_count, item.getViewCount()));
        // String.valueOf makes numeric counts show as text, because the holder's int overload of
        // setText treats an int as a string resource id.
        helper.setText(R.id.tv_like_count, String.valueOf(item.getLikeCount()));
        helper.setText(R.id.tv_comment_count, String.valueOf(item.getCommentCount()));

        ImageView ivPraise = helper.getView(R.id.iv_praise);
        // The selected state is set on every bind, so a recycled row never keeps the previous
        // post's liked state.
        ivPraise.setSelected(item.isLiked());

        int itemViewType = helper.getItemViewType();
        switch (itemViewType) {
            case 1:
                helper.setText(R.id.tv_description, CommonUtils.nullToString(item.getTitle()));
                RecyclerView rvImg = helper.getView(R.id.rv_img);
                // A new URL list, image adapter and three-column manager are made on each bind.
                // The click lambda captures this list, so the viewer opens at the tapped index of
                // this post's pictures.
                List<String> datas = CommonUtils.urlsToList(item.getPics());
                PurchaseImageAdapter adapter = new PurchaseImageAdapter(datas);
                rvImg.setAdapter(adapter);
                MyGridLayoutManager manager = new MyGridLayoutManager(mContext, 3);
                rvImg.setLayoutManager(manager);
                adapter.setOnItemClickListener((adapter1, view, position) -> {
                    mContext.startActivity(ImageActivity.newIntent(mContext, datas, position));
                });

                RecyclerView rvRelatedProduct = helper.getView(R.id.rv_related_product);
                MyGridLayoutManager manager3 = new MyGridLayoutManager(mContext, 1);
                rvRelatedProduct.setLayoutManager(manager3);
                RelatedProductsAdapter3 relatedProductsAdapter3 = new RelatedProductsAdapter3(item.getProductList());
                rvRelatedProduct.setAdapter(relatedProductsAdapter3);
                relatedProductsAdapter3.setOnItemClickListener((adapter2, view, position) -> {
                    // The clicked entry is read back from the inner adapter's data and cast to
                    // ProductResponse. Only its id goes to the goods detail screen.
                    ProductResponse productResponse = (ProductResponse) adapter2.getData().get(position);
                    mContext.startActivity(GoodsDetailActivity.newIntent(mContext, productResponse.getId()));
                });

                // Touch events that reach the grid's listener are handed to the row's itemView,
                // and its onTouchEvent result is returned as whether the grid consumed them.
                // Presses on the grid area therefore drive the row's own press and click handling.
                rvImg.setOnTouchListener((v, event) -> {
                    return helper.itemView.onTouchEvent(event);
                });
                break;
            case 2:

                helper.setText(R.id.tv_description, CommonUtils.nullToString(item.getTitle()));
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
                helper.setText(R.id.tv_title2, item.getTitle());
                // A salary-negotiable value of "2" shows the discuss-in-person text, and any other
                // value, null included, shows a range. The range is the lower limit, a hyphen, the
                // upper limit, then the yuan_month unit, e.g. 3000 and 5000 give 3000-5000
                // followed by that unit.
                if ("2".equals(item.getSalaryNegotiable())) {
                    helper.setText(R.id.tv_salary, R.string.discuss_personally);
                } else {
                    helper.setText(R.id.tv_salary, item.getSalaryLowerLimit() + "-" + item.getSalaryUpperLimit() + mContext.getString(R.string.yuan_month));
                }

                // Tags are collected in the order education, experience, hiring count.
                // TextUtils.isEmpty drops null or empty fields, so the flow layout gets zero to
                // three tags.
                List<String> tagDatas = new ArrayList<>();
                if (!TextUtils.isEmpty(item.getEducation())) {
                    tagDatas.add(item.getEducation());
                }
                if (!TextUtils.isEmpty(item.getExperience())) {
                    tagDatas.add(item.getExperience());
                }
                if (!TextUtils.isEmpty(item.getRecruitment())) {
                    // The hiring count is wrapped in the 招…人 phrase, so a value of 5 shows as 招5人.
                    tagDatas.add("招" + item.getRecruitment() + "人");
                }

                TagFlowLayout tag = helper.getView(R.id.tag);
                TagAdapter<String> tagAdapter = new TagAdapter<String>(tagDatas) {

                    @Override
                    public View getView(FlowLayout parent, int position, String response) {
                        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_tag2, tag, false);
                        tv.setText(response);
                        return tv;
                    }
                };
                tag.setAdapter(tagAdapter);

                helper.setText(R.id.tv_jobAddress, item.getJobAddress());
                helper.setText(R.id.tv_job_desc, item.getJobDescription());
                break;
        }
        // These child clicks are registered after the switch, so they apply to all three layouts.
        helper.addOnClickListener(R.id.iv_avatar);
        helper.addOnClickListener(R.id.tv_talk_to_him);
        helper.addOnClickListener(R.id.iv_menu);
    }
}
