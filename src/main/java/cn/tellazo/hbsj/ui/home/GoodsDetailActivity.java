/*
 * Shows one product's detail page. The product id arrives as the "id" intent extra, the image
 * banner is configured, and a single detail request fills the banner, the text views and the
 * collect icon from its response. The response and the parsed image list are kept in fields so the
 * click handler can reuse them for sharing, opening the store, chatting with the store's user and
 * the full-screen image viewer. Collecting toggles on the server and then reloads the whole
 * detail, so the icon and counts always come from fresh data.
 */
package cn.tellazo.hbsj.ui.home;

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
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.biz.UserManager;
import cn.tellazo.hbsj.data.response.AreaResponse;
import cn.tellazo.hbsj.data.response.CityResponse;
import cn.tellazo.hbsj.data.response.ProductDetailResponse;
import cn.tellazo.hbsj.data.response.ProvinceResponse;
import cn.tellazo.hbsj.data.response.StoreDetailResponse;
import cn.tellazo.hbsj.data.response.UserInfoResponse;
import cn.tellazo.hbsj.ui.ImageActivity;
import cn.tellazo.hbsj.ui.ThirdShareActivity;
import cn.tellazo.hbsj.ui.mine.NameAuthenticationActivity;
import cn.tellazo.hbsj.utils.GlideImageLoader;

import com.ralnoria.common.util.CommonUtils;
import com.ralnoria.common.widget.MyAlertDialog;
import com.ralnoria.common.widget.ToastHelper;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.List;

import static com.ralnoria.common.util.CommonUtils.getLanguageContent;
import static com.ralnoria.common.util.CommonUtils.urlsToList;

public class GoodsDetailActivity extends ThirdShareActivity {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_original_price)
    TextView tvOriginalPrice;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_view_count)
    TextView tvViewCount;
    @BindView(R.id.tv_collect_count)
    TextView tvCollectionCount;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_in_stock)
    TextView tvInStock;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.tv_detail2)
    TextView tvDetail2;
    @BindView(R.id.tv_banner_count)
    TextView tvBannerCount;

    /**
     * Banner image URLs split from the response's banner URL string; null until the first load
     * succeeds, so the banner listeners only use it after a non-empty check.
     */
    private List<String> mImages;
    private String mProductId;
    /**
     * Last loaded product detail; null until loadData's callback runs, so the share, store and
     * chat cases stop early while it is null.
     */
    private ProductDetailResponse mResponse;



    /**
     * The "id" key must match the one read in initView.
     */
    public static Intent newIntent(Context context, String productId) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("id", productId);
        return intent;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Stored before loadData runs so the detail request carries the product id.
        mProductId = getIntent().getStringExtra("id");
        super.initView(savedInstanceState);
        // The banner is configured before loadData can hand it images.
        initBanner();
        loadData();
    }

    private void initBanner() {
        banner.setBannerStyle(1);
        banner.setImageLoader(new GlideImageLoader());
        banner.setBannerAnimation(Transformer.DepthPage);
        // With autoplay off, pages change only by swiping, and each change updates the counter
        // through onPageSelected.
        banner.isAutoPlay(false);
        banner.setIndicatorGravity(6);
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position is zero-based, so the counter adds one: the third of five images shows
                // "3/5".
                if (!CommonUtils.isEmpty(mImages))
                    tvBannerCount.setText((position + 1) + "/" + mImages.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Opens the full-screen viewer with the whole list, starting at the tapped index.
        banner.setOnBannerListener(position -> {
            if (!CommonUtils.isEmpty(mImages)) startActivity(ImageActivity.newIntent(this, mImages, position));
        });

    }

    private void loadData() {
        showRunningDialog();
        startTask(CommonBiz.getInstance().productDetail(mProductId), res -> {
            dismissRunningDialog();
            this.mResponse = res.data;
            // The banner restarts with each load, so the counter is reset to "1/n" in the same
            // one-based format onPageSelected uses.
            mImages = urlsToList(mResponse.getBannerUrl());
            banner.setImages(mImages);
            banner.start();


            tvBannerCount.setText("1/" + mImages.size());

            tvPrice.setText(String.valueOf(mResponse.getPrice()));
            // The current price is shown as a bare number, while the original price gets a yuan
            // sign prefix.
            tvOriginalPrice.setText("¥" + mResponse.getOriginalPrice());

            // getLanguageContent gets this context and the Cn, Tc and En variants and returns the
            // single string to show; every localized field below goes through it the same way.
            tvProductName.setText(getLanguageContent(GoodsDetailActivity.this, mResponse.getProductNameCn(), mResponse.getProductNameTc(), mResponse.getProductNameEn()));

            tvDetail.setText(getLanguageContent(GoodsDetailActivity.this, mResponse.getSummaryCn(), mResponse.getSummaryTc(), mResponse.getSummaryEn()));

            tvViewCount.setText(getString(R.string.view_count, mResponse.getViewCount()));
            tvCollectionCount.setText(getString(R.string.collect_count2, mResponse.getCollectCount()));


            // The store detail and its province, city and area objects are dereferenced without
            // checks, so the response must include them.
            StoreDetailResponse storeDetailResponse = mResponse.getStoreDetail();
            tvStoreName.setText(getLanguageContent(GoodsDetailActivity.this, storeDetailResponse.getStoreNameCn(), storeDetailResponse.getStoreNameTc(), storeDetailResponse.getStoreNameEn()));

            ProvinceResponse provinceDetail = storeDetailResponse.getProvinceDetail();
            CityResponse cityDetail = storeDetailResponse.getCityDetail();
            AreaResponse areaDetail = storeDetailResponse.getAreaDetail();
            String province = getLanguageContent(GoodsDetailActivity.this, provinceDetail.getProvinceNameCn(), provinceDetail.getProvinceNameTc(), provinceDetail.getProvinceNameEn());
            String city = getLanguageContent(GoodsDetailActivity.this, cityDetail.getCityNameCn(), cityDetail.getCityNameTc(), cityDetail.getCityNameEn());
            String area = getLanguageContent(GoodsDetailActivity.this, areaDetail.getAreaNameCn(), areaDetail.getAreaNameTc(), areaDetail.getAreaNameEn());

            // The three names are joined with no separator: "A", "B" and "C" give "ABC" inside the
            // area_ format string.
            tvArea.setText(getString(R.string.area_, province + city + area));
            tvInStock.setText(getString(R.string.in_stock_, mResponse.getInStock()));
            // The selected state drives the collect icon; after a toggle, loadData sets it again
            // from the server.
            ivCollect.setSelected(mResponse.isFollowed());


            tvDetail2.setText(getLanguageContent(this, mResponse.getDetailCn(), mResponse.getDetailTc(), mResponse.getDetailEn()));

        });

    }


    /**
     * One handler serves six views and dispatches on the view id.
     */
    @OnClick({R.id.iv_back, R.id.layout_collection, R.id.layout_store, R.id.layout_contract_service, R.id.layout_specifications, R.id.iv_share})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_share:
                // Sharing waits for the detail; a fixed image URL is used unless the banner has at
                // least one image, in which case the first banner image replaces it.
                if (mResponse != null) {
                    String title = getLanguageContent(this, mResponse.getProductNameCn(), mResponse.getProductNameTc(), mResponse.getProductNameEn());
                    String content = getLanguageContent(this, mResponse.getSummaryCn(), mResponse.getSummaryTc(), mResponse.getSummaryEn());
                    String imgUrl = "https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=2534506313,1688529724&fm=26&gp=0.jpg";
                    if (mImages != null && mImages.size() > 0) {
                        imgUrl = mImages.get(0);
                    }

                    // The "goods" type and the product id go with the title, link, summary and
                    // image to the inherited share setup before its dialog is shown.
                    setShareData(title, "http://www.baidu.com", content, imgUrl, "goods", mProductId);
                    shareDialog.show();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.layout_collection:
                // Without a login, this and the chat case start login and send no request.
                if (!UserManager.getInstance().isLogin(this)) {
                    authLogin();
                    return;
                }
                showRunningDialog();
                // The same call with "2" as its second argument is used for both collecting and
                // uncollecting, so on success the page is reloaded instead of flipping the icon
                // locally.
                startTask(CommonBiz.getInstance().followOrCancelFollow(mProductId, "2"), res -> {
                    dismissRunningDialog();
                    ToastHelper.show(GoodsDetailActivity.this, R.string.suc);
                    loadData();
                });
                break;
            case R.id.layout_store:
                // The store id comes from the loaded detail, so nothing happens before the first
                // load.
                if (mResponse == null) {
                    return;
                }
                StoreDetailResponse storeDetailResponse = mResponse.getStoreDetail();
                startActivity(ShopDetailActivity.newIntent(GoodsDetailActivity.this, storeDetailResponse.getId()));
                break;
            case R.id.layout_contract_service:
                if (!UserManager.getInstance().isLogin(this)) {
                    authLogin();
                    return;
                }

                //判断是否是认证会员
                UserInfoResponse userInfo = UserManager.getInstance().getUserInfo(this);
                // Only the exact string "1" counts as authenticated; any other value, null
                // included, shows a dialog that cannot be dismissed by touching outside or going
                // back, and its confirm button opens name authentication.
                if (!"1".equals(userInfo.getIsRealName())) {
                    new MyAlertDialog(GoodsDetailActivity.this).builder()
                            .setTitle(getString(R.string.sorry__))
                            .setMsg(getString(R.string.unauthorized_tip))
                            .setCanceledOnTouchOutside(false)
                            .setCancelable(false)
                            .setPositiveButton(getString(R.string.confirm), v1 -> {
                                startActivity(NameAuthenticationActivity.newIntent(GoodsDetailActivity.this));
                            }).setNegativeButton(getString(R.string.cancel), null).show();


                    return;
                }


                if (mResponse == null) {
                    return;
                }
                StoreDetailResponse storeDetail = mResponse.getStoreDetail();
                // The chat goes to the store's user id and is labelled with the localized store
                // name.
                jiguang.chat.utils.CommonUtils.startChat(this, storeDetail.getUserId(), getLanguageContent(this, storeDetail.getStoreNameCn(), storeDetail.getStoreNameTc(), storeDetail.getStoreNameEn()
                ));
                break;
            case R.id.layout_specifications:
                // Specifications need only the product id, so this works before the detail has
                // loaded.
                startActivity(SpecificationsActivity.newIntent(this, mProductId));
                break;
        }
    }


}
