/*
 * Connects the activity's tip field to the R.id.tip view and clears it again on unbind. The
 * one-argument constructor searches the window's decor view, and unbind may run only once.
 */
package cn.tellazo.hbsj.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tellazo.hbsj.R;

public class ApplyBusinessSelectCategoryListActivity_ViewBinding implements Unbinder {
  private ApplyBusinessSelectCategoryListActivity target;

  public ApplyBusinessSelectCategoryListActivity_ViewBinding(
      ApplyBusinessSelectCategoryListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplyBusinessSelectCategoryListActivity_ViewBinding(
      ApplyBusinessSelectCategoryListActivity target, View source) {
    this.target = target;

    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
  }

  @Override
  public void unbind() {
    ApplyBusinessSelectCategoryListActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws IllegalStateException and
    // does not clear the field twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tip = null;
  }
}
