/*
 * Shows a swipeable set of ads, read from a list passed in the launching intent, over a
 * three-second countdown that then opens MainActivity. initView reads the list, attaches the pager
 * adapter and starts an interval Flowable. Its ticks update the countdown label and mTime, and its
 * completion calls startMain. startMain acts only while the activity is resumed, so onResume
 * checks mTime again and opens the main screen if the countdown ended while paused. Tapping the
 * label skips straight to startMain; tapping an ad's button opens a screen chosen by that ad's
 * hotType.
 */
package cn.tellazo.hbsj.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.data.response.AdResponse;
import cn.tellazo.hbsj.ui.home.GoodsDetailActivity;
import cn.tellazo.hbsj.ui.home.ShopDetailActivity;

import com.ralnoria.common.base.BaseActivity;
import com.ralnoria.common.widget.ImageHelper;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AdActivity extends BaseActivity {
    /**
     * Countdown length in seconds; the timer emits COUNT_DOWN+1 values so the label runs from
     * COUNT_DOWN down to 0.
     */
    private static int COUNT_DOWN=3;
    @BindView(R.id.vp_guide)
    ViewPager vpGuide;
    @BindView(R.id.guide_indicator)
    FixedIndicatorView guideIndicator;
    @BindView(R.id.tv_time)
    TextView tvTime;
    private IndicatorViewPager mIndicatorViewPager;
    private List<AdResponse> mAdResponses;

    @Override
    protected void onDestroy() {
        // Disposing the timer stops later ticks from writing to views, or calling startMain, after
        // the activity is destroyed.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    private Disposable mDisposable;
    /**
     * Starts above COUNT_DOWN so an onResume before the first tick does not look like a finished
     * countdown; it reaches 0 on the last tick.
     */
    private int mTime = COUNT_DOWN+1;

    public static Intent newIntent(Context context, List<AdResponse> list) {
        Intent intent = new Intent(context, AdActivity.class);
        // The runtime list must implement Serializable, or this cast throws ClassCastException.
        intent.putExtra("list", (Serializable) list);
        return intent;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_ad;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Unchecked cast; the "list" key must match the one used in newIntent.
        mAdResponses = (List<AdResponse>) getIntent().getSerializableExtra("list");
        mIndicatorViewPager = new IndicatorViewPager(guideIndicator, vpGuide);
        mIndicatorViewPager.setAdapter(adapter);
        // Worked example with COUNT_DOWN = 3: values 0,1,2,3 arrive at 0s,1s,2s,3s, the label
        // shows 3,2,1,0, and completion fires right after the value 3.
        mDisposable = Flowable.intervalRange(0, COUNT_DOWN+1, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> {
                    tvTime.setText(getString(R.string.time_start, COUNT_DOWN - aLong));
                    mTime = (int) (COUNT_DOWN - aLong);
                })
                .doOnComplete(() -> {
                    // If the activity is paused at this moment, startMain returns early and
                    // onResume finishes the job because mTime is already 0.
                    startMain();
                })
                .subscribe();
    }

    private boolean isResume;

    private void startMain() {
        // Stops MainActivity from being opened while this screen is in the background, for example
        // after the user tapped into an ad.
        if (!isResume) {
            return;
        }

        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.tv_time)
    public void onClick() {
        startMain();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set before the check because startMain itself requires isResume.
        isResume = true;
        if (mTime <= 0) {
            startMain();
        }
    }

    @Override
    protected void onPause() {
        isResume = false;
        super.onPause();
    }

    /**
     * Tab views serve as indicator items, and page views show one ad each; both are sized by
     * mAdResponses.
     */
    private IndicatorViewPager.IndicatorPagerAdapter adapter = new IndicatorViewPager.IndicatorViewPagerAdapter() {
        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            return (convertView == null) ? LayoutInflater.from(AdActivity.this).inflate(R.layout.tab_guide, container, false) : convertView;
        }

        @Override
        public View getViewForPage(int position, View convertView, ViewGroup container) {
            // Each page is inflated fresh with no parent, so convertView is not reused here.
            View view = LayoutInflater.from(AdActivity.this).inflate(R.layout.item_ad, null);
            AdResponse adResponse = mAdResponses.get(position);
            ImageView imageView = view.findViewById(R.id.iv_icon);
            ImageHelper.load(imageView, adResponse.getAdImg(), R.mipmap.icon_image_default);
            view.findViewById(R.id.layout_view_now).setOnClickListener(v -> {
                AdResponse adResponse1 = mAdResponses.get(position);
                int hotType = adResponse1.getHotType();
                // 1 opens goods detail, 2 opens shop detail, 3 opens web content, 4 opens a web
                // link; any other value does nothing.
                switch (hotType) {
                    case 1:
                        startActivity(GoodsDetailActivity.newIntent(AdActivity.this, adResponse1.getHotProductId()));
                        break;
                    case 2:
                        startActivity(ShopDetailActivity.newIntent(AdActivity.this, adResponse1.getHotStoreId()));
                        break;
                    case 3:
                        startActivity(WebActivity.newIntent(AdActivity.this, getString(R.string.ad), adResponse1.getHotContent()));
                        break;
                    case 4:
                        startActivity(WebLinkActivity.newIntent(AdActivity.this, getString(R.string.ad), adResponse1.getHotLink()));
                        break;
                }

            });
            return view;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager rebuild every page when notifyDataSetChanged is
            // called.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public int getCount() {
            return mAdResponses.size();
        }
    };
}
