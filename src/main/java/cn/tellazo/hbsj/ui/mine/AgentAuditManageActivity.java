/*
 * Hosts a two-tab audit manager: store applications and today-special store applications, each in
 * its own fragment inside a ViewPager. A CommonTabLayout and the ViewPager are kept in step in
 * both directions. The right-hand search icon opens AgentAuditSearchActivity. Its mode comes from
 * the page shown at the time of the click.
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

public class AgentAuditManageActivity extends BaseActivity {


    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, AgentAuditManageActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_agent_audit_manage;
    }


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_name)
    TextView titleName;
    @BindView(R.id.iv_right)
    ImageView imgRight;
    @BindView(R.id.tab)
    CommonTabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;

    @Override
    protected void initView(Bundle savedInstanceState) {

        ivBack.setVisibility(View.VISIBLE);
        titleName.setText(getString(R.string.audit_manage));
        // The generic right-hand title icon is reused here as a search button.
        imgRight.setImageResource(R.mipmap.ic_search_gray);
        imgRight.setVisibility(View.VISIBLE);
        initViewPage();
    }

    @OnClick({R.id.iv_back, R.id.iv_right})
    public void clicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back: {
                finish();
            }
            break;
            case R.id.iv_right: {
                //搜索
                startActivity(AgentAuditSearchActivity.newIntent(this, vp.getCurrentItem() == 0 ? "store" : "special"));
            }
            break;
        }
    }


    /**
     * Filled once in initViewPage. Its order fixes which tab index shows which fragment.
     */
    List<BaseFragment> fragments = new ArrayList<>();

    private void initViewPage() {
        // Title order must match the fragment order added below, or tab labels and pages will not
        // line up.
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.shop));
        titles.add(getString(R.string.today_special_shop));
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            mTabEntities.add(new TabEntity(titles.get(i), 0, 0));
        }
        fragments.add(AuditManage4StoreFragment.newInstance());
        fragments.add(AuditManage4TodaySepcialStoreFragment.newInstance());
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments, titles);
        // With 2 fragments the limit is 3, which is more than the single neighbour page. Both
        // pages therefore stay alive while switching tabs.
        vp.setOffscreenPageLimit(fragments.size() + 1);
        vp.setAdapter(myPagerAdapter);
        tab.setTabData(mTabEntities);
        // A tap on a tab moves the pager. Reselecting a tab does nothing.
        tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // A swipe moves the tab indicator. Together with the tab listener above, this keeps both
        // controls on the same index.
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
        // Opens on the store tab, index 0.
        vp.setCurrentItem(0);
    }

}
