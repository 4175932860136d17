/*
 * Hosts four collection list pages in a ViewPager under a tab bar, one for all items and one for
 * each of three item types. Tab clicks and page swipes keep each other in step. When a page is
 * selected, the host MyCollectionActivity's right title button is relabeled to match that page's
 * delete mode. isVisDel and setVisDel pass through to whichever page is currently shown.
 */
package cn.tellazo.hbsj.ui.mine;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.adapter.MyPagerAdapter;
import cn.tellazo.hbsj.data.local.TabEntity;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.ralnoria.common.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MYCollectionContentFragment extends BaseFragment {
    @BindView(R.id.tab)
    CommonTabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;

    /**
     * Pages in tab order; position i in the pager, the tab bar and this list all refer to the same
     * fragment.
     */
    List<BaseFragment> fragments = new ArrayList<>();

    public static MYCollectionContentFragment newInstance() {
        return new MYCollectionContentFragment();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_my_collection_content;
    }

    @Override
    protected void initView(View contentView) {

        initViewPage();
    }

    private void initViewPage() {
        List<String> titles = new ArrayList<>();
//          全部
        titles.add(getString(R.string.all));
//          销售中
        titles.add(getString(R.string.sell));
//          求购中
        titles.add(getString(R.string.ask_to_buy));
//          招聘中
        titles.add(getString(R.string.recruitment));

        final ArrayList<CustomTabEntity> customTabEnties = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            customTabEnties.add(new TabEntity(titles.get(i), 0, 0));
        }

        // Each list fragment gets a type argument: null for the all tab and 1, 2, 3 for the next
        // three titles, matching the order of the titles list.
        MyCollectionContentListFragment myCollectionContentListFragment = MyCollectionContentListFragment.newInstance(null);
        MyCollectionContentListFragment myCollectionContentListFragment1 = MyCollectionContentListFragment.newInstance(String.valueOf(1));
        MyCollectionContentListFragment myCollectionContentListFragment2 = MyCollectionContentListFragment.newInstance(String.valueOf(2));
        MyCollectionContentListFragment myCollectionContentListFragment3 = MyCollectionContentListFragment.newInstance(String.valueOf(3));
        fragments.add(myCollectionContentListFragment);
        fragments.add(myCollectionContentListFragment1);
        fragments.add(myCollectionContentListFragment2);
        fragments.add(myCollectionContentListFragment3);
        MyPagerAdapter adapter = new MyPagerAdapter(getChildFragmentManager(), fragments, titles);
        // A limit of 9 is larger than the four pages, so every page stays alive and keeps its
        // delete-mode state when swiped away.
        vp.setOffscreenPageLimit(9);
        vp.setAdapter(adapter);

        tab.setTabData(customTabEnties);

        tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab clicks move the pager, and the page listener below moves the tab back, so
                // both stay in step whichever one the user touches.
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

                // The host must be MyCollectionActivity. Its right title button shows complete
                // while the newly selected page is in delete mode, and manager otherwise.
                MyCollectionActivity myCollectionActivity = (MyCollectionActivity) getActivity();
                BaseFragment baseFragment = fragments.get(position);
                MyCollectionContentListFragment myCollectionContentListFragment = (MyCollectionContentListFragment) baseFragment;
                if (myCollectionContentListFragment.isVisDel()) {
                    myCollectionActivity.tvRight.setText(R.string.complete);
                } else {
                    myCollectionActivity.tvRight.setText(R.string.manager);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Reads delete mode from the page currently shown, so the answer changes as the user swipes.
     */
    public boolean isVisDel() {
        int pos = vp.getCurrentItem();
        MyCollectionContentListFragment myCollectionContentListFragment = (MyCollectionContentListFragment) fragments.get(pos);
        return myCollectionContentListFragment.isVisDel();
    }

    /**
     * Only the current page enters or leaves delete mode; the other pages keep their own state.
     */
    public void setVisDel(boolean visDel) {
        int pos = vp.getCurrentItem();
        MyCollectionContentListFragment myCollectionContentListFragment = (MyCollectionContentListFragment) fragments.get(pos);
        myCollectionContentListFragment.setVisDel(visDel);
    }
}
