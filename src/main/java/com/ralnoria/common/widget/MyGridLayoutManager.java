/*
 * A GridLayoutManager whose canScrollVertically always returns false, so a RecyclerView using it
 * does not scroll vertically on its own.
 */
package com.ralnoria.common.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 不可滚动的 GridLayoutManager（用于嵌套列表）
 */
public class MyGridLayoutManager extends GridLayoutManager {

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
