/*
 * The fragment form of the paged list, with the same mPageIndex cursor, refresh and load-more
 * flow, and doSuc and defOnError handling as BaseListActivity, but without a title bar. Here the
 * layout manager is a hook and long clicks are forwarded to the subclass.
 */
package com.ralnoria.common.base;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoria.common.R;
import com.ralnoria.common.widget.EmptyView;

import java.util.List;

/**
 * Paged list fragment: pull to refresh and load more around rvList (a custom layout needs swipeLayout and rvList).
 */
public abstract class BaseListFragment<T> extends BaseFragment {

    protected BaseQuickAdapter<T, BaseViewHolder> mAdapter;
    protected RecyclerView rvList;
    protected SwipeRefreshLayout swipeLayout;
    protected int mPageIndex = 1;

    public abstract BaseQuickAdapter getAdapter();

    public abstract void itemClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void itemChildClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void getData();

    /**
     * Returns false by default, so a long press is not consumed.
     */
    public boolean itemLongClick(BaseQuickAdapter adapter, View view, int position) {
        return false;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.common_list_content;
    }

    @Override
    protected void initView(View view) {
        // initView runs again whenever the view is rebuilt on the same fragment object, so without
        // this reset the first load would reuse an old page number.
        mPageIndex = 1;
        rvList = view.findViewById(R.id.rvList);
        swipeLayout = view.findViewById(R.id.swipeLayout);
        // Override to change the layout, for example to a grid; rvList is already found when this
        // runs.
        setLayoutManager();
        mAdapter = getAdapter();
        mAdapter.setOnItemClickListener(this::itemClick);
        mAdapter.setOnItemChildClickListener(this::itemChildClick);
        mAdapter.setOnItemLongClickListener(this::itemLongClick);
        mAdapter.setEmptyView(new EmptyView(getActivity(), 0, R.string.common_no_data));
        if (isPage()) {
            // Same order as the activity: the page advances first, so getData sees the page it
            // must fetch.
            mAdapter.setOnLoadMoreListener(() -> {
                mPageIndex++;
                getData();
            }, rvList);
        }
        rvList.setAdapter(mAdapter);
        swipeLayout.setOnRefreshListener(this::refresh);
        if (isFirstLoad()) {
            getData();
        }
    }

    protected void setLayoutManager() {
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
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
        if (mPageIndex == 1) {
            mAdapter.setNewData(records);
        } else if (records != null) {
            mAdapter.addData(records);
        }
        // With pages 3, page 3 ends loading and page 2 completes it so page 3 can still load;
        // without paging the end footer is hidden.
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
        // isPage is checked too, so a list that does not page never changes its index here.
        if (isPage() && mPageIndex > 1 && mAdapter.isLoading()) {
            mPageIndex--;
            mAdapter.loadMoreFail();
        }
    }
}
