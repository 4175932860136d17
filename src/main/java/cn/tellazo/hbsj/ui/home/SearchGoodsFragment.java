/*
 * Drives the goods tab of the search screen, reading the query from the host SearchActivity's
 * etSearch field, so it must be hosted by that activity. With an empty query it hides the result
 * list and loads two suggestion sets, set "1" into discover tags and set "2" into a hot-search
 * list, keeping only suggestions whose getSeatchType is 2. With text it loads paged product
 * results into the base list. Recent-search tags come from SearchManager, and tapping one writes
 * it back into the host's field and calls the host's search(). Clearing the history posts
 * DelectSearchHistoryEvent, and each subscriber, this fragment included, rebuilds its tags in
 * onDelectSearchHistoryEvent.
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
import cn.tellazo.hbsj.adapter.GoodsAllAdapter;
import cn.tellazo.hbsj.adapter.HotSearchAdapter;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.biz.SearchManager;
import cn.tellazo.hbsj.data.response.ProductResponse;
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchGoodsFragment extends BaseListFragment<ProductResponse> {

    @BindView(R.id.tag_recent_search)
    TagFlowLayout tagRecentSearch;
    @BindView(R.id.layout_recent_search)
    View layoutRecentSearch;
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.tag_discover)
    TagFlowLayout tagDiscover;
    /**
     * Replaced on every refreshRecentSearch; the select listener reads this field at tap time, so
     * it always indexes the list currently shown.
     */
    private TagAdapter<String> mRecentSearchAdapter;
    /**
     * Stays null until the first empty-query load returns, and is replaced on each such load.
     */
    private TagAdapter<SuggestResponse> mDiscoverAdapter;
    private HotSearchAdapter mHotSearchAdapter;

    public static SearchGoodsFragment newInstance() {
        return new SearchGoodsFragment();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_search_all;
    }

    @Override
    protected void initView(View contentView) {
        // This runs before super.initView so the fragment takes part in the event bus, which
        // onDelectSearchHistoryEvent needs in order to receive deletions.
        setNeedOnBus(true);
        initRecentSearchTag();
        initDiscoverTag();
        initRv();
        super.initView(contentView);
        // mAdapter is touched only after super.initView; the empty view shows when a product
        // search returns no records.
        mAdapter.setEmptyView(new EmptyView(getActivity(), R.mipmap.ic_none, R.string.none_search));
    }

    private void initRecentSearchTag() {
        // Every tag click returns true; the actual action happens in the select listener below.
        tagRecentSearch.setOnTagClickListener((view, position, parent) -> true);
        tagRecentSearch.setOnSelectListener(selectPosSet -> {
            // only the first selected tag is used
            for (int pos : selectPosSet) {
                // The stored history text, not the shortened label, is copied into the host field,
                // so the full text is searched again.
                String item = mRecentSearchAdapter.getItem(pos);
                SearchActivity searchActivity = (SearchActivity) getActivity();
                searchActivity.etSearch.setText(item);
                searchActivity.search();
                break;
            }
        });
        refreshRecentSearch();
    }

    private void initDiscoverTag() {
        tagDiscover.setOnTagClickListener((view, position, parent) -> true);
        tagDiscover.setOnSelectListener(selectPosSet -> {
            // only the first selected tag is used
            for (int pos : selectPosSet) {
                SuggestResponse item = mDiscoverAdapter.getItem(pos);
                // Link type 1 opens goods detail by product id, 2 opens shop detail by store id,
                // and any other type does nothing.
                if (item.getLinkType() == 1) {
                    startActivity(GoodsDetailActivity.newIntent(getActivity(), item.getProductId()));
                } else if (item.getLinkType() == 2) {
                    startActivity(ShopDetailActivity.newIntent(getActivity(), item.getStoreId()));
                }
                break;
            }
        });
    }


    private void initRv() {
        // A grid manager with one column, so hot suggestions render as a single vertical list.
        LinearLayoutManager manager = new MyGridLayoutManager(getActivity(), 1);
        rvData.setLayoutManager(manager);
        mHotSearchAdapter = new HotSearchAdapter(null);
        rvData.setAdapter(mHotSearchAdapter);
        mHotSearchAdapter.setOnItemClickListener((adapter, view, position) -> {
            SuggestResponse item = (SuggestResponse) adapter.getData().get(position);

            // Routes by link type exactly as the discover tags do.
            if (item.getLinkType() == 1) {
                startActivity(GoodsDetailActivity.newIntent(getActivity(), item.getProductId()));
            } else if (item.getLinkType() == 2) {
                startActivity(ShopDetailActivity.newIntent(getActivity(), item.getStoreId()));
            }
        });
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new GoodsAllAdapter(null);
    }

    @Override
    public void itemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

    }

    @Override
    public void itemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        ProductResponse item = (ProductResponse) baseQuickAdapter.getData().get(i);
        // A product row opens goods detail by the product's own id.
        startActivity(GoodsDetailActivity.newIntent(getActivity(), item.getId()));
    }

    @Override
    public void getData() {
        SearchActivity searchActivity = (SearchActivity) getActivity();
        String search = searchActivity.etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(search)) {
            // With no query the result list is hidden so the discover and hot sections are what
            // the user sees.
            swipeLayout.setVisibility(View.GONE);
            // The running dialog is dismissed only in the first request's callback; the hot-search
            // request never touches it.
            showRunningDialog();
            startTask(CommonBiz.getInstance().searchSuggests(1, 8, "1"), dataResponse -> {
                dismissRunningDialog();
                List<SuggestResponse> suggestResponses = dataResponse.data.getRecords();
                List<SuggestResponse> data = new ArrayList<>();
                for (SuggestResponse item : suggestResponses) {
                    // Only type 2 suggestions belong to the goods tab; the shop tab filters the
                    // same sets with type 3.
                    if (item.getSeatchType() == 2) {
                        data.add(item);
                    }
                }
                // A new adapter is built on each load; each tag shows the Cn, Tc or En key chosen
                // by CommonUtils.getLanguageContent.
                mDiscoverAdapter = new TagAdapter<SuggestResponse>(data) {
                    @Override
                    public View getView(FlowLayout parent, int position, SuggestResponse s) {
                        TextView tv = (TextView) LayoutInflater.from(getActivity())
                                .inflate(R.layout.item_tag, tagDiscover, false);
                        tv.setText(CommonUtils.getLanguageContent(getActivity(), s.getSearchKeyCn(), s.getSearchKeyTc(), s.getSearchKeyEn()));
                        return tv;
                    }
                };
                tagDiscover.setAdapter(mDiscoverAdapter);
            });
            startTask(CommonBiz.getInstance().searchSuggests(1, 8, "2"), dataResponse -> {
                List<SuggestResponse> records = dataResponse.data.getRecords();
                List<SuggestResponse> data = new ArrayList<>();
                for (SuggestResponse item : records) {
                    if (item.getSeatchType() == 2) {
                        data.add(item);
                    }
                }
                // setNewData replaces the hot list instead of appending, so repeated empty-query
                // loads do not pile up entries.
                mHotSearchAdapter.setNewData(data);
            });

        } else {
            swipeLayout.setVisibility(View.VISIBLE);
            // The current mPageIndex and the text are sent with all other filters null; doSuc
            // receives the records plus the server's total page count for paging.
            startTask(CommonBiz.getInstance().products(getActivity(),
                    mPageIndex, search, null, null, null,
                    null, null, null, null, null), dataResponse ->
                    doSuc(dataResponse.data.getRecords(), dataResponse.data.getPages()));
        }
    }

    /**
     * Called once during setup and again on each deletion event; the stored history is read twice,
     * once for the tags and once for the section's visibility.
     */
    public void refreshRecentSearch() {
        mRecentSearchAdapter = new TagAdapter<String>(SearchManager.getInstance().getSearchHistory(getActivity())) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(getActivity())
                        .inflate(R.layout.item_tag, tagRecentSearch, false);
                // Labels longer than 10 characters are cut: a 14-character entry shows its first
                // 10 characters followed by "...".
                if (s.length() <= 10) {
                    tv.setText(s);
                } else {
                    tv.setText(s.substring(0, 10) + "...");
                }
                return tv;
            }
        };
        tagRecentSearch.setAdapter(mRecentSearchAdapter);
        // The whole recent-search section is hidden when the history is empty and shown otherwise.
        layoutRecentSearch.setVisibility(CommonUtils.isEmpty(SearchManager.getInstance().getSearchHistory(getActivity())) ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.iv_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_del:
                // The dialog cannot be dismissed by an outside touch or by back, so only the two
                // buttons close it; only confirm clears the history.
                new MyAlertDialog(getActivity()).builder()
                        .setTitle(getString(R.string.warm_tip))
                        .setMsg(getString(R.string.confirm_del_search_history))
                        .setCanceledOnTouchOutside(false)
                        .setCancelable(false)
                        .setPositiveButton(getString(R.string.confirm), v -> {
                            SearchManager.getInstance().cleanSearchHistory(getActivity());
                            // The event, not a direct refresh, updates the tags, so each
                            // subscribed fragment, this one included, rebuilds its recent-search
                            // section.
                            EventBus.getDefault().post(new DelectSearchHistoryEvent());
                        })
                        .setNegativeButton(getString(R.string.cancel), null)
                        .show();
                break;
            default:
                break;
        }
    }

    /**
     * Delivered on the main thread because refreshRecentSearch rebuilds views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelectSearchHistoryEvent(DelectSearchHistoryEvent event) {
        refreshRecentSearch();
    }
}
