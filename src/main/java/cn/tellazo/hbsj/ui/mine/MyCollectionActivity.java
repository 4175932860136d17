/*
 * Shows three collection lists: quick goods, goods and circle content. Each list is a fragment in
 * a NoScrollViewPager, bound to a SlidingTabLayout. The right-hand title button toggles a per-page
 * delete mode. Its current text is the state the tap reads: "manager" means turn delete mode on,
 * anything else means turn it off. When the page changes, the label is rebuilt from the new
 * fragment's isVisDel, so each page keeps its own mode. Both the click handler and the page
 * listener pick a fragment class by position, so the order set in initTab must match their switch
 * cases.
 */
package cn.tellazo.hbsj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.adapter.MyPagerAdapter;

import com.flyco.tablayout.SlidingTabLayout;
import com.ralnoria.common.base.BaseActivity;
import com.ralnoria.common.base.BaseFragment;
import com.ralnoria.common.widget.NoScrollViewPager;

import java.util.ArrayList;

public class MyCollectionActivity extends BaseActivity {

    /**
     * Bound to the pager in initTab through setViewPager, so tab taps and swipes stay in sync
     * without extra listeners.
     */
    @BindView(R.id.tab_title)
    SlidingTabLayout tabTitle;
    @BindView(R.id.vp)
    NoScrollViewPager vp;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * Parallel to mTitles and indexed by pager position. Position 0 is the quick goods fragment, 1
     * is goods and 2 is content, and every cast below relies on this.
     */
    private ArrayList<BaseFragment> mFragments = new ArrayList<>();
    private ArrayList<String> mTitles = new ArrayList<>();

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, MyCollectionActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_my_collection;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTab();
    }


    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back: {
                finish();
            }
            break;

            case R.id.tv_right: {
                // The current pager item selects both the fragment and the cast. For example, on
                // the third tab pos is 2, so the fragment is cast to MYCollectionContentFragment.
                // If the order in initTab changed, these casts would throw ClassCastException.
                int pos = vp.getCurrentItem();
                BaseFragment baseFragment = mFragments.get(pos);
                switch (pos) {
                    case 0: {
                        MYCollectionFastGoodsFragment myCollectionFastGoodsFragment = (MYCollectionFastGoodsFragment) baseFragment;
                        // When the label reads "manager" this passes true and enters delete mode;
                        // when it reads anything else it passes false and leaves it. This method
                        // never changes tvRight itself.
                        myCollectionFastGoodsFragment.setVisDel(getString(R.string.manager).equals(tvRight.getText().toString().trim()));
                    }
                    break;
                    case 1: {
                        MYCollectionGoodsFragment myCollectionGoodsFragment = (MYCollectionGoodsFragment) baseFragment;
                        myCollectionGoodsFragment.setVisDel(getString(R.string.manager).equals(tvRight.getText().toString().trim()));
                    }
                    break;
                    case 2: {
                        MYCollectionContentFragment myCollectionContentFragment = (MYCollectionContentFragment) baseFragment;
                        myCollectionContentFragment.setVisDel(getString(R.string.manager).equals(tvRight.getText().toString().trim()));
                    }
                    break;
                }
            }
            break;
        }
    }

    private void initTab() {
        mTitles.add(getString(R.string.fast_good));
        mTitles.add(getString(R.string.goods));
        mTitles.add(getString(R.string.circle));
        mFragments.add(MYCollectionFastGoodsFragment.newInstance());
        mFragments.add(MYCollectionGoodsFragment.newInstance());
        mFragments.add(MYCollectionContentFragment.newInstance());
        vp.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), mFragments, mTitles));
        // With three titles this gives 3 * 2 - 1 = 5, more than the page count. All three
        // fragments therefore stay alive, and the delete mode each one holds survives switching
        // tabs.
        vp.setOffscreenPageLimit(mTitles.size() * 2 - 1);
        tabTitle.setViewPager(vp);
        // This listener is added only to refresh the right-hand label, which setViewPager does not
        // manage.
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The label is re-derived from the newly shown fragment. For example, if page 0
                // was left in delete mode and the user swipes back to it, isVisDel returns true
                // and the label reads "complete" again.
                BaseFragment baseFragment = mFragments.get(position);
                switch (position) {
                    case 0: {
                        MYCollectionFastGoodsFragment myCollectionFastGoodsFragment = (MYCollectionFastGoodsFragment) baseFragment;
                        if (myCollectionFastGoodsFragment.isVisDel()) {
                            tvRight.setText(R.string.complete);
                        } else {
                            tvRight.setText(R.string.manager);
                        }
                    }
                    break;
                    case 1: {
                        MYCollectionGoodsFragment myCollectionGoodsFragment = (MYCollectionGoodsFragment) baseFragment;
                        if (myCollectionGoodsFragment.isVisDel()) {
                            tvRight.setText(R.string.complete);
                        } else {
                            tvRight.setText(R.string.manager);
                        }
                    }
                    break;
                    case 2: {
                        MYCollectionContentFragment myCollectionContentFragment = (MYCollectionContentFragment) baseFragment;
                        if (myCollectionContentFragment.isVisDel()) {
                            tvRight.setText(R.string.complete);
                        } else {
                            tvRight.setText(R.string.manager);
                        }
                    }
                    break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
