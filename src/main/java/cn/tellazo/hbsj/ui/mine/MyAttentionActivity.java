/*
 * Shows two followed lists, shops and users, as fragments in a ViewPager under a CommonTabLayout.
 * The tab strip and the pager are kept in step by hand: a tab tap moves the pager, and a page
 * swipe moves the selected tab. The titles, the tab entities and the fragments are built as
 * parallel lists, so index i in each must refer to the same page. Adding or reordering a page
 * therefore means changing all three in the same order.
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

public class MyAttentionActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tab)
    CommonTabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, MyAttentionActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_my_attention;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack.setVisibility(View.VISIBLE);
        tvTitleName.setText(R.string.my_attention);
        initViewPage();
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

    private void initViewPage() {
        // The titles list drives both the tab entities below and the adapter, so its order fixes
        // which fragment sits under which tab.
        List<String> titles = new ArrayList<>();
        titles.add(this.getString(R.string.attention_shop));
        titles.add(this.getString(R.string.attention_attention));
        ArrayList<CustomTabEntity> customTabEnties = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            customTabEnties.add(new TabEntity(titles.get(i), 0, 0));
        }
        // These fragments must stay in the same order as the titles: shop first, then user.
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(AttentionShopFragment.newInstance());
        fragments.add(AttentionUserFragment.newInstance());
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), fragments, titles);
        // A limit of 9 is far above the two pages, so once both fragments are created neither is
        // destroyed when the user swipes between them.
        vp.setOffscreenPageLimit(9);
        vp.setAdapter(adapter);
        tab.setTabData(customTabEnties);
        // CommonTabLayout is not bound to the pager here, so this listener and the page listener
        // below are the only link between them. Reselecting the current tab does nothing.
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
                // This mirrors swipes back to the tab strip. Without it the highlighted tab would
                // stay on the old page after a swipe.
                tab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
