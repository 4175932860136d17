/*
 * Binds SecondCategoryActivity's views and click handlers from a root view, and undoes that
 * binding. The constructor looks up four required views by id into the activity's fields. It also
 * attaches debouncing click listeners on the back, first-category and search views, all routed to
 * the activity's single onClick, which switches on the view id. The clicked views are kept here so
 * unbind can detach their listeners; unbind clears everything and may run only once.
 */
package cn.tellazo.hbsj.ui.category;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.hbsj.R;

/**
 * Provides unbinding from a {@link SecondCategoryActivity} (or one of its subclasses) in an
 * {@link Unbinder}.
 *
 * @see SecondCategoryActivity_ViewBinding#unbind()
 */
public class SecondCategoryActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; null means the bindings are already cleared.
   */
  private SecondCategoryActivity target;

  private View ivBackView;

  private View layoutFirstCategoryView;

  private View layoutSearchView;

  @UiThread
  public SecondCategoryActivity_ViewBinding(SecondCategoryActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecondCategoryActivity_ViewBinding(final SecondCategoryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, naming
    // the quoted field in the message.
    target.ivFirstCategoryIcon = Utils.findRequiredViewAsType(source, R.id.iv_first_category_icon, "field 'ivFirstCategoryIcon'", ImageView.class);
    target.tvFirstCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_first_category_name, "field 'tvFirstCategoryName'", TextView.class);
    target.rvData1 = Utils.findRequiredViewAsType(source, R.id.rv_data1, "field 'rvData1'", RecyclerView.class);
    target.rvData2 = Utils.findRequiredViewAsType(source, R.id.rv_data2, "field 'rvData2'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a quick double tap triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_first_category, "method 'onClick'");
    layoutFirstCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_search, "method 'onClick'");
    layoutSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondCategoryActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled, so the activity must not use them after unbind.
    target.ivFirstCategoryIcon = null;
    target.tvFirstCategoryName = null;
    target.rvData1 = null;
    target.rvData2 = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous listener classes.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    layoutFirstCategoryView.setOnClickListener(null);
    layoutFirstCategoryView = null;
    layoutSearchView.setOnClickListener(null);
    layoutSearchView = null;
  }
}
