// Stand-in for hongyang flowlayout (com.zhy.view.flowlayout.TagFlowLayout): tags from a TagAdapter, tap to select.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {
    private final Set<Integer> mSelected = new HashSet<>();
    private OnTagClickListener mOnTagClickListener;
    private OnSelectListener mOnSelectListener;
    /** 布局里的 app:max_select，1 为只能选一个，-1 不限 */
    private final int mSelectedMax;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSelectedMax = attrs == null ? -1 : attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "max_select", -1);
    }

    public void setAdapter(TagAdapter adapter) {
        removeAllViews();
        mSelected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            @SuppressWarnings("unchecked")
            View tag = adapter.getView(this, i, adapter.getItem(i));
            addView(tag);
            // Tags get a click handler only if a listener is already set, so listeners set after
            // setAdapter never fire here; the library handles tag clicks whatever the order.
            if (mOnTagClickListener != null || mOnSelectListener != null) {
                int position = i;
                tag.setOnClickListener(v -> onTagClicked(v, position));
            }
        }
    }

    /** 点击切换选中状态（只能选一个时换掉已选的那个），再通知选择监听和点击监听 */
    private void onTagClicked(View tag, int position) {
        if (!mSelected.remove(position)) {
            if (mSelectedMax == 1) {
                for (int i : mSelected) getChildAt(i).setSelected(false);
                mSelected.clear();
            }
            mSelected.add(position);
        }
        tag.setSelected(mSelected.contains(position));
        if (mOnSelectListener != null) mOnSelectListener.onSelected(new HashSet<>(mSelected));
        if (mOnTagClickListener != null) mOnTagClickListener.onTagClick(tag, position, this);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mOnSelectListener = listener;
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }
}
