/*
 * Binds banner pictures into item_banner_pic rows of four equal columns: the picture, city, link
 * type and status. Status text is colored by its value. The delete and edit buttons report taps
 * through the adapter's child-click listener, and the item's showBtns flag controls their frame.
 */
package cn.tellazo.hbsj.adapter;

import android.graphics.Color;
import android.text.Html;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.data.response.BannerResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoria.common.base.BaseApplication;
import com.ralnoria.common.util.ScreenUtils;
import com.ralnoria.common.widget.ImageHelper;

import java.util.List;

public class BannerPicAdapter extends BaseQuickAdapter<BannerResponse, BaseViewHolder> {

    public BannerPicAdapter(List<BannerResponse> data) {
        super(R.layout.item_banner_pic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BannerResponse item) {

        // Column width is a quarter of the screen width after subtracting 30dp of side margins; if
        // the margins come to 90px on a 1080px screen, (1080 - 90) / 4 gives 247px, with integer
        // division dropping the remainder.
        int width = ( ScreenUtils.getScreenWidth(BaseApplication.getAppContext())- ScreenUtils.dip2px(BaseApplication.getAppContext(), 15*2))/4;

        // Each of the four views must sit in a LinearLayout, or the cast throws
        // ClassCastException; giving them the same width keeps the columns aligned.
        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) helper.getView(R.id.picFrame).getLayoutParams();
        p.width = width;
        helper.getView(R.id.picFrame).setLayoutParams(p);

        p = (LinearLayout.LayoutParams) helper.getView(R.id.city).getLayoutParams();
        p.width = width;
        helper.getView(R.id.city).setLayoutParams(p);

        p = (LinearLayout.LayoutParams) helper.getView(R.id.type).getLayoutParams();
        p.width = width;
        helper.getView(R.id.type).setLayoutParams(p);

        p = (LinearLayout.LayoutParams) helper.getView(R.id.status).getLayoutParams();
        p.width = width;
        helper.getView(R.id.status).setLayoutParams(p);

        helper.addOnClickListener(R.id.deleteBtn);
        helper.addOnClickListener(R.id.editBtn);

        ImageHelper.load((ImageView) helper.getView(R.id.pic), item.getBannerUrl());

        // The city name is parsed as HTML, so markup in it is rendered rather than shown as text.
        helper.setText(R.id.city, Html.fromHtml(item.getCityNameCn()));
        helper.setText(R.id.type, item.getLinkTypeStr());
        helper.setText(R.id.status, item.getBannerStatus());

        // Only a status equal to this exact literal gets the red color; every other status is
        // blue.
        if (item.getBannerStatus().equals("已结束")) {
            helper.setTextColor(R.id.status, Color.parseColor("#FF6459"));
        } else {
            helper.setTextColor(R.id.status, Color.parseColor("#0070CF"));
        }

        helper.setVisible(R.id.btnFrame, item.showBtns);
    }

}
