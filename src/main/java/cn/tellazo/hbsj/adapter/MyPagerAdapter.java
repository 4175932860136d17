/*
 * Feeds a ViewPager from two parallel lists held by reference: a position picks the fragment, the
 * count comes from the fragment list alone, and the same position picks the title.
 */
package cn.tellazo.hbsj.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ralnoria.common.base.BaseFragment;

import java.util.List;

/**
 * ViewPager adapter over a fixed list of fragments; page titles come from titles, in the same order.
 */
public class MyPagerAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> fragments;
    private List<String> titles;

    public MyPagerAdapter(FragmentManager fm, List<BaseFragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles must be at least as long as fragments, or the pager's request for a missing title
        // throws IndexOutOfBoundsException.
        return titles.get(position);
    }
}
