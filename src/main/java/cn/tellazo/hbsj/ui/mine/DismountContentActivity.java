/*
 * Shows the user's content in tabs, with the tab set chosen by the user type from UserManager.
 * Types 2 and 3 get four tabs (all, sell, ask to buy, recruitment) backed by
 * DismountContentFragment pages created with null, "1", "2" and "3". Any other type gets only all
 * and ask to buy, backed by null and "2". Tab and pager selection follow each other through two
 * listeners.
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
import cn.tellazo.hbsj.biz.UserManager;
import cn.tellazo.hbsj.data.local.TabEntity;
import cn.tellazo.hbsj.data.response.UserTypeResponse;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.ralnoria.common.base.BaseActivity;
import com.ralnoria.common.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class DismountContentActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tab)
    CommonTabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, DismountContentActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_dismount_content;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack.setVisibility(View.VISIBLE);
        tvTitleName.setText(R.string.dismount_content);

        initViewPage();
    }


    @OnClick({R.id.iv_back, R.id.tv_back})
    public void onClick(View view) {
        // The back icon closes the screen.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void initViewPage() {

        // The user type is read once here, so the tab set is fixed for as long as the screen is
        // open.
        UserTypeResponse userTypeResponse = UserManager.getInstance().getUserType(this);

        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.all));
        // The title list and the fragment list repeat the same type checks in the same order, so
        // position i names page i. For example, type 1 gives titles all and ask to buy, paired
        // with pages null and "2".
        if (2 == userTypeResponse.getUserType() || 3 == userTypeResponse.getUserType()) {
            titles.add(getString(R.string.sell));
        }
        titles.add(getString(R.string.ask_to_buy));
        if (2 == userTypeResponse.getUserType() || 3 == userTypeResponse.getUserType()) {
            titles.add(getString(R.string.recruitment));
        }


        ArrayList<CustomTabEntity> customTabEnties = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            customTabEnties.add(new TabEntity(titles.get(i), 0, 0));
        }

        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(DismountContentFragment.newInstance(null));
        if (2 == userTypeResponse.getUserType() || 3 == userTypeResponse.getUserType()) {
            fragments.add(DismountContentFragment.newInstance(String.valueOf(1)));
        }
        fragments.add(DismountContentFragment.newInstance(String.valueOf(2)));
        if (2 == userTypeResponse.getUserType() || 3 == userTypeResponse.getUserType()) {
            fragments.add(DismountContentFragment.newInstance(String.valueOf(3)));
        }

        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), fragments, titles);
        // A limit above the page count keeps every page in memory.
        vp.setOffscreenPageLimit(fragments.size() + 1);
        vp.setAdapter(adapter);

        tab.setTabData(customTabEnties);
        tab.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(int position) {
                // Tapping a tab moves the pager to the matching page.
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
                // Keeps the tab indicator on the page that was swiped to.
                tab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
