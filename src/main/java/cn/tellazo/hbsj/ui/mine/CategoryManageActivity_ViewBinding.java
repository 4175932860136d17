/*
 * Binds the activity's create button to its clicked method through a debouncing listener. When no
 * source view is given, it looks for the button in the window's decor view. unbind drops the
 * listener and both references; a second call throws IllegalStateException because target is
 * already null.
 */
package cn.tellazo.hbsj.ui.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.hbsj.R;

public class CategoryManageActivity_ViewBinding implements Unbinder
{
    private CategoryManageActivity target;

    private View createBtnView;

    public CategoryManageActivity_ViewBinding(CategoryManageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CategoryManageActivity_ViewBinding(final CategoryManageActivity target, View source) {
        this.target = target;

        View view;
        // If the layout has no createBtn, this throws with the quoted description.
        view = Utils.findRequiredView(source, R.id.createBtn, "method 'clicked'");
        createBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        createBtnView.setOnClickListener(null);
        createBtnView = null;
    }
}
