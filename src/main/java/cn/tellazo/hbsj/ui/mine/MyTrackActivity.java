/*
 * Hosts two tabs of browsing history, shops first and goods second, each a list fragment in a
 * ViewPager that is kept in step with a tab strip. initView sets up the title bar and then calls
 * initViewPage, which builds the titles, tab entries and fragments in the same order, so index 0
 * is shops and index 1 is goods. The delete icon asks for confirmation and then tells the fragment
 * on the current page to clear its own history.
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
import com.ralnoria.common.widget.MyAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *
 *     desc   : .我的足迹
 * </pre>
 */
public class MyTrackActivity extends BaseActivity {
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tab)
    CommonTabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * Filled by initViewPage; the delete handler casts by position, so this order must match the
     * tab order.
     */
    private List<BaseFragment> fragments;
    @BindView(R.id.iv_right)
    ImageView ivRight;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, MyTrackActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutResID() {
        // Reuses the attention page layout, which must contain the title bar, tab strip and pager
        // ids bound above.
        return R.layout.activity_my_attention;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack.setVisibility(View.VISIBLE);
        tvTitleName.setText(R.string.my_tracks);
        // The right icon of the shared title bar is turned into the clear-history button.
        ivRight.setImageResource(R.mipmap.ic_delete);
        ivRight.setVisibility(View.VISIBLE);

        initViewPage(); //商品/商铺
    }

    @OnClick({R.id.iv_back, R.id.iv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                // With both cancel flags off, only the confirm or cancel button closes the dialog.
                new MyAlertDialog(this).builder().setTitle(getString(R.string.warm_tip))
                        .setMsg(getString(R.string.confirm_del_track))
                        .setCanceledOnTouchOutside(false).setCancelable(false)
                        .setPositiveButton(getString(R.string.confirm), v -> {
                            // The page showing when the user confirms decides which list is
                            // cleared: position 0 is cast to the shop fragment and position 1 to
                            // the goods fragment, so reordering the fragments list would make
                            // these casts fail.
                            int pos = vp.getCurrentItem();
                            if (pos == 0) {
                                MyTrackShopFragment fragment = (MyTrackShopFragment) fragments.get(pos);
                                fragment.myViewsRemove();
                            } else if (pos == 1) {
                                MyTrackGoodsFragment fragment = (MyTrackGoodsFragment) fragments.get(pos);
                                fragment.myViewsRemove();
                            }
                        }).setNegativeButton(getString(R.string.cancel), null).show();
                break;
        }

    }

    private void initViewPage() {
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.shop));
        titles.add(getString(R.string.goods));

        ArrayList<CustomTabEntity> customTabEnties = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            // Each tab entry carries only its title; both icon resource ids are 0.
            customTabEnties.add(new TabEntity(titles.get(i), 0, 0));
        }

        fragments = new ArrayList<>();
        fragments.add(MyTrackShopFragment.newInstance());
        fragments.add(MyTrackGoodsFragment.newInstance());

        MyPagerAdapter pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments, titles);
        // A limit of 9 with only two pages keeps both fragments attached, so switching tabs does
        // not rebuild them.
        vp.setOffscreenPageLimit(9);
        vp.setAdapter(pagerAdapter);
        tab.setTabData(customTabEnties);
        // Tab taps move the pager here, and the page listener below moves the tab on swipes, so
        // the two selections stay in step in both directions.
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
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                tab.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }
}
