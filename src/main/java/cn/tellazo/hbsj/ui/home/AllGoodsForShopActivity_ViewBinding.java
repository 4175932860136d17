/*
 * Connects the back icon of AllGoodsForShopActivity to its clicked method. It looks up the iv_back
 * view, keeps it, and gives it a debouncing listener that forwards each click. unbind removes that
 * listener and drops both references.
 */
package cn.tellazo.hbsj.ui.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.hbsj.R;

public class AllGoodsForShopActivity_ViewBinding implements Unbinder {
  private AllGoodsForShopActivity target;

  private View clickedView;

  public AllGoodsForShopActivity_ViewBinding(AllGoodsForShopActivity target) {
    // With no root view given, the view is looked up in the window's decor view, so it is searched
    // across the activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  public AllGoodsForShopActivity_ViewBinding(final AllGoodsForShopActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clicked'");
    clickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    clickedView.setOnClickListener(null);
    clickedView = null;
  }
}
