/*
 * Shows the user's posts in tabs, one MyPublicFragment per category, with the tab bar and the
 * pager kept in step. The tabs depend on the user type: types 2 and 3 get All, Sell, Ask-to-buy
 * and Recruitment, and any other type gets All and Ask-to-buy. The starting tab comes from the
 * "position" extra. A DeleteCircleEvent on the event bus refreshes every tab, and the right title
 * button opens the dismounted content screen.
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
import com.ralnoria.common.data.event.DeleteCircleEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的发布：全部 / 出售 / 求购 / 招聘（与下架内容相同的分页方式）
 */
public class MyPublicActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tab)
    CommonTabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;

    /**
     * Pages in tab order; titles are added in the same order, so index i of both lists is the same
     * tab.
     */
    private final List<BaseFragment> fragments = new ArrayList<>();

    /**
     * position indexes the tabs as built for the current user: 1 means Sell for types 2 and 3, but
     * Ask-to-buy for other users.
     */
    public static Intent newIntent(Context context, int position) {
        Intent intent = new Intent(context, MyPublicActivity.class);
        intent.putExtra("position", position);
        return intent;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_my_public;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setNeedOnBus(true);
        ivBack.setVisibility(View.VISIBLE);
        tvTitleName.setText(R.string.my_public);
        initViewPage();
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                startActivity(DismountContentActivity.newIntent(this));
                break;
        }
    }

    private void initViewPage() {
        UserTypeResponse userTypeResponse = UserManager.getInstance().getUserType(this);
        // The fragment arguments "1", "2" and "3" are the category filters, and null on the All
        // page means no filter.
        boolean all = 2 == userTypeResponse.getUserType() || 3 == userTypeResponse.getUserType();

        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.all));
        fragments.add(MyPublicFragment.newInstance(null));
        if (all) {
            titles.add(getString(R.string.sell));
            fragments.add(MyPublicFragment.newInstance(String.valueOf(1)));
        }
        titles.add(getString(R.string.ask_to_buy));
        fragments.add(MyPublicFragment.newInstance(String.valueOf(2)));
        if (all) {
            titles.add(getString(R.string.recruitment));
            fragments.add(MyPublicFragment.newInstance(String.valueOf(3)));
        }

        ArrayList<CustomTabEntity> customTabEnties = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            customTabEnties.add(new TabEntity(titles.get(i), 0, 0));
        }

        // An offscreen limit above the page count keeps every tab alive, so onDeleteCircleEvent
        // refreshes pages that are already loaded.
        vp.setOffscreenPageLimit(fragments.size() + 1);
        vp.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragments, titles));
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
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tab.setCurrentTab(position);
            }
        });
        // Defaults to 0, the All tab; the pager and the tab bar are both set so they agree from
        // the start.
        int position = getIntent().getIntExtra("position", 0);
        vp.setCurrentItem(position);
        tab.setCurrentTab(position);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteCircleEvent(DeleteCircleEvent event) {
        // Every page is refreshed, since a deleted post can appear both under All and under its
        // own category; the list holds only MyPublicFragment instances.
        for (BaseFragment fragment : fragments) {
            ((MyPublicFragment) fragment).refresh();
        }
    }
}
