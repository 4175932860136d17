/*
 * Search screen for data management. It has a text box above a tab strip and ViewPager of result
 * pages: shops, goods, and a third ad page when the type extra is "agent". Tab and pager selection
 * follow each other through two listeners. A search, from the button or the keyboard, hides the
 * mask view and calls refreshData on the current page with null dates and the typed text.
 * Switching pages refreshes the newly shown page the same way.
 */
package cn.tellazo.hbsj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.adapter.MyPagerAdapter;
import cn.tellazo.hbsj.data.local.TabEntity;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.ralnoria.common.base.BaseActivity;
import com.ralnoria.common.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class DataManageSearchInputActivity extends BaseActivity {


    @BindView(R.id.input)
    EditText input;
    @BindView(R.id.searchBtn)
    TextView searchBtn;
    @BindView(R.id.mask)
    TextView mask;
    @BindView(R.id.tab)
    CommonTabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * Index-aligned with the tab titles built in initViewPage, because onPageSelected and doSearch
     * look pages up by pager position.
     */
    List<BaseFragment> fragments = new ArrayList<>();


    /**
     * Compared against "agent" and "merchant" to choose the tabs and the page arguments.
     */
    private String type;


    public static Intent newIntent(Context context, String type) {
        Intent intent = new Intent(context, DataManageSearchInputActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_data_manage_search_input;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        type = getIntent().getStringExtra("type");

        input.setOnEditorActionListener((v, actionId, event) -> {

            // Accepts only the unspecified and search IME actions, and only when a KeyEvent comes
            // with them. Every path returns false, so the event is never reported as consumed.
            if (actionId != EditorInfo.IME_ACTION_UNSPECIFIED && actionId != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            }

            if (event == null) {
                return false;
            }

            // Empty input never starts a search.
            if (!TextUtils.isEmpty(input.getText().toString())) {
                doSearch();
            }

            return false;
        });

        initViewPage();
    }

    @OnClick({R.id.cleanBtn, R.id.iv_back, R.id.mask, R.id.searchBtn})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.cleanBtn:
                // Only clears the text; result pages keep whatever they last loaded.
                input.setText("");
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.searchBtn:

                if (!TextUtils.isEmpty(input.getText().toString())) {
                    doSearch();
                }
                break;
        }
    }


    private void initViewPage() {
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.shop));
        titles.add(getString(R.string.goods));
        // Titles and fragments are appended under the same "agent" check, so position i names page
        // i.
        if (type.equals("agent")) {
            titles.add(getString(R.string.ad));
        }

        ArrayList<CustomTabEntity> customTabEnties = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            customTabEnties.add(new TabEntity(titles.get(i), 0, 0));
        }

        fragments.add(DataManageFragment.newInstance("merchant", false, type.equals("merchant")));
        fragments.add(DataManageFragment.newInstance("goods", false, type.equals("merchant")));

        if (type.equals("agent")) {
            fragments.add(DataManageADFragment.newInstance(false));
        }

        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), fragments, titles);

        // A limit above the page count keeps every page alive, so results survive tab switches.
        vp.setOffscreenPageLimit(fragments.size() + 1);
        vp.setAdapter(adapter);
        tab.setTabData(customTabEnties);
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

                // Refreshes the page that just became current with the box's text, even when it is
                // empty, and with null dates.
                if (fragments.get(vp.getCurrentItem()) instanceof DataManageFragment) {
                    ((DataManageFragment) fragments.get(vp.getCurrentItem())).refreshData(null, null, input.getText().toString());
                }
                if (fragments.get(vp.getCurrentItem()) instanceof DataManageADFragment) {
                    ((DataManageADFragment) fragments.get(vp.getCurrentItem())).refreshData(null, null, input.getText().toString());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        vp.setCurrentItem(0);
    }

    private void doSearch() {
        // Hides the mask on the first search and sends the query to whichever page is current.
        mask.setVisibility(View.GONE);
        BaseFragment fragment = fragments.get(vp.getCurrentItem());
        if (fragment instanceof DataManageFragment) {
            ((DataManageFragment) fragment).refreshData(null, null, input.getText().toString());
        } else if (fragment instanceof DataManageADFragment) {
            ((DataManageADFragment) fragment).refreshData(null, null, input.getText().toString());
        }
    }
}
