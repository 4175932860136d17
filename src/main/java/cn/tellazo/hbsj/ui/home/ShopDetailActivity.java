/*
 * Shows one store's detail screen. The store id arrives in the intent extra "id", built by
 * newIntent, and initView reads it. That id goes to the info and on-sale fragments, which fill a
 * four-page ViewPager kept in step with a tab bar. The evaluation fragment reads mStoreId and this
 * activity's public count TextViews directly, and ShopInfoFragment is kept so a follow can reload
 * it. The share, contact and category actions read mStoreDetailResponse, which stays null until
 * loadData succeeds, and touches outside a focused EditText close the soft keyboard.
 */
package cn.tellazo.hbsj.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.adapter.MyPagerAdapter;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.biz.UserManager;
import cn.tellazo.hbsj.data.local.TabEntity;
import cn.tellazo.hbsj.data.response.StoreDetailResponse;
import cn.tellazo.hbsj.ui.ThirdShareActivity;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.ralnoria.common.base.BaseFragment;
import com.ralnoria.common.util.CommonUtils;
import com.ralnoria.common.widget.ImageHelper;
import com.ralnoria.common.widget.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class ShopDetailActivity extends ThirdShareActivity {

    /**
     * Store id from the launching intent; it is public because the pager fragments read it through
     * the host activity, and it must be set before initViewPage builds them.
     */
    public String mStoreId;

    @BindView(R.id.tab)
    CommonTabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_attention)
    TextView tvAttention;

    @BindView(R.id.tv_fans)
    TextView tvFans;

    @BindView(R.id.tv_browse)
    TextView tvBrowse;

    @BindView(R.id.tv_evaluation)
    TextView tvEvaluation;

    /**
     * Preferred share image; when it is empty, the share uses a fixed fallback image address
     * instead.
     */
    String avatarUrl;

    @BindView(R.id.iv_attention)
    ImageView ivAttention;

    /**
     * Kept so that a successful follow can ask the info page to reload.
     */
    private ShopInfoFragment mShopInfoFragment;

    /**
     * Last loaded store detail, null until loadData succeeds; the share and contact handlers
     * return early while it is null.
     */
    public StoreDetailResponse mStoreDetailResponse;

    /**
     * Builds the launch intent; the store id travels under the extra key "id", which initView
     * reads back.
     */
    public static Intent newIntent(Context context, String storeId) {
        Intent intent = new Intent(context, ShopDetailActivity.class);
        intent.putExtra("id", storeId);
        return intent;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_shop_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Read before the pager is built, because initViewPage hands this id to the fragments it
        // creates.
        mStoreId = getIntent().getStringExtra("id");
        super.initView(savedInstanceState);
        initViewPage();
    }

    @Override
    protected boolean isStatusBarTextBlack() {
        return false;
    }

    /**
     * Shows the progress dialog, requests the detail for mStoreId and keeps the result in
     * mStoreDetailResponse; failures go to defOnError.
     */
    public void loadData() {
        showRunningDialog();
        startTask(CommonBiz.getInstance().storesDetail(mStoreId), objectDataResponse -> {
            dismissRunningDialog();
            mStoreDetailResponse = objectDataResponse.data;
        }, throwable -> defOnError(throwable));
    }

    /**
     * Builds four titles and four fragments in the same order, so tab position i and page position
     * i name the same section: 0 info, 1 on sale, 2 evaluations, 3 purchase.
     */
    private void initViewPage() {
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.shop_info));
        titles.add(getString(R.string.sell_product));
        titles.add(getString(R.string.shop_evaluation));
        titles.add(getString(R.string.purchase));

        ArrayList<CustomTabEntity> customTabEnties = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            customTabEnties.add(new TabEntity(titles.get(i), 0, 0));
        }

        List<BaseFragment> fragments = new ArrayList<>();

        mShopInfoFragment = (ShopInfoFragment) ShopInfoFragment.newInstance(mStoreId);
        fragments.add(mShopInfoFragment);
        fragments.add(GoodsOnSaleFragment.newInstance(mStoreId));
        fragments.add(ShopEvaluationFragment.newInstance());
        fragments.add(PurchaseFragment.newInstance());

        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(),
                fragments, titles);
        // With only four pages, a limit of 9 keeps all of them attached, so none is torn down when
        // the user moves away from it.
        vp.setOffscreenPageLimit(9);
        vp.setAdapter(adapter);
        tab.setTabData(customTabEnties);
        // Tab taps move the pager and the page listener below moves the tab, so both stay in step
        // whichever one the user drives.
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
                tab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The click ids are listed as raw resource values, and the switch below matches them against
     * R.id names; a listed id without a case does nothing.
     */
    @OnClick({2131231275, 2131231332, 2131231404, 2131231424, 2131231411, 2131231422, 2131232224, 2131232089,
            2131232046, 2131231447})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Share needs loaded store detail. The title and description are picked among the
            // three language variants by CommonUtils.getLanguageContent, and the image is
            // avatarUrl when it is set.
            case R.id.iv_right:
                if (mStoreDetailResponse == null) {
                    return;
                }

                String title = CommonUtils.getLanguageContent(this, mStoreDetailResponse.getStoreNameCn()
                        , mStoreDetailResponse.getStoreNameTc(), mStoreDetailResponse.getStoreNameEn());
                String desc = CommonUtils.getLanguageContent(this, mStoreDetailResponse.getSummaryCn()
                        , mStoreDetailResponse.getSummaryTc(), mStoreDetailResponse.getSummaryEn());
                String pic = "https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=2534506313,1688529724&fm=26&gp=0.jpg";
                if (!TextUtils.isEmpty(avatarUrl)) {
                    pic = avatarUrl;
                }

                setShareData(title,
                        "http://www.baidu.com",
                        desc,
                        pic, "shop", mStoreId);

                shareDialog.show();


                break;
            // Following requires login, otherwise authLogin runs and nothing is sent; on success
            // the info fragment reloads so it reflects the new follow.
            case R.id.layout_attention://关注
                if (!UserManager.getInstance().isLogin(this)) {
                    authLogin();
                    return;
                }

                startTask(CommonBiz.getInstance().followOrCancelFollow(mStoreId, "1"), objectDataResponse -> {
                    ToastHelper.show(ShopDetailActivity.this, R.string.suc);
                    mShopInfoFragment.loadData();
                });
                break;
            case R.id.layout_search://搜索
                startActivity(GoodsActivity.newIntent(this, mStoreId));
                break;

            case R.id.tv_all_goods://所有商品
                startActivity(AllGoodsForShopActivity.newIntent(this, mStoreId));
                break;
            // Chat needs a logged-in user and loaded store detail. It opens only when the store
            // has a user id, titled with the store name in the chosen language; otherwise a
            // failure toast is shown.
            case R.id.tv_contract_service://联系客服
                if (!UserManager.getInstance().isLogin(this)) {
                    authLogin();
                    return;
                }

                if (mStoreDetailResponse == null) {
                    return;
                }

                if (!TextUtils.isEmpty(mStoreDetailResponse.getUserId())) {
                    jiguang.chat.utils.CommonUtils.startChat(this, mStoreDetailResponse.getUserId(),
                            CommonUtils.getLanguageContent(this, mStoreDetailResponse.getStoreNameCn()
                                    , mStoreDetailResponse.getStoreNameTc(), mStoreDetailResponse.getStoreNameEn()));
                } else {
                    ToastHelper.show(ShopDetailActivity.this, getString(R.string.create_session_failure_contact_admin));
                }

                break;
            case R.id.tv_shop_sort://店铺分类
                startActivity(GoodsCategoryActivity.newIntent(this, mStoreDetailResponse));
                break;
        }
    }

    /**
     * Fills the name and avatar from store data; the name always uses the Cn variant, and a null
     * argument leaves both views unchanged.
     */
    public void setStoreData(StoreDetailResponse data) {
        if (data != null) {
            tvName.setText(data.getStoreNameCn());
            ImageHelper.load(ivAvatar, data.getAvatar());
        }
    }

    /**
     * On ACTION_DOWN, closes the soft keyboard when the touch lands outside the focused EditText,
     * then dispatches normally. Other actions go to the window first and fall back to onTouchEvent
     * when no view consumes them.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInputView(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when v is an EditText and the touch lies outside its bounds in the window;
     * the comparisons are strict, so a touch exactly on an edge counts as outside. Example: left
     * 100, top 200 and size 300x50 give right 400 and bottom 250, so a touch at (150, 220) returns
     * false and one at (50, 220) returns true.
     */
    public boolean isShouldHideInputView(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();

            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }
}
