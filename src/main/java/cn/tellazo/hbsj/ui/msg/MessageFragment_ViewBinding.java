/*
 * Binds MessageFragment's title text and two red-dot image views from the inflated layout, and
 * sends clicks on the system-notice and news layouts to the fragment's single onClick. The
 * constructor does every lookup and listener setup at bind time. unbind reverses this: it clears
 * the fragment's fields and detaches both listeners, and it can run only once.
 */
package cn.tellazo.hbsj.ui.msg;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.hbsj.R;

public class MessageFragment_ViewBinding implements Unbinder {
    private MessageFragment target;

    /**
     * Kept so unbind can detach the listener from the layout_sys_notice view; the next field holds
     * the layout_news view for the same reason.
     */
    private View view7f0802df;
    private View view7f0802cc;

    public MessageFragment_ViewBinding(final MessageFragment target, View source) {
        this.target = target;

        View view;
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.ivSysNoticeRed = Utils.findRequiredViewAsType(source, R.id.iv_sys_notice_red, "field 'ivSysNoticeRed'", ImageView.class);
        target.ivNewsRed = Utils.findRequiredViewAsType(source, R.id.iv_news_red, "field 'ivNewsRed'", ImageView.class);
        // findRequiredView throws if the id is absent from source, so a layout without these
        // containers fails at bind time rather than on the first click.
        view = Utils.findRequiredView(source, R.id.layout_sys_notice, "method 'onClick'");
        view7f0802df = view;
        // Both listeners call the same target.onClick, so that method must tell the two containers
        // apart by the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_news, "method 'onClick'");
        view7f0802cc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MessageFragment target = this.target;
        // A second unbind throws here, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleName = null;
        target.ivSysNoticeRed = null;
        target.ivNewsRed = null;

        view7f0802df.setOnClickListener(null);
        view7f0802df = null;
        view7f0802cc.setOnClickListener(null);
        view7f0802cc = null;
    }
}
