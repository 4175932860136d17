/*
 * Routes clicks on R.id.addFrame to AgentCategoryThirdLevelListActivity.clicked through a
 * DebouncingOnClickListener. It keeps the view so that unbind can detach the listener.
 */
package cn.tellazo.hbsj.ui.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.hbsj.R;

public class AgentCategoryThirdLevelListActivity_ViewBinding implements Unbinder {
  private AgentCategoryThirdLevelListActivity target;

  private View addFrameView;

  public AgentCategoryThirdLevelListActivity_ViewBinding(AgentCategoryThirdLevelListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgentCategoryThirdLevelListActivity_ViewBinding(final AgentCategoryThirdLevelListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no addFrame view.
    view = Utils.findRequiredView(source, R.id.addFrame, "method 'clicked'");
    addFrameView = view;
    // The debouncing listener drops a click that comes right after another, so a quick double tap
    // opens the picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AgentCategoryThirdLevelListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so calling unbind twice throws.
    this.target = null;

    // Removing the listener drops the view's reference to the activity through the click callback.
    addFrameView.setOnClickListener(null);
    addFrameView = null;
  }
}
