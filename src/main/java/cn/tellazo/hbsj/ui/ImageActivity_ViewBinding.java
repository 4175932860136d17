/*
 * Wires ImageActivity's back button to its onClick through a debouncing listener, which ignores
 * rapid repeat taps. It keeps the button view so unbind can remove the listener and drop both
 * references.
 */
package cn.tellazo.hbsj.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.hbsj.R;

public class ImageActivity_ViewBinding implements Unbinder {
  private ImageActivity target;

  private View ivBackView;

  public ImageActivity_ViewBinding(ImageActivity target) {
    // Looks up views under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ImageActivity_ViewBinding(final ImageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ImageActivity target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
