/*
 * Binds the banner-list screen's filter views to fields of BannerPicManageActivity and routes taps
 * on eleven views to its clicked(View) method, matching the ids in that method's @OnClick list.
 * Each of the eleven clickable views is kept in a view7f… field so unbind can detach its listener.
 * The constructor throws if any id is missing from the layout or bound to an unexpected type.
 * unbind clears the seven activity fields and the eleven listeners and may run at most once.
 */
package cn.tellazo.hbsj.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.hbsj.R;

public class BannerPicManageActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which is what makes a second unbind call throw.
     */
    private BannerPicManageActivity target;

    /**
     * One field per clickable view; four of them (cancel, confirm, filter, add) belong to views
     * the activity keeps no field for.
     */
    private View view7f080199;
    private View view7f0801c3;
    private View view7f0804c1;
    private View view7f080407;
    private View view7f08062a;
    private View view7f080422;
    private View view7f08019d;
    private View view7f0800c9;
    private View view7f08010d;
    private View view7f080195;
    private View view7f080051;

    public BannerPicManageActivity_ViewBinding(BannerPicManageActivity target) {
        // Searching from the decor view covers the whole window, so the content layout must
        // already be set or the first lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    public BannerPicManageActivity_ViewBinding(final BannerPicManageActivity target, View source) {
        this.target = target;

        View view;
        // filterFrame is bound both as a field and for clicks, since clicked lists it; its click
        // case in the activity does nothing.
        view = Utils.findRequiredView(source, R.id.filterFrame, "field 'filterFrame' and method 'clicked'");
        target.filterFrame = Utils.castView(view, R.id.filterFrame, "field 'filterFrame'", LinearLayout.class);
        view7f080199 = view;
        // The debouncing listener drops taps that come too quickly after the previous one, so fast
        // double taps on filter buttons reach clicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.goodsBtn, "field 'goodsBtn' and method 'clicked'");
        // castView checks the found view is a TextView and throws with the given description
        // otherwise.
        target.goodsBtn = Utils.castView(view, R.id.goodsBtn, "field 'goodsBtn'", TextView.class);
        view7f0801c3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.storeBtn, "field 'storeBtn' and method 'clicked'");
        target.storeBtn = Utils.castView(view, R.id.storeBtn, "field 'storeBtn'", TextView.class);
        view7f0804c1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.richTextBtn, "field 'richTextBtn' and method 'clicked'");
        target.richTextBtn = Utils.castView(view, R.id.richTextBtn, "field 'richTextBtn'", TextView.class);
        view7f080407 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.willBeginBtn, "field 'willBeginBtn' and method 'clicked'");
        target.willBeginBtn = Utils.castView(view, R.id.willBeginBtn, "field 'willBeginBtn'", TextView.class);
        view7f08062a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.runningBtn, "field 'runningBtn' and method 'clicked'");
        target.runningBtn = Utils.castView(view, R.id.runningBtn, "field 'runningBtn'", TextView.class);
        view7f080422 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.finishedBtn, "field 'finishedBtn' and method 'clicked'");
        target.finishedBtn = Utils.castView(view, R.id.finishedBtn, "field 'finishedBtn'", TextView.class);
        view7f08019d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
        // cancelBtn, confirmBtn, filterBtn and addBtn are looked up only to attach a listener; the
        // stored view is the only reference unbind has to them.
        view = Utils.findRequiredView(source, R.id.cancelBtn, "method 'clicked'");
        view7f0800c9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirmBtn, "method 'clicked'");
        view7f08010d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.filterBtn, "method 'clicked'");
        view7f080195 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.addBtn, "method 'clicked'");
        view7f080051 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target first lets this.target be nulled before the activity's fields are cleared
        // through the copy.
        BannerPicManageActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's hold on the views after its layout is gone.
        target.filterFrame = null;
        target.goodsBtn = null;
        target.storeBtn = null;
        target.richTextBtn = null;
        target.willBeginBtn = null;
        target.runningBtn = null;
        target.finishedBtn = null;

        // Each listener is an anonymous class holding the activity, so removing it stops the views
        // from keeping the activity reachable.
        view7f080199.setOnClickListener(null);
        view7f080199 = null;
        view7f0801c3.setOnClickListener(null);
        view7f0801c3 = null;
        view7f0804c1.setOnClickListener(null);
        view7f0804c1 = null;
        view7f080407.setOnClickListener(null);
        view7f080407 = null;
        view7f08062a.setOnClickListener(null);
        view7f08062a = null;
        view7f080422.setOnClickListener(null);
        view7f080422 = null;
        view7f08019d.setOnClickListener(null);
        view7f08019d = null;
        view7f0800c9.setOnClickListener(null);
        view7f0800c9 = null;
        view7f08010d.setOnClickListener(null);
        view7f08010d = null;
        view7f080195.setOnClickListener(null);
        view7f080195 = null;
        view7f080051.setOnClickListener(null);
        view7f080051 = null;
    }
}
