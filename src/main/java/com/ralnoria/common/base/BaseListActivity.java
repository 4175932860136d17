/*
 * Wires a RecyclerView list with pull to refresh and load more to a subclass that supplies the
 * adapter and getData. mPageIndex is the shared cursor: refresh resets it to 1, load more
 * increments it, and getData runs after each change. doSuc replaces or appends rows and tells the
 * adapter whether more pages exist, and defOnError rolls the page back after a failed load more.
 */
package com.ralnoria.common.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoria.common.R;
import com.ralnoria.common.widget.EmptyView;

import java.util.List;

/**
 * Paged list activity: title bar, pull to refresh and load more around rvList.
 * A custom layout needs swipeLayout and rvList; iv_back and tv_title are optional.
 */
public abstract class BaseListActivity<T> extends BaseActivity {

    protected BaseQuickAdapter<T, BaseViewHolder> mAdapter;
    protected RecyclerView rvList;
    protected SwipeRefreshLayout swipeLayout;
    /**
     * 1-based number of the page most recently requested.
     */
    protected int mPageIndex = 1;

    public abstract String getNewTitle();

    public abstract BaseQuickAdapter getAdapter();

    public abstract void itemClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void itemChildClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void getData();

    @Override
    protected int getLayoutResID() {
        return R.layout.common_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ImageView ivBack = findViewById(R.id.iv_back);
        // A back button that already has a listener keeps it; otherwise it closes the screen.
        if (ivBack != null && !ivBack.hasOnClickListeners()) {
            ivBack.setOnClickListener(v -> finish());
        }
        TextView tvTitle = findViewById(R.id.tv_title);
        if (tvTitle != null) {
            tvTitle.setText(getNewTitle());
            // The title's parent is painted as the title bar, and title and back icon turn white
            // to stay readable on the primary colour.
            if (isToolBarColorPrimary()) {
                ((View) tvTitle.getParent()).setBackgroundResource(R.color.colorPrimary);
                tvTitle.setTextColor(Color.WHITE);
                if (ivBack != null) {
                    ivBack.setColorFilter(Color.WHITE);
                }
            }
        }
        rvList = findViewById(R.id.rvList);
        swipeLayout = findViewById(R.id.swipeLayout);
        // rvList and swipeLayout are required; a layout without them fails here with a
        // NullPointerException.
        rvList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = getAdapter();
        mAdapter.setOnItemClickListener(this::itemClick);
        mAdapter.setOnItemChildClickListener(this::itemChildClick);
        mAdapter.setEmptyView(new EmptyView(this, 0, R.string.common_no_data));
        if (isPage()) {
            // Registered only when paging. Load more advances the page before fetching: with page
            // 2 shown, reaching the end asks for page 3.
            mAdapter.setOnLoadMoreListener(() -> {
                mPageIndex++;
                getData();
            }, rvList);
        }
        rvList.setAdapter(mAdapter);
        swipeLayout.setOnRefreshListener(this::refresh);
        // The first load runs with mPageIndex still 1, so doSuc treats it as a replacement.
        if (isFirstLoad()) {
            getData();
        }
    }

    protected boolean isPage() {
        return true;
    }

    protected boolean isFirstLoad() {
        return true;
    }

    public void refresh() {
        mPageIndex = 1;
        getData();
    }

    /**
     * 第一页替换数据，之后追加；到最后一页（或不分页）时结束加载更多
     */
    public void doSuc(List<T> records, int pages) {
        swipeLayout.setRefreshing(false);
        // Page 1 covers both the first load and a refresh, so the list is replaced rather than
        // appended to; later pages skip a null records.
        if (mPageIndex == 1) {
            mAdapter.setNewData(records);
        } else if (records != null) {
            mAdapter.addData(records);
        }
        // With pages 3, page 3 ends loading and page 2 completes it so page 3 can still load; an
        // empty result with pages 0 ends at page 1. Without paging, loadMoreEnd(true) hides the
        // end footer.
        if (!isPage() || mPageIndex >= pages) {
            mAdapter.loadMoreEnd(!isPage());
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    protected void defOnError(Throwable throwable) {
        super.defOnError(throwable);
        swipeLayout.setRefreshing(false);
        // Only a failed load more rolls back: a failed fetch of page 3 returns mPageIndex to 2, so
        // the next load more asks for page 3 again. A failed refresh keeps the rows already shown.
        if (mPageIndex > 1 && mAdapter.isLoading()) {
            mPageIndex--;
            mAdapter.loadMoreFail();
        }
    }
}
