/*
 * Connects CircleActivity's thirteen annotated fields to views in the layout and routes clicks
 * from nine views to its single clicked method, which tells them apart by view id. A view that is
 * both a field and a click source is looked up once with findRequiredView and then cast.
 * Field-only views use findRequiredViewAsType. The four click-only views are kept only so unbind
 * can detach their listeners. unbind may run only once; it clears every field and listener so the
 * views no longer point at the activity.
 */
package cn.tellazo.hbsj.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.hbsj.R;

import com.flyco.tablayout.CommonTabLayout;

public class CircleActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; null means the bindings are already cleared.
     */
    private CircleActivity target;

    /**
     * These are the nine click sources that receive listeners, kept here so unbind can remove
     * them.
     */
    private View ivBackView;
    private View titleRightView;
    private View selectAllBtnView;
    private View showSelectBtnView;
    private View operationBtnView;
    private View flitBtnView;
    private View calendarBtnView;
    private View cancelBtnView;
    private View confirmBtnView;

    /**
     * Uses the window's decor view as the search root, so every bound id must exist somewhere in
     * the activity's content.
     */
    public CircleActivity_ViewBinding(CircleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CircleActivity_ViewBinding(final CircleActivity target, View source) {
        this.target = target;

        View view;
        // The description names the field and the method. It appears in the exception thrown when
        // the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'clicked'");
        // castView checks that the found view is an ImageView before assigning it, and throws with
        // a similar message if it is not.
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener drops further clicks on any debounced view until the main
        // thread has run once more after the current click. It then forwards the clicked view to
        // clicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
        // Does the lookup and the type check in one call, and attaches no listener.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'titleName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'titleRight' and method 'clicked'");
        target.titleRight = Utils.castView(view, R.id.tv_right, "field 'titleRight'", TextView.class);
        titleRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
        target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", CommonTabLayout.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
        target.bottomFrame = Utils.findRequiredViewAsType(source, R.id.bottomFrame, "field 'bottomFrame'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.selectAllBtn, "field 'selectAllBtn' and method 'clicked'");
        target.selectAllBtn = Utils.castView(view, R.id.selectAllBtn, "field 'selectAllBtn'", LinearLayout.class);
        selectAllBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
        target.flitFrame = Utils.findRequiredViewAsType(source, R.id.flitFrame, "field 'flitFrame'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.showSelectBtn, "field 'showSelectBtn' and method 'clicked'");
        target.showSelectBtn = Utils.castView(view, R.id.showSelectBtn, "field 'showSelectBtn'", ImageView.class);
        showSelectBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
        target.startTime = Utils.findRequiredViewAsType(source, R.id.startTime, "field 'startTime'", TextView.class);
        target.endTime = Utils.findRequiredViewAsType(source, R.id.endTime, "field 'endTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.operationBtn, "field 'operationBtn' and method 'clicked'");
        target.operationBtn = Utils.castView(view, R.id.operationBtn, "field 'operationBtn'", TextView.class);
        operationBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
        // The remaining four views are only click sources and have no matching field in the
        // activity.
        view = Utils.findRequiredView(source, R.id.flitBtn, "method 'clicked'");
        flitBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.calendarBtn, "method 'clicked'");
        calendarBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancelBtn, "method 'clicked'");
        cancelBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirmBtn, "method 'clicked'");
        confirmBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads target into a local before clearing the field, so its view fields can still be
        // nulled below.
        CircleActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls the activity's view fields so it keeps no references into the layout.
        target.ivBack = null;
        target.titleName = null;
        target.titleRight = null;
        target.input = null;
        target.tab = null;
        target.vp = null;
        target.bottomFrame = null;
        target.selectAllBtn = null;
        target.flitFrame = null;
        target.showSelectBtn = null;
        target.startTime = null;
        target.endTime = null;
        target.operationBtn = null;

        // Detaches each listener before dropping the view reference, because every listener
        // captures the activity passed to the constructor.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        titleRightView.setOnClickListener(null);
        titleRightView = null;
        selectAllBtnView.setOnClickListener(null);
        selectAllBtnView = null;
        showSelectBtnView.setOnClickListener(null);
        showSelectBtnView = null;
        operationBtnView.setOnClickListener(null);
        operationBtnView = null;
        flitBtnView.setOnClickListener(null);
        flitBtnView = null;
        calendarBtnView.setOnClickListener(null);
        calendarBtnView = null;
        cancelBtnView.setOnClickListener(null);
        cancelBtnView = null;
        confirmBtnView.setOnClickListener(null);
        confirmBtnView = null;
    }
}
