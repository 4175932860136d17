/*
 * Drives the shop tab of the search screen, reading the query from the host SearchActivity's
 * etSearch field, so it must be hosted by that activity. With an empty query it hides the result
 * list and loads suggestion set "1" into discover tags and set "2" into a hot-search list, keeping
 * only suggestions whose getSeatchType is 3. With text it loads paged store results into the base
 * list, and a row opens only through its child clicks. Recent-search tags and their deletion
 * follow the same SearchManager and DelectSearchHistoryEvent flow as the goods tab, so a deletion
 * in either tab rebuilds both.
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
import cn.tellazo.hbsj.adapter.ShopAdapter;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.biz.SearchManager;
import cn.tellazo.hbsj.data.response.StoreResponse2;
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

public class SearchShopFragment extends BaseListFragment<StoreResponse2> {
    @BindView(R.id.tag_recent_search)
    TagFlowLayout tagRecentSearch;
    @BindView(R.id.layout_recent_search)
    View layoutRecentSearch;
    /**
     * Swapped on each refreshRecentSearch; the tag select listener reads it when tapped, so
     * positions match the labels on screen.
     */
    private TagAdapter<String> mRecentSearchAdapter;
    /**
     * Null until the first empty-query response arrives, then rebuilt on each such response.
     */
    private TagAdapter<SuggestResponse> mDiscoverAdapter;
    private HotSearchAdapter mHotSearchAdapter;
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.tag_discover)
    TagFlowLayout tagDiscover;

    public static SearchShopFragment newInstance() {
        SearchShopFragment fragment = new SearchShopFragment();
        return fragment;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_search_all;
    }

    @Override
    protected void initView(View contentView) {
        // Set before super.initView so the fragment joins the event bus that delivers history
        // deletions to onDelectSearchHistoryEvent.
        setNeedOnBus(true);
        initRecentSearchTag();
        initDiscoverTag();
        initRv();
        super.initView(contentView);
        // mAdapter is used only after super.initView; the empty view appears when a store search
        // yields nothing.
        mAdapter.setEmptyView(new EmptyView(getActivity(), R.mipmap.ic_none, R.string.none_search));
    }

    private void initRecentSearchTag() {
        // Tag clicks always return true; selection, handled below, does the work.
        tagRecentSearch.setOnTagClickListener((view, position, parent) -> true);
        tagRecentSearch.setOnSelectListener(selectPosSet -> {
            // only the first selected tag is used
            for (int pos : selectPosSet) {
                // The full stored text goes back into the host field before the host's search()
                // runs, even when the label was shortened.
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
                // Type 1 links open goods detail by product id, type 2 open shop detail by store
                // id, and other types are ignored.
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
        // One column in a grid manager gives a plain vertical hot-search list.
        LinearLayoutManager manager = new MyGridLayoutManager(getActivity(), 1);
        rvData.setLayoutManager(manager);
        mHotSearchAdapter = new HotSearchAdapter(null);
        rvData.setAdapter(mHotSearchAdapter);
        mHotSearchAdapter.setOnItemClickListener((adapter, view, position) -> {
            SuggestResponse item = (SuggestResponse) adapter.getData().get(position);

            // Same link-type routing as the discover tags.
            if (item.getLinkType() == 1) {
                startActivity(GoodsDetailActivity.newIntent(getActivity(), item.getProductId()));
            } else if (item.getLinkType() == 2) {
                startActivity(ShopDetailActivity.newIntent(getActivity(), item.getStoreId()));
            }
        });
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new ShopAdapter(null);
    }

    @Override
    public void itemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        StoreResponse2 item = (StoreResponse2) baseQuickAdapter.getData().get(i);
        // A tap on the row view or on the enter-shop button opens shop detail by the store id;
        // itemClick stays empty, so other taps do nothing.
        switch (view.getId()) {
            case R.id.item:
            case R.id.tv_into_shop:
                startActivity(ShopDetailActivity.newIntent(getActivity(), item.getId()));
                break;
            default:
                break;
        }
    }

    @Override
    public void itemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

    }

    @Override
    public void getData() {
        SearchActivity searchActivity = (SearchActivity) getActivity();
        String search = searchActivity.etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(search)) {
            // An empty query hides the results so the discover tags and hot list are visible
            // instead.
            swipeLayout.setVisibility(View.GONE);
            // Only the first request's callback dismisses the running dialog; the second never
            // shows or hides it.
            showRunningDialog();
            startTask(CommonBiz.getInstance().searchSuggests(1, 8, "1"), dataResponse -> {
                dismissRunningDialog();
                List<SuggestResponse> suggestResponses = dataResponse.data.getRecords();
                List<SuggestResponse> data = new ArrayList<>();
                for (SuggestResponse item : suggestResponses) {
                    // Type 3 marks shop suggestions; the goods tab keeps type 2 from the same
                    // sets.
                    if (item.getSeatchType() == 3) {
                        data.add(item);
                    }
                }
                // Rebuilt on each load, and each tag's text is picked from the Cn, Tc and En keys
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
                    if (item.getSeatchType() == 3) {
                        data.add(item);
                    }
                }
                // setNewData swaps the whole hot list, so reloading replaces the old suggestions.
                mHotSearchAdapter.setNewData(data);
            });

        } else {
            swipeLayout.setVisibility(View.VISIBLE);
            // Sends mPageIndex and the query text with the remaining filters null; doSuc gets the
            // records and total pages so further pages can load.
            startTask(CommonBiz.getInstance().stores(getActivity(),
                    mPageIndex, search, null, null, null), dataResponse ->
                    doSuc(dataResponse.data.getRecords(), dataResponse.data.getPages()));
        }
    }

    @OnClick({R.id.iv_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_del:
                // Neither an outside touch nor back closes the dialog; the history is cleared only
                // through the confirm button.
                new MyAlertDialog(getActivity()).builder()
                        .setTitle(getString(R.string.warm_tip))
                        .setMsg(getString(R.string.confirm_del_search_history))
                        .setCanceledOnTouchOutside(false)
                        .setCancelable(false)
                        .setPositiveButton(getString(R.string.confirm), v -> {
                            SearchManager.getInstance().cleanSearchHistory(getActivity());
                            // Deletion is announced by event so both search tabs, and any other
                            // subscriber, rebuild their recent-search tags.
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
     * Runs at setup and after each deletion event, reading the stored history once for the tags
     * and again to decide the section's visibility.
     */
    public void refreshRecentSearch() {
        mRecentSearchAdapter = new TagAdapter<String>(SearchManager.getInstance().getSearchHistory(getActivity())) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(getActivity())
                        .inflate(R.layout.item_tag, tagRecentSearch, false);
                // Entries over 10 characters are shortened: a 14-character entry shows its first
                // 10 characters plus "...", while the adapter keeps the full text.
                if (s.length() <= 10) {
                    tv.setText(s);
                } else {
                    tv.setText(s.substring(0, 10) + "...");
                }
                return tv;
            }
        };
        tagRecentSearch.setAdapter(mRecentSearchAdapter);
        // The recent-search section is hidden when the history is empty and shown otherwise.
        layoutRecentSearch.setVisibility(CommonUtils.isEmpty(SearchManager.getInstance().getSearchHistory(getActivity())) ? View.GONE : View.VISIBLE);
    }

    /**
     * Main-thread delivery is required because the handler rebuilds tag views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelectSearchHistoryEvent(DelectSearchHistoryEvent event) {
        refreshRecentSearch();
    }
}
