/*
 * Full-screen image viewer that pages through URLs passed in the intent, one ImageFragment per
 * page, opening at a given index. initView builds the adapter, shows "current / total" text and
 * keeps it in sync through onPageSelected. The back button closes the screen. The adapter can swap
 * or remove URLs, and POSITION_NONE forces every page fragment to be rebuilt.
 */
package cn.tellazo.hbsj.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.OnClick;

import cn.tellazo.hbsj.R;

import com.ralnoria.common.base.BaseActivity;

import java.io.Serializable;
import java.util.List;

public class ImageActivity extends BaseActivity {
    private int pagerPosition;
    private TextView indicator;
    private ViewPager mPager;
    private List<String> urls;
    private ImagePagerAdapter mAdapter;
    /**
     * Zero-based index of the selected page, written by onPageSelected.
     */
    private int page = 0;

    public static Intent newIntent(Context context, List<String> urls, int pos) {
        Intent intent = new Intent(context, ImageActivity.class);
        intent.putExtra("list", (Serializable) urls);
        intent.putExtra("position", pos);
        return intent;
    }
    @Override
    protected int getLayoutResID() {
        return R.layout.activity_image;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        pagerPosition = getIntent().getIntExtra("position", 0);
        // Keys match newIntent; a missing position falls back to page 0.
        urls = (List<String>) getIntent().getSerializableExtra("list");

        indicator = (TextView) findViewById(R.id.indicator);
        mPager = (ViewPager) findViewById(R.id.pager);

        mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), urls);
        mPager.setAdapter(mAdapter);
        // Twice the list size keeps every page alive; for example, 5 URLs give a limit of 10.
        mPager.setOffscreenPageLimit(urls.size()*2);

        // Always starts at 1. For a non-zero pagerPosition, setCurrentItem below fires
        // onPageSelected, which rewrites it; for position 2 of 5 it becomes 3 / 5.
        CharSequence text = getString(R.string.viewpager_indicator, 1, mPager.getAdapter().getCount());
        indicator.setText(text);
        // 更新下标
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                page = arg0;
                // Adds 1 to turn the zero-based index into the shown page number.
                CharSequence text = getString(R.string.viewpager_indicator, page + 1, mPager.getAdapter().getCount());
                indicator.setText(text);
            }

        });
        mPager.setCurrentItem(pagerPosition);
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

    @Override
    protected boolean isStatusBarTextBlack() {
        return false;
    }

    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public List<String> fileList;

        public ImagePagerAdapter(FragmentManager fm, List<String> fileList) {
            super(fm);
            this.fileList = fileList;
        }

        public void setData(List<String> images) {
            this.fileList = images;
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return fileList == null ? 0 : fileList.size();
        }

        @Override
        public Fragment getItem(int position) {
            String url = fileList.get(position);
            return ImageFragment.newInstance(url);
        }

        @Override
        public int getItemPosition(Object object) {
            // Makes the pager drop and recreate all fragments after setData or clearItem.
            return PagerAdapter.POSITION_NONE;
        }

        public void clearItem(int position) {
            // Throws IndexOutOfBoundsException for a position outside the list.
            fileList.remove(position);
            notifyDataSetChanged();
        }

    }
}
