/*
 * Binds ShopInfoFragment's annotated view fields to views found under a given root, and routes
 * taps on the call icon to the fragment's clicked method. The constructor performs the lookups and
 * sets the listener. unbind reverses this and works only once: it clears the stored target and
 * throws if called again.
 */
package cn.tellazo.hbsj.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.hbsj.R;

public class ShopInfoFragment_ViewBinding implements Unbinder {

    private ShopInfoFragment target;

    private View view7f08022e;

    public ShopInfoFragment_ViewBinding(final ShopInfoFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is absent or the view has another type, so the
        // layout and these fields must stay in step.
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'tvSummary'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvTellPhone = Utils.findRequiredViewAsType(source, R.id.tv_tellphone, "field 'tvTellPhone'", TextView.class);
        target.tvMainBusiness = Utils.findRequiredViewAsType(source, R.id.tv_main_business, "field 'tvMainBusiness'", TextView.class);
        // The call icon is looked up once and used both for the field and for the listener;
        // view7f08022e keeps it so unbind can detach the listener.
        view = Utils.findRequiredView(source, R.id.iv_call, "field 'iv_call' and method 'clicked'");
        target.iv_call = Utils.castView(view, R.id.iv_call, "field 'iv_call'", ImageView.class);
        view7f08022e = view;
        // ButterKnife's debouncing listener ignores clicks that arrive in quick succession, so a
        // double tap opens a single dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ShopInfoFragment target = this.target;
        // A second unbind finds the target already cleared and fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeLayout = null;
        target.tvSummary = null;
        target.tvAddress = null;
        target.tvTellPhone = null;
        target.tvMainBusiness = null;
        target.iv_call = null;

        // Detaching the listener drops the anonymous listener's reference to the fragment.
        view7f08022e.setOnClickListener(null);
        view7f08022e = null;
    }
}
