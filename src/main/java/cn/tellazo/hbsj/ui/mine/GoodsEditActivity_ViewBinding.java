/*
 * Connects GoodsEditActivity's views and click handling to its layout, and releases them again.
 * The constructor looks up each required view by id, stores it on the activity, and routes clicks
 * on back, delete and save to clicked through debouncing listeners. unbind undoes all of this and
 * may be called only once.
 */
package cn.tellazo.hbsj.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.hbsj.R;

public class GoodsEditActivity_ViewBinding implements Unbinder {
  private GoodsEditActivity target;

  private View ivBackView;
  private View deleteBtnView;
  private View saveBtnView;

  public GoodsEditActivity_ViewBinding(GoodsEditActivity target) {
    // Binds against the activity's decor view, so the layout must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsEditActivity_ViewBinding(final GoodsEditActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method, for use in the error raised when the view
    // is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'clicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.inputGoodsIntro = Utils.findRequiredViewAsType(source, R.id.inputGoodsIntro, "field 'inputGoodsIntro'", EditText.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", EditText.class);
    target.quantity = Utils.findRequiredViewAsType(source, R.id.quantity, "field 'quantity'", EditText.class);
    view = Utils.findRequiredView(source, R.id.deleteBtn, "field 'deleteBtn' and method 'clicked'");
    target.deleteBtn = Utils.castView(view, R.id.deleteBtn, "field 'deleteBtn'", TextView.class);
    deleteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    // Save has no field on the activity, so only its view is kept here, so that its listener can
    // be cleared later.
    view = Utils.findRequiredView(source, R.id.saveBtn, "method 'clicked'");
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsEditActivity target = this.target;
    // A second unbind fails at once instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitleName = null;
    target.inputGoodsIntro = null;
    target.rvData = null;
    target.price = null;
    target.quantity = null;
    target.deleteBtn = null;

    // Removing the listeners stops the views from referencing the activity after unbinding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    deleteBtnView.setOnClickListener(null);
    deleteBtnView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
  }
}
