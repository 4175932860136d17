/*
 * Hosts a tabbed pager of data-management lists whose tabs depend on the "type" extra. Shop and
 * goods tabs are always present; "agent" adds an ad tab. The fragments and titles lists are filled
 * in the same order, so a tab position is also a page index. Tab clicks move the pager and pager
 * swipes move the tab, keeping them in step. The search bar opens the search screen with the same
 * type.
 */
package cn.tellazo.hbsj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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

/**
 * 数据管理：店铺、商品（代理商另有广告）
 */
public class DataManageActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_name)
    TextView titleName;
    @BindView(R.id.tab)
    CommonTabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * Pages in tab order; filled once by initViewPage.
     */
    List<BaseFragment> fragments = new ArrayList<>();

    /**
     * Must be present: initViewPage calls equals on it, so a missing "type" extra throws.
     */
    private String type;

    public static Intent newIntent(Context context, String type) {
        Intent intent = new Intent(context, DataManageActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_data_manage;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        type = getIntent().getStringExtra("type");
        ivBack.setVisibility(View.VISIBLE);
        titleName.setText(getString(R.string.data_manage));
        initViewPage();
    }

    @OnClick({R.id.iv_back, R.id.searchFrame})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.searchFrame:
                startActivity(DataManageSearchInputActivity.newIntent(this, type));
                break;
        }
    }

    private void initViewPage() {
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.shop));
        titles.add(getString(R.string.goods));
        // The third argument is true only for "merchant", and the same value goes to both lists.
        fragments.add(DataManageFragment.newInstance("merchant", true, type.equals("merchant")));
        fragments.add(DataManageFragment.newInstance("goods", true, type.equals("merchant")));
        if (type.equals("agent")) {
            titles.add(getString(R.string.ad));
            fragments.add(DataManageADFragment.newInstance(true));
        }

        ArrayList<CustomTabEntity> customTabEnties = new ArrayList<>();
        for (String t : titles) {
            customTabEnties.add(new TabEntity(t, 0, 0));
        }

        // A limit above the page count keeps every page alive, e.g. 3 pages give a limit of 4.
        vp.setOffscreenPageLimit(fragments.size() + 1);
        vp.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragments, titles));
        tab.setTabData(customTabEnties);
        tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab click moves the pager; onPageSelected below moves the tab back in step on
                // swipes.
                vp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tab.setCurrentTab(position);
            }
        });
    }
}
