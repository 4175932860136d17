/*
 * Connects AgentStoreManageActivity to its inflated layout. It finds each view by id, writes it
 * into the matching activity field, and sends clicks on each listed id to the activity's single
 * clicked(View) handler. Views that only receive clicks are kept in this class alone, so unbind
 * can detach their listeners later. Construction must happen after the layout is set, and unbind
 * reverses it, clearing the activity's fields and every listener.
 */
package cn.tellazo.hbsj.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.hbsj.R;

import com.flyco.tablayout.CommonTabLayout;

public class AgentStoreManageActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get the views. unbind sets it to null, which marks this binding as
   * already cleared.
   */
  private AgentStoreManageActivity target;

  /**
   * Kept so unbind can remove the listener from each clickable view, including those (flitBtn,
   * calendarBtn, cancel/confirm buttons, filterContainer) that have no field on the activity.
   */
  private View ivBackView;
  private View titleRightView;
  private View imgRightView;
  private View searchFrameView;
  private View flitFrameView;
  private View flitFrame4SpecialStoreView;
  private View onBtnView;
  private View offBtnView;
  private View onSaleBtnView;
  private View offSaleBtnView;
  private View selectAllBtnView;
  private View operationBtnView;
  private View flitBtnView;
  private View calendarBtnView;
  private View cancelBtnView;
  private View confirmBtnView;
  private View cancelBtn1View;
  private View confirmBtn1View;
  private View filterContainerView;

  /**
   * Uses the window's decor view as the root, so every id must be findable anywhere in the
   * activity's content.
   */
  public AgentStoreManageActivity_ViewBinding(AgentStoreManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup passes a description that appears in the library's error if the id is absent or
   * the view has the wrong type. A layout change that drops or retypes a view therefore fails
   * here, during binding, not later in use.
   */
  public AgentStoreManageActivity_ViewBinding(final AgentStoreManageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fetches the view once. castView then both types it for the field and reuses
    // the same reference for the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'clicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener collapses rapid repeated taps into a single clicked call, and passes
    // the tapped view so clicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    // Views with no click handling are looked up and typed in one call, and no reference is kept
    // here for them.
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
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'imgRight' and method 'clicked'");
    target.imgRight = Utils.castView(view, R.id.iv_right, "field 'imgRight'", ImageView.class);
    imgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", TextView.class);
    view = Utils.findRequiredView(source, R.id.searchFrame, "field 'searchFrame' and method 'clicked'");
    target.searchFrame = Utils.castView(view, R.id.searchFrame, "field 'searchFrame'", LinearLayout.class);
    searchFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    // The tab strip and the pager are only read by the activity, so no listener is attached to
    // them.
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", CommonTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.flitFrame, "field 'flitFrame' and method 'clicked'");
    target.flitFrame = Utils.castView(view, R.id.flitFrame, "field 'flitFrame'", LinearLayout.class);
    flitFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flitFrame4SpecialStore, "field 'flitFrame4SpecialStore' and method 'clicked'");
    target.flitFrame4SpecialStore = Utils.castView(view, R.id.flitFrame4SpecialStore, "field 'flitFrame4SpecialStore'", LinearLayout.class);
    flitFrame4SpecialStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    // The category grid needs no click binding here. Its item clicks come from the adapter set in
    // initFilterListView.
    target.levelListView = Utils.findRequiredViewAsType(source, R.id.levelListView, "field 'levelListView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.onBtn, "field 'onBtn' and method 'clicked'");
    target.onBtn = Utils.castView(view, R.id.onBtn, "field 'onBtn'", TextView.class);
    onBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.offBtn, "field 'offBtn' and method 'clicked'");
    target.offBtn = Utils.castView(view, R.id.offBtn, "field 'offBtn'", TextView.class);
    offBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    // The date labels are written by the calendar callbacks in the activity, so only the field is
    // bound.
    target.startTime = Utils.findRequiredViewAsType(source, R.id.startTime, "field 'startTime'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.endTime, "field 'endTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.onSaleBtn, "field 'onSaleBtn' and method 'clicked'");
    target.onSaleBtn = Utils.castView(view, R.id.onSaleBtn, "field 'onSaleBtn'", TextView.class);
    onSaleBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.offSaleBtn, "field 'offSaleBtn' and method 'clicked'");
    target.offSaleBtn = Utils.castView(view, R.id.offSaleBtn, "field 'offSaleBtn'", TextView.class);
    offSaleBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.operationBtn, "field 'operationBtn' and method 'clicked'");
    target.operationBtn = Utils.castView(view, R.id.operationBtn, "field 'operationBtn'", ImageView.class);
    operationBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    // Click only: the view is kept here for unbind but never written to the activity, whose
    // clicked handler tells it apart by id.
    view = Utils.findRequiredView(source, R.id.flitBtn, "method 'clicked'");
    flitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    // Opens the two chained date pickers through clicked. Like flitBtn, it has no activity field.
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
    view = Utils.findRequiredView(source, R.id.cancelBtn1, "method 'clicked'");
    cancelBtn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmBtn1, "method 'clicked'");
    confirmBtn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    // Bound so that clicks on the filter container go to clicked. The handler's switch has no case
    // for this id, so such a click falls through the switch without acting.
    view = Utils.findRequiredView(source, R.id.filterContainer, "method 'clicked'");
    filterContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
  }

  /**
   * Clearing the target first makes any second call fail fast. The activity's view fields are then
   * nulled so it no longer holds the layout, and each listener is removed so the views no longer
   * hold the activity through their anonymous listeners.
   */
  @Override
  public void unbind() {
    AgentStoreManageActivity target = this.target;
    // A second unbind throws at this point, before touching any field, so all cleanup runs exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.titleName = null;
    target.titleRight = null;
    target.imgRight = null;
    target.input = null;
    target.searchFrame = null;
    target.tab = null;
    target.vp = null;
    target.flitFrame = null;
    target.flitFrame4SpecialStore = null;
    target.levelListView = null;
    target.onBtn = null;
    target.offBtn = null;
    target.startTime = null;
    target.endTime = null;
    target.onSaleBtn = null;
    target.offSaleBtn = null;
    target.bottomFrame = null;
    target.selectAllBtn = null;
    target.operationBtn = null;

    // Listeners are removed before each stored reference is dropped. Afterwards a stray click on a
    // view that still lives can no longer reach a handler.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    imgRightView.setOnClickListener(null);
    imgRightView = null;
    searchFrameView.setOnClickListener(null);
    searchFrameView = null;
    flitFrameView.setOnClickListener(null);
    flitFrameView = null;
    flitFrame4SpecialStoreView.setOnClickListener(null);
    flitFrame4SpecialStoreView = null;
    onBtnView.setOnClickListener(null);
    onBtnView = null;
    offBtnView.setOnClickListener(null);
    offBtnView = null;
    onSaleBtnView.setOnClickListener(null);
    onSaleBtnView = null;
    offSaleBtnView.setOnClickListener(null);
    offSaleBtnView = null;
    selectAllBtnView.setOnClickListener(null);
    selectAllBtnView = null;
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
    cancelBtn1View.setOnClickListener(null);
    cancelBtn1View = null;
    confirmBtn1View.setOnClickListener(null);
    confirmBtn1View = null;
    filterContainerView.setOnClickListener(null);
    filterContainerView = null;
  }
}
