/*
 * Serves as the "all" page of the search screen, switching on the text in the host
 * SearchActivity's search box. With an empty box it hides the result list and shows recent-search
 * tags from SearchManager, plus a discover tag cloud and a hot list, both loaded from
 * searchSuggests. With text it pages through combined product and store results. Tapping a recent
 * tag copies it into the search box and reruns the search, while suggestion tags and hot entries
 * open a goods or shop screen by link type. Clearing history posts a DelectSearchHistoryEvent,
 * which this fragment receives on the main thread to rebuild its tags.
 */
package cn.tellazo.hbsj.ui.home;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.adapter.HotSearchAdapter;
import cn.tellazo.hbsj.adapter.ProductsStoresAdapter;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.biz.SearchManager;
import cn.tellazo.hbsj.data.response.ProductStoreResponse;
import cn.tellazo.hbsj.data.response.SuggestResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoria.common.base.BaseListFragment;
import com.ralnoria.common.data.event.DelectSearchHistoryEvent;
import com.ralnoria.common.util.CommonUtils;
import com.ralnoria.common.widget.EmptyView;
import com.ralnoria.common.widget.MyAlertDialog;
import com.ralnoria.common.widget.MyGridLayoutManager;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchAllFragment extends BaseListFragment<ProductStoreResponse> {
    @BindView(R.id.layout_recent_search)
    View layoutRecentSearch;
    @BindView(R.id.tag_recent_search)
    TagFlowLayout tagRecentSearch;
    @BindView(R.id.tag_discover)
    TagFlowLayout tagDiscover;

    /**
     * Replaced on each refreshRecentSearch; the select listener reads from whichever instance is
     * current.
     */
    private TagAdapter<String> mRecentSearchAdapter;
    /**
     * Null until the first empty-query load returns.
     */
    private TagAdapter<SuggestResponse> mDiscoverAdapter;
    private HotSearchAdapter mHotSearchAdapter;
    @BindView(R.id.rv_data)
    RecyclerView rvData;

    public static SearchAllFragment newInstance() {
        SearchAllFragment fragment = new SearchAllFragment();
        return fragment;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_search_all;
    }

    @Override
    protected void initView(View contentView) {
        // Registers this fragment for event-bus delivery so onDelectSearchHistoryEvent receives
        // posts.
        setNeedOnBus(true);
        initRecentSearchTag();
        initDiscoverTag();
        initRv();
        super.initView(contentView);

        // Empty result pages show the no-results placeholder.
        mAdapter.setEmptyView(new EmptyView(getActivity(), R.mipmap.ic_none, R.string.none_search));
    }

    private void initRecentSearchTag() {
        tagRecentSearch.setOnTagClickListener((view, position, parent) -> true);
        tagRecentSearch.setOnSelectListener(selectPosSet -> {
            Iterator iterator = selectPosSet.iterator();
            // The layout selects one tag at a time (max_select 1), so the set holds the tapped tag.
            // Its text goes into the search box and the search is run as typed.
            if(iterator.hasNext()){
                // Selected positions arrive as boxed objects, hence the cast to int before the
                // lookup.
                String name = mRecentSearchAdapter.getItem((int) iterator.next());
                SearchActivity searchActivity = (SearchActivity) getActivity();
                searchActivity.etSearch.setText(name);
                searchActivity.search();
            }
        });
        // Fills the tags from stored history as soon as the listeners are in place.
        refreshRecentSearch();
    }

    private void initDiscoverTag() {
        tagDiscover.setOnTagClickListener((view, position, parent) -> true);
        tagDiscover.setOnSelectListener(selectPosSet -> {
            Iterator iterator = selectPosSet.iterator();
            if (iterator.hasNext()) {
                SuggestResponse suggestResponse = mDiscoverAdapter.getItem((int) iterator.next());
                // Link type 1 opens a product by productId and 2 a store by storeId; any other
                // type does nothing.
                if (suggestResponse.getLinkType() == 1) {
                    startActivity(GoodsDetailActivity.newIntent(getActivity(), suggestResponse.getProductId()));
                } else if (suggestResponse.getLinkType() == 2) {
                    startActivity(ShopDetailActivity.newIntent(getActivity(), suggestResponse.getStoreId()));
                }
            }
        });
    }

    private void initRv() {
        // A one-column grid, so the hot list shows as a single vertical column.
        LinearLayoutManager manager = new MyGridLayoutManager(getActivity(), 1);
        rvData.setLayoutManager(manager);
        mHotSearchAdapter = new HotSearchAdapter(null);
        rvData.setAdapter(mHotSearchAdapter);
        // Uses the same link-type routing as the discover tags.
        mHotSearchAdapter.setOnItemClickListener((adapter, view, position) -> {
            SuggestResponse suggestResponse = (SuggestResponse) adapter.getData().get(position);
            if (suggestResponse.getLinkType() == 1) {
                startActivity(GoodsDetailActivity.newIntent(getActivity(), suggestResponse.getProductId()));
            } else if (suggestResponse.getLinkType() == 2) {
                startActivity(ShopDetailActivity.newIntent(getActivity(), suggestResponse.getStoreId()));
            }
        });

    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new ProductsStoresAdapter(null);
    }

    @Override
    public void itemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Both the row and its enter-shop button open the store screen with the row's id.
        ProductStoreResponse productStoreResponse = (ProductStoreResponse) baseQuickAdapter.getData().get(position);
        switch (view.getId()){
            case R.id.item:
            case R.id.tv_into_shop:
                startActivity(ShopDetailActivity.newIntent(getActivity(),productStoreResponse.getId()));
                break;
        }
    }

    @Override
    public void itemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        ProductStoreResponse productStoreResponse = (ProductStoreResponse) baseQuickAdapter.getData().get(position);
        // Only rows with result type 2 open goods detail by id; other rows react only through
        // their child views.
        if(productStoreResponse.getResultType() == 2){
            startActivity(GoodsDetailActivity.newIntent(getActivity(),productStoreResponse.getId()));
        }
    }

    @Override
    public void getData() {
        SearchActivity searchActivity = (SearchActivity) getActivity();
        // The text is trimmed, so a query of spaces counts as empty and shows the suggestion view.
        String search = searchActivity.etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(search)) {
            swipeLayout.setVisibility(View.GONE);
            showRunningDialog();
            // Two suggestion requests, each for page 1 with 8 entries: type "1" feeds the discover
            // tags and type "2" the hot list.
            startTask(CommonBiz.getInstance().searchSuggests(1, 8, "1"), dataResponse -> {
                dismissRunningDialog();
                List<SuggestResponse> records = dataResponse.data.getRecords();
                // A new TagAdapter is built from each response, replacing any earlier one.
                mDiscoverAdapter = new TagAdapter<SuggestResponse>(records) {
                    @Override
                    public View getView(FlowLayout parent, int position, SuggestResponse suggestResponse) {
                        TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_tag, tagDiscover, false);
                        tv.setText(CommonUtils.getLanguageContent(
                                getActivity(),
                                suggestResponse.getSearchKeyCn(),
                                suggestResponse.getSearchKeyTc(),
                                suggestResponse.getSearchKeyEn()));
                        return tv;
                    }
                };
                tagDiscover.setAdapter(mDiscoverAdapter);
            });
            // This request shows no dialog; its records replace the hot list's data.
            startTask(CommonBiz.getInstance().searchSuggests(1, 8, "2"), dataResponse -> mHotSearchAdapter.setNewData(dataResponse.data.getRecords()));

        } else {
            swipeLayout.setVisibility(View.VISIBLE);
            // The trimmed query and mPageIndex drive paging; doSuc receives the records and total
            // pages.
            startTask(CommonBiz.getInstance().productsStores(getActivity(), mPageIndex, search, null), dataResponse -> {
                doSuc(dataResponse.data.getRecords(), dataResponse.data.getPages());
            });
        }
    }

    @OnClick({R.id.iv_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_del:
                new MyAlertDialog(getActivity()).builder()
                        .setTitle(getString(R.string.warm_tip))
                        .setMsg(getString(R.string.confirm_del_search_history))
                        .setCanceledOnTouchOutside(false)
                        .setCancelable(false)
                        .setPositiveButton(getString(R.string.confirm), v -> {
                            // Clearing storage alone does not change the view; the posted event
                            // makes each subscriber, this fragment included, rebuild its tags.
                            SearchManager.getInstance().cleanSearchHistory(getActivity());
                            EventBus.getDefault().post(new DelectSearchHistoryEvent());
                        })
                        .setNegativeButton(getString(R.string.cancel), null).show();
                break;
        }
    }


    /**
     * Public so SearchActivity can call it after saving a query.
     */
    public void refreshRecentSearch() {
        mRecentSearchAdapter = new TagAdapter<String>(SearchManager.getInstance().getSearchHistory(getActivity())) {
            @Override
            public View getView(FlowLayout parent, int position, String name) {
                TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_tag, tagRecentSearch, false);

                // Names over 10 characters are cut: a 12-character name shows its first 10
                // characters plus "...", while the adapter keeps the full text for the select
                // listener.
                if (name.length() <= 10) {
                    tv.setText(name);
                }else{
                    tv.setText(name.substring(0, 10) + "...");
                }
                return tv;
            }
        };
        tagRecentSearch.setAdapter(mRecentSearchAdapter);
        // History is read a second time to set visibility; an empty list hides the whole
        // recent-search block.
        layoutRecentSearch.setVisibility(CommonUtils.isEmpty(SearchManager.getInstance().getSearchHistory(getActivity()))?View.GONE:View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelectSearchHistoryEvent(DelectSearchHistoryEvent event) {
        refreshRecentSearch();
    }
}
