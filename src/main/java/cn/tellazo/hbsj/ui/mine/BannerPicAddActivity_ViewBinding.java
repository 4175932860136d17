/*
 * Binds the banner-editing screen's views to fields of BannerPicAddActivity and sends taps on
 * eight of them to the activity's single clicked(View) handler, using ButterKnife's Unbinder
 * contract. Either constructor finds every view once; a required view that is missing or of the
 * wrong type throws at once. Each clickable view is also kept in a view7f… field so that unbind
 * can detach its listener later. unbind must run at most once per binding, since a second call
 * throws.
 */
package cn.tellazo.hbsj.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.hbsj.R;

public class BannerPicAddActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value is how unbind detects that the
     * bindings were already cleared.
     */
    private BannerPicAddActivity target;

    /**
     * These fields exist only so unbind can reach the clickable views again; they are the same
     * view objects placed in the activity's fields, plus two views the activity has no field for.
     */
    private View view7f08022b;
    private View view7f0803b2;
    private View view7f080600;
    private View view7f080601;
    private View view7f080602;
    private View view7f08048d;
    private View view7f08010d;
    private View view7f08050f;

    public BannerPicAddActivity_ViewBinding(BannerPicAddActivity target) {
        // The decor view is the root of the whole window, so the layout must already be set on the
        // activity or findRequiredView throws for the first id.
        this(target, target.getWindow().getDecorView());
    }

    public BannerPicAddActivity_ViewBinding(final BannerPicAddActivity target, View source) {
        this.target = target;

        View view;
        // The description string only goes into the exception message if the id is not found in
        // source.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'clicked'");
        // castView throws if the found view is not an ImageView, so the layout and the field type
        // have to agree.
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view7f08022b = view;
        // Every listener calls the same target.clicked, so the activity tells the views apart by
        // the id of the view passed in; the debouncing base class drops a click that arrives too
        // soon after the previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
        // Views bound without a listener get no view7f… field, because unbind only has to clear
        // the activity's field for them.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.picFrame, "field 'picFrame' and method 'clicked'");
        target.picFrame = Utils.castView(view, R.id.picFrame, "field 'picFrame'", RelativeLayout.class);
        view7f0803b2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
        target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", ImageView.class);
        target.orderInput = Utils.findRequiredViewAsType(source, R.id.orderInput, "field 'orderInput'", EditText.class);
        view = Utils.findRequiredView(source, R.id.typeGoodsBtn, "field 'typeGoodsBtn' and method 'clicked'");
        target.typeGoodsBtn = Utils.castView(view, R.id.typeGoodsBtn, "field 'typeGoodsBtn'", LinearLayout.class);
        view7f080600 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.typeMerchantBtn, "field 'typeMerchantBtn' and method 'clicked'");
        target.typeMerchantBtn = Utils.castView(view, R.id.typeMerchantBtn, "field 'typeMerchantBtn'", LinearLayout.class);
        view7f080601 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.typeRichTextBtn, "field 'typeRichTextBtn' and method 'clicked'");
        target.typeRichTextBtn = Utils.castView(view, R.id.typeRichTextBtn, "field 'typeRichTextBtn'", LinearLayout.class);
        view7f080602 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.showTime, "field 'showTime' and method 'clicked'");
        target.showTime = Utils.castView(view, R.id.showTime, "field 'showTime'", TextView.class);
        view7f08048d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
        target.richTextTipFrame = Utils.findRequiredViewAsType(source, R.id.richTextTipFrame, "field 'richTextTipFrame'", RelativeLayout.class);
        target.goodsAndMerchantListFrame = Utils.findRequiredViewAsType(source, R.id.goodsAndMerchantListFrame, "field 'goodsAndMerchantListFrame'", LinearLayout.class);
        target.pleaseSelectTip = Utils.findRequiredViewAsType(source, R.id.pleaseSelectTip, "field 'pleaseSelectTip'", TextView.class);
        target.searchKeyInput = Utils.findRequiredViewAsType(source, R.id.searchKeyInput, "field 'searchKeyInput'", EditText.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
        // confirmBtn and toRichTextBtn are looked up only to attach the listener; the activity
        // holds no field for them, so the stored view is the only way unbind can reach them.
        view = Utils.findRequiredView(source, R.id.confirmBtn, "method 'clicked'");
        view7f08010d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.toRichTextBtn, "method 'clicked'");
        view7f08050f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy is taken so that this.target can be nulled first and the activity's fields
        // still cleared afterwards.
        BannerPicAddActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields drops the activity's references to the views, so an activity that
        // outlives its layout does not keep it in memory.
        target.ivBack = null;
        target.tvTitle = null;
        target.picFrame = null;
        target.pic = null;
        target.orderInput = null;
        target.typeGoodsBtn = null;
        target.typeMerchantBtn = null;
        target.typeRichTextBtn = null;
        target.showTime = null;
        target.richTextTipFrame = null;
        target.goodsAndMerchantListFrame = null;
        target.pleaseSelectTip = null;
        target.searchKeyInput = null;
        target.listView = null;

        // Removing each listener breaks the link from the view back to the anonymous listener,
        // which holds the activity.
        view7f08022b.setOnClickListener(null);
        view7f08022b = null;
        view7f0803b2.setOnClickListener(null);
        view7f0803b2 = null;
        view7f080600.setOnClickListener(null);
        view7f080600 = null;
        view7f080601.setOnClickListener(null);
        view7f080601 = null;
        view7f080602.setOnClickListener(null);
        view7f080602 = null;
        view7f08048d.setOnClickListener(null);
        view7f08048d = null;
        view7f08010d.setOnClickListener(null);
        view7f08010d = null;
        view7f08050f.setOnClickListener(null);
        view7f08050f = null;
    }
}
