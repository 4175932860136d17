/*
 * Connects AgentCategoryListActivity's tip field to the R.id.tip TextView found under the
 * activity's decor view, and clears that field again on unbind.
 */
package cn.tellazo.hbsj.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tellazo.hbsj.R;

public class AgentCategoryListActivity_ViewBinding implements Unbinder {
  private AgentCategoryListActivity target;

  public AgentCategoryListActivity_ViewBinding(AgentCategoryListActivity target) {
    // Uses the window's decor view as the root for the view lookup.
    this(target, target.getWindow().getDecorView());
  }

  public AgentCategoryListActivity_ViewBinding(AgentCategoryListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if R.id.tip is missing or is not a TextView.
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
  }

  @Override
  public void unbind() {
    AgentCategoryListActivity target = this.target;
    // target is cleared below, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tip = null;
  }
}
