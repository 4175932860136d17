/*
 * Wires the activity's add button to its `clicked` method through a debouncing click listener, and
 * detaches it again in `unbind`.
 */
package cn.tellazo.hbsj.ui.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.hbsj.R;

public class AgentMerchantList4CategoryActivity_ViewBinding implements Unbinder {
  private AgentMerchantList4CategoryActivity target;

  private View addBtnView;

  public AgentMerchantList4CategoryActivity_ViewBinding(AgentMerchantList4CategoryActivity target) {
    // With no explicit root, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AgentMerchantList4CategoryActivity_ViewBinding(final AgentMerchantList4CategoryActivity target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if the layout lacks the add button; the text names the method being
    // bound.
    view = Utils.findRequiredView(source, R.id.addBtn, "method 'clicked'");
    addBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second `unbind` call throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    addBtnView.setOnClickListener(null);
    addBtnView = null;
  }
}
