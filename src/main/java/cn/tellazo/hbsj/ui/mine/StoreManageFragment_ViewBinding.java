/*
 * Connects the fragment's createStoreBtn field to its layout view and sends that view's clicks to
 * clicked() through a debouncing listener; unbind drops both links.
 */
package cn.tellazo.hbsj.ui.mine;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.hbsj.R;

public class StoreManageFragment_ViewBinding implements Unbinder {
  private StoreManageFragment target;

  private View createStoreBtnView;

  public StoreManageFragment_ViewBinding(final StoreManageFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.createStoreBtn, "field 'createStoreBtn' and method 'clicked'");
    target.createStoreBtn = Utils.castView(view, R.id.createStoreBtn, "field 'createStoreBtn'", LinearLayout.class);
    createStoreBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StoreManageFragment target = this.target;
    // A second unbind call throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.createStoreBtn = null;

    // Removing the listener stops the view from keeping a reference to the fragment after unbind.
    createStoreBtnView.setOnClickListener(null);
    createStoreBtnView = null;
  }
}
