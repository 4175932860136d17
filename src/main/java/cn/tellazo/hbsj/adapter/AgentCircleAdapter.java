/*
 * Binds circle posts of three view types, sell, buy and recruitment, which
 * BaseMultiItemQuickAdapter picks for each item from the layouts registered in the constructor.
 * Every row shares a header: poster, publish time, region, sale status and a toggle button. A
 * switch on the view type then fills in images and related products, images only, or job details.
 * The showCheckBtn flag puts all rows into a selection mode with a check button; setShowCheckBtn
 * toggles it and redraws the list.
 */
package cn.tellazo.hbsj.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.ralnoria.common.base.BaseApplication;
import com.ralnoria.common.util.CommonUtils;
import com.ralnoria.common.util.DateTimeUtils;
import com.ralnoria.common.util.ScreenUtils;
import com.ralnoria.common.widget.ImageHelper;
import com.ralnoria.common.widget.MyGridLayoutManager;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class AgentCircleAdapter extends BaseMultiItemQuickAdapter<CircleResponse, BaseViewHolder> {


    /**
     * Shared by every row and read in convert, so a change needs a full rebind, which
     * setShowCheckBtn performs.
     */
    private boolean showCheckBtn;

    public AgentCircleAdapter(List<CircleResponse> data) {
        super(data);
        // 1: sell, 2: buy, 3: recruitment
        addItemType(1, R.layout.item_circle_sell_4_agent);
        addItemType(2, R.layout.item_circle_buy_4_agent);
        addItemType(3, R.layout.item_circle_recruitment_4_agent);
    }


    @Override
    protected void convert(BaseViewHolder helper, CircleResponse item) {
        UserInfoResponse userInfoResponse = item.getUserDetail();
        // Without user details the avatar and nickname are cleared, so a recycled holder shows
        // nothing from the previous row.
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        if (null!=userInfoResponse){
            ImageHelper.load(ivAvatar,userInfoResponse.getAvatar());
            helper.setText(R.id.tv_title, userInfoResponse.getNickName());
        } else {
            ivAvatar.setImageDrawable(null);
            helper.setText(R.id.tv_title, "");
        }

        helper.setText(R.id.tv_time, DateTimeUtils.timeToNew(mContext,item.getPublishTime()));

        // Province, city and area names are joined without separators and any missing level is
        // skipped; with only a province and an area the result is both names run together, and
        // with none an empty string goes into the public_address format.
        String publicAddress="";
        ProvinceResponse provinceResponse = item.getProvinceDetail();
        if (null != provinceResponse) {
            String province =CommonUtils.getLanguageContent(mContext,provinceResponse.getProvinceNameCn(),provinceResponse.getProvinceNameTc(),provinceResponse.getProvinceNameEn());
            publicAddress+=province;
        }

        CityResponse cityResponse = item.getCityDetail();
        if (null != cityResponse) {
            String city =CommonUtils.getLanguageContent(mContext,cityResponse.getCityNameCn(),cityResponse.getCityNameTc(),cityResponse.getCityNameEn());

            publicAddress+=city;
        }

        AreaResponse areaResponse = item.getAreaDetail();
        if (null != areaResponse) {
            String area = CommonUtils.getLanguageContent(mContext,areaResponse.getAreaNameCn(),areaResponse.getAreaNameTc(),areaResponse.getAreaNameEn());
            publicAddress+=area;
        }
        helper.setText(R.id.tv_address, mContext.getString(R.string.public_address, publicAddress));
        // Status 1 counts as on sale; any other value is shown as off sale.
        helper.setText(R.id.status, item.getStatus() == 1 ? BaseApplication.getAppContext().getString(R.string.on_saled) :BaseApplication.getAppContext().getString(R.string.off_saled));
        helper.setTextColor(R.id.status, item.getStatus() == 1 ? BaseApplication.getAppContext().getColor(R.color.colorPrimary) : Color.parseColor("#DE465E"));

        // The button offers the action opposite to the status: an on-sale post shows the off-sale
        // label with a grey border, and any other status shows the on-sale label in the primary
        // colour.
        helper.setText(R.id.SaleBtn, item.getStatus() == 1 ? BaseApplication.getAppContext().getString(R.string.off_sale) :BaseApplication.getAppContext().getString(R.string.on_sale));
        helper.setTextColor(R.id.SaleBtn, item.getStatus() == 1 ? Color.parseColor("#333333") : BaseApplication.getAppContext().getColor(R.color.colorPrimary));
        helper.setBackgroundRes(R.id.SaleBtn, item.getStatus() == 1 ? R.drawable.gray_border_white_bg_radius : R.drawable.blue_border_white_bg_radius);

        // Besides visibility, the width is set to 50dp or 0, because setVisible alone would leave
        // an invisible button taking up room.
        helper.setVisible(R.id.checkBtn, showCheckBtn);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)helper.getView(R.id.checkBtn).getLayoutParams();
        lp.width = showCheckBtn ? ScreenUtils.dip2px(BaseApplication.getAppContext(), 50) : 0;
        helper.getView(R.id.checkBtn).setLayoutParams(lp);
        helper.getView(R.id.checkBtn).setSelected(item.isSelected());


        // Dispatches on the holder's view type, which matches the types registered in the
        // constructor; any other type gets only the shared header.
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_description, CommonUtils.nullToString(item.getTitle()));
                RecyclerView rvImg = helper.getView(R.id.rv_img);
                // The same URL list goes to both the thumbnail grid and the full-screen viewer, so
                // tapped positions line up; for example, the third thumbnail opens the viewer at
                // position 2.
                List<String> datas =CommonUtils.urlsToList(item.getPics());
                PurchaseImageAdapter adapter = new PurchaseImageAdapter(datas);
                rvImg.setAdapter(adapter);
                MyGridLayoutManager manager = new MyGridLayoutManager(mContext, 3);
                rvImg.setLayoutManager(manager);

                adapter.setOnItemClickListener((baseAdapter, view, position) ->
                        mContext.startActivity(ImageActivity.newIntent(mContext, datas, position))

                );

                RecyclerView rvRelatedProduct = helper.getView(R.id.rv_related_product);
                // Related products sit one per row in a single-column grid.
                MyGridLayoutManager manager3 = new MyGridLayoutManager(mContext, 1);
                rvRelatedProduct.setLayoutManager(manager3);
                RelatedProductsAdapter3 relatedProductsAdapter3 = new RelatedProductsAdapter3(item.getProductList());
                rvRelatedProduct.setAdapter(relatedProductsAdapter3);
                // The click reads the product from the adapter's own data, so it opens the detail
                // page for whatever product is at that position.
                relatedProductsAdapter3.setOnItemClickListener((relatedAdapter, view, position) -> {

                    ProductResponse productResponse = (ProductResponse) relatedAdapter.getData().get(position);
                    mContext.startActivity(GoodsDetailActivity.newIntent(mContext, productResponse.getId()));
                });

                // Touches on the image grid are replayed to the row view so the whole post reacts
                // to a press there; the listener returns the row view's result, so when the row
                // consumes the event the grid does not handle it.
                rvImg.setOnTouchListener((v, event) -> helper.itemView.onTouchEvent(event));
                break;


            case 2:
                helper.setText(R.id.tv_description, CommonUtils.nullToString(item.getTitle()));
                RecyclerView rv_img = helper.getView(R.id.rv_img);
                List<String>     datas2 = CommonUtils.urlsToList(item.getPics());
                PurchaseImageAdapter adapter2 = new PurchaseImageAdapter(datas2);
                rv_img.setAdapter(adapter2);
                MyGridLayoutManager manager2 = new MyGridLayoutManager(mContext, 3);
                rv_img.setLayoutManager(manager2);

                adapter2.setOnItemClickListener((baseAdapter, view, position) -> {
                    mContext.startActivity(ImageActivity.newIntent(mContext, datas2, position));
                });
                rv_img.setOnTouchListener((v, event) -> helper.itemView.onTouchEvent(event));


                break;
            case 3:
                helper.setText(R.id.tv_title2, item.getTitle());

                // A salaryNegotiable of "2" shows the negotiable label; any other value shows the
                // range, for example limits 3000 and 5000 become "3000-5000" followed by the
                // yuan_month text.
                if ("2".equals(item.getSalaryNegotiable())) {
                    helper.setText(R.id.tv_salary, R.string.discuss_personally);
                } else {
                    helper.setText(R.id.tv_salary, item.getSalaryLowerLimit() + "-" + item.getSalaryUpperLimit() + mContext.getString(R.string.yuan_month));
                }


                // Tags come only from a non-empty education, experience and head count, so zero to
                // three tags appear; the count gets a 人 suffix, so "5" becomes "5人".
                List<String> tagDatas = new ArrayList<>();

                if (!TextUtils.isEmpty(item.getEducation())) {
                    tagDatas.add(item.getEducation());
                }
                if (!TextUtils.isEmpty(item.getExperience())) {
                    tagDatas.add(item.getExperience());
                }
                if (!TextUtils.isEmpty(item.getNum())) {
                    tagDatas.add(item.getNum() + "人");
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
        // Child click targets are registered for every view type after the type-specific binding;
        // the host tells them apart by view id.
        helper.addOnClickListener(R.id.iv_avatar);
        helper.addOnClickListener(R.id.SaleBtn);
        helper.addOnClickListener(R.id.deleteBtn);
        helper.addOnClickListener(R.id.checkBtn);
    }




    /**
     * Only a real change calls notifyDataSetChanged, so calling again with the same value causes
     * no rebind; a new value reaches every row at once.
     */
    public void setShowCheckBtn(boolean showCheckBtn) {
        if (this.showCheckBtn != showCheckBtn) {
            this.showCheckBtn = showCheckBtn;
            this.notifyDataSetChanged();
        }
    }
}
