/*
 * Binds StoreInfoResponse rows in two modes chosen by mType. With "store", the name and counts
 * come straight from the item; any other value reads them from item.storeDetail and shows sale
 * status instead of city and creation time. Each row also has an optional left check button and a
 * pop-up menu with two actions. The menu is hidden again on every bind and toggled by menuBtn, and
 * either action hides it and reports the action's view id and the item to the OnMenuItemClicked
 * listener passed to the constructor.
 */
package cn.tellazo.hbsj.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.data.response.StoreInfoResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoria.common.base.BaseApplication;
import com.ralnoria.common.util.ScreenUtils;
import com.ralnoria.common.widget.ImageHelper;

import java.util.List;

public class StoreAdapter extends BaseQuickAdapter<StoreInfoResponse, BaseViewHolder> {

    /**
     * Compared with "store" through equals on every bind, so it has to be non-null.
     */
    String mType;

    /**
     * May be null; both menu actions check for null before calling it.
     */
    OnMenuItemClicked mListener;

    /**
     * Receives R.id.menuBtn1 or R.id.menuBtn2 with the row's item. The receiver decides what each
     * action does: in store mode the titles are edit and a status toggle, otherwise detail and a
     * sale toggle.
     */
    public interface OnMenuItemClicked {
        void onMenuItemClick(int viewId, StoreInfoResponse item);
    }

    public StoreAdapter(List<StoreInfoResponse> data, String type, OnMenuItemClicked listener) {
        super(R.layout.item_store, data);
        this.mType = type;
        this.mListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreInfoResponse item) {

        // The check button is a child click, delivered through the adapter's child-click listener
        // and not through OnMenuItemClicked.
        helper.addOnClickListener(R.id.checkBtn);

        ImageView ivIcon = helper.getView(R.id.pic);
        ImageHelper.load(ivIcon, item.avatar);

        // Hidden on each bind so a menu left open on a recycled row does not appear on the new
        // item.
        helper.setVisible(R.id.menuFrame, false);

        helper.setText(R.id.name, mType.equals("store")?item.storeNameCn:item.storeDetail.storeNameCn);
        helper.setText(R.id.readCount, mType.equals("store")?item.viewCount:item.storeDetail.viewCount);
        helper.setText(R.id.appraiseCount, mType.equals("store")?item.commentCount:item.storeDetail.commentCount);
        helper.setText(R.id.fansCount, mType.equals("store")?item.fansCount:item.storeDetail.fansCount);
        // The selection is read from item.selected, so it survives view reuse.
        helper.getView(R.id.checkBtn).setSelected(item.selected);

        if (mType.equals("store")) {
            // createdTime has its T separator between date and time replaced by a space before it
            // is appended after the city name.
            helper.setText(R.id.time, item.cityNameCn + " " + item.createdTime.replace("T", " "));
        } else {
            // Status "1" gives the on-sale text and anything else the off-sale text. Begin and end
            // times are appended as begin-end only when both are non-empty.
            String status = item.status.equals("1")?BaseApplication.getAppContext().getString(R.string.on_saled):BaseApplication.getAppContext().getString(R.string.off_saled);
            if (!TextUtils.isEmpty(item.beginTime) && !TextUtils.isEmpty(item.endTime)) {
                status = status + " " + item.beginTime + "-" + item.endTime;
            }
            helper.setText(R.id.time, status);
        }

        helper.setVisible(R.id.checkBtn, item.showLeftCheckBtn);

        if (item.showLeftCheckBtn) {
            // setVisible only switches between visible and invisible, so a hidden button would
            // still take up space. Its width and start margin are therefore set to 20dp and 15dp
            // when shown and to 0 when hidden, which shifts the rest of the row left.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) helper.getView(R.id.checkBtn).getLayoutParams();
            lp.width = ScreenUtils.dip2px(BaseApplication.getAppContext(), 20f);
            lp.setMarginStart(ScreenUtils.dip2px(BaseApplication.getAppContext(), 15f));
            helper.getView(R.id.checkBtn).setLayoutParams(lp);
        } else {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) helper.getView(R.id.checkBtn).getLayoutParams();
            lp.width = 0;
            lp.setMarginStart(0);
            helper.getView(R.id.checkBtn).setLayoutParams(lp);
        }

        if (mType.equals("store")) {
            helper.setText(R.id.menuTitle1, BaseApplication.getAppContext().getString(R.string.edit));
            helper.setImageResource(R.id.menuPic1, R.mipmap.ic_store_menu_edit);
            // In store mode, menu item 1 is edit, and item 2 reads to_off for status "1" and to_on
            // otherwise.
            helper.setText(R.id.menuTitle2, item.status.equals("1")?BaseApplication.getAppContext().getString(R.string.to_off):BaseApplication.getAppContext().getString(R.string.to_on));
            helper.setImageResource(R.id.menuPic2, item.status.equals("1")?R.mipmap.ic_store_menu_stop:R.mipmap.ic_store_menu_stop);

        } else {
            helper.setText(R.id.menuTitle1, BaseApplication.getAppContext().getString(R.string.detail));
            helper.setImageResource(R.id.menuPic1, R.mipmap.ic_store_menu_detail);
            // In the other mode, item 1 is detail, and item 2 reads off_sale for status "1" and
            // on_sale otherwise.
            helper.setText(R.id.menuTitle2, item.status.equals("1")?BaseApplication.getAppContext().getString(R.string.off_sale):BaseApplication.getAppContext().getString(R.string.on_sale));
            helper.setImageResource(R.id.menuPic2, item.status.equals("1")?R.mipmap.ic_store_menu_offsale:R.mipmap.ic_store_menu_offsale);
        }

        helper.setOnClickListener(R.id.menuBtn, v -> {
            // Flips the menu: it is shown if it is not currently VISIBLE and hidden otherwise.
            helper.setVisible(R.id.menuFrame, helper.getView(R.id.menuFrame).getVisibility() != View.VISIBLE);
        });

        helper.setOnClickListener(R.id.menuBtn1, v -> {
            // The menu closes before the listener runs, so the listener sees the row with its menu
            // already hidden.
            helper.setVisible(R.id.menuFrame, false);
            if (mListener != null) {
                mListener.onMenuItemClick(R.id.menuBtn1, item);
            }
        });

        helper.setOnClickListener(R.id.menuBtn2, v -> {
            helper.setVisible(R.id.menuFrame, false);
            if (mListener != null) {
                mListener.onMenuItemClick(R.id.menuBtn2, item);
            }
        });
    }
}
