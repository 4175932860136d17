/*
 * Hosts three search pages (all, goods, shops) in a ViewPager kept in step with a tab bar, and
 * drives them from one search box. Pressing the keyboard's search action calls search, which
 * reloads only the page currently shown. Each non-blank query is also saved to search history, and
 * the recent-search tags on the first page are rebuilt.
 */
package cn.tellazo.hbsj.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.adapter.MyPagerAdapter;
import cn.tellazo.hbsj.biz.SearchManager;
import cn.tellazo.hbsj.data.local.TabEntity;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.ralnoria.common.base.BaseActivity;
import com.ralnoria.common.base.BaseFragment;
import com.ralnoria.common.util.CommonUtils;
import com.ralnoria.common.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.tab)
    CommonTabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;

    /**
     * Order matters: index 0 is SearchAllFragment, 1 SearchGoodsFragment and 2 SearchShopFragment,
     * and search casts by these indexes.
     */
    private List<BaseFragment> mFragments;
    private int mPos;

    /**
     * pos picks the page shown first; initView reads it back as "position", defaulting to 0.
     */
    public static Intent newIntent(Context context, int pos) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("position", pos);
        return intent;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mPos = getIntent().getIntExtra("position", 0);

        // Returns true only for the search action, consuming it; other editor actions are left to
        // default handling.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //点击搜索要执行的动作
                search();
                return true;
            }
            return false;
        });

        initViewPage();
    }

    public void search() {
        // Whitespace-only input does nothing: the keyboard stays open and no page is reloaded or
        // saved to history.
        if(TextUtils.isEmpty(etSearch.getText().toString().trim())){
            return ;
        }

        CommonUtils.hideSoftInput(this, etSearch);
        // Only the visible page is refreshed here; the other pages are not reloaded by this call.
        int curPos = vp.getCurrentItem();
        if(curPos == 0){
            SearchAllFragment searchAllFragment = (SearchAllFragment) mFragments.get(0);
            searchAllFragment.refresh();
        }else if(curPos == 1){
            SearchGoodsFragment searchGoodsFragment = (SearchGoodsFragment) mFragments.get(1);
            searchGoodsFragment.refresh();
        }else if(curPos == 2){
            SearchShopFragment searchShopFragment = (SearchShopFragment) mFragments.get(2);
            searchShopFragment.refresh();
        }

        // History stores the text as typed, without trimming.
        String searchKey = etSearch.getText().toString();
        if(!TextUtils.isEmpty(searchKey)){
            SearchManager.getInstance().saveSearchHistory(SearchActivity.this,searchKey);
            // The recent tags live on the first page, so they are rebuilt whichever page ran the
            // search.
            SearchAllFragment searchAllFragment = (SearchAllFragment) mFragments.get(0);
            searchAllFragment.refreshRecentSearch();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    private void initViewPage() {
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.all));
        titles.add(getString(R.string.goods));
        titles.add(getString(R.string.shop));

        ArrayList<CustomTabEntity> customTabEnties = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            customTabEnties.add(new TabEntity(titles.get(i), 0, 0));
        }
        mFragments = new ArrayList<>();
        mFragments.add(SearchAllFragment.newInstance());
        mFragments.add(SearchGoodsFragment.newInstance());
        mFragments.add(SearchShopFragment.newInstance());
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), mFragments, titles);
        // A limit of 7 is above the page count, so the pager keeps all three pages rather than
        // destroying off-screen ones.
        vp.setOffscreenPageLimit(7);
        vp.setAdapter(adapter);

        tab.setTabData(customTabEnties);
        // Tab taps move the pager, and the page listener below moves the tab, keeping both on the
        // same index.
        tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Set last, after the adapter and listeners are attached, so the page listener can move
        // the tab to the requested start page.
        vp.setCurrentItem(mPos);
    }
}
