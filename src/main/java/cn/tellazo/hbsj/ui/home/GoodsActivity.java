/*
 * Shows a paged product list for one store, filtered by search text, an optional second-level
 * category and, unless switched off, the user's city. initView reads the intent extras before the
 * base setup, wires the keyboard search action and selects the comprehensive tab. Every tab
 * switch, search action or city-change event ends in refresh(). getData sends the current page
 * index, filters and sort fields to CommonBiz.products and passes the page's records and the page
 * count to doSuc. The four sort fields are shared state: switchTab keeps exactly one of them
 * non-null.
 */
package cn.tellazo.hbsj.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.adapter.GoodsAllAdapter;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.data.response.ProductResponse;
import cn.tellazo.hbsj.utils.AppUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoria.common.base.BaseListActivity;
import com.ralnoria.common.data.entity.DataPageResponse;
import com.ralnoria.common.data.event.UpdateCityEvent;
import com.ralnoria.common.util.CommonUtils;
import com.ralnoria.common.widget.ClearEditText;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品列表
 */
public class GoodsActivity extends BaseListActivity<ProductResponse> {

    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.tv_comprehensive)
    TextView tvComprehensive;
    @BindView(R.id.layout_price)
    LinearLayout layoutPrice;
    @BindView(R.id.tv_collection_count)
    TextView tvCollectionCount;
    @BindView(R.id.tv_browse)
    TextView tvBrowse;

    /**
     * At most one of these four is non-null at a time. Price is "1" or "2"; each of the other
     * three is only ever "1".
     */
    private String mComplexOrder;
    private String mPriceOrder;
    private String mCollectOrder;
    private String mViewOrder;

    private String mStoreId;
    private String mSecondCategoryId;

    /**
     * Stays true when the two-argument newIntent is used, because that builder puts no
     * "withUserCityId" extra.
     */
    private boolean withUserCityId=true;

    public static Intent newIntent(Context context, String storeId) {
        Intent intent = new Intent(context, GoodsActivity.class);

        intent.putExtra("id", storeId);
        return intent;
    }

    /**
     * Pass false to search the store's goods in every city; getData then sends a null city id.
     * secondCategoryId limits the list to that second-level category.
     */
    public static Intent newIntent(Context context, String storeId,boolean withUserCityId, String secondCategoryId) {
        Intent intent = new Intent(context, GoodsActivity.class);

        intent.putExtra("id", storeId);
        intent.putExtra("secondCategoryId", secondCategoryId);
        intent.putExtra("withUserCityId", withUserCityId);
        return intent;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mStoreId = getIntent().getStringExtra("id");
        mSecondCategoryId = getIntent().getStringExtra("secondCategoryId");
        // The default true covers intents built without this extra. With true, getData filters by
        // the user's city.
        withUserCityId = getIntent().getBooleanExtra("withUserCityId", true);


        // Set before super.initView, so the flag is already in place when the base setup runs.
        setNeedOnBus(true);
        super.initView(savedInstanceState);
        // Only the IME search action is handled. It hides the keyboard and reloads from the
        // current text. Returning false for any other action leaves it to the default handling.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                CommonUtils.hideSoftInput(GoodsActivity.this, etSearch);
                refresh();
                return true;
            }
            return false;
        });

        // Selects the comprehensive order, so the list starts with mComplexOrder = "1" and the
        // other three sort fields null.
        switchTab(tvComprehensive);
    }

    @Override
    protected boolean isFirstLoad() {
        return false;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_goods;
    }

    @Override
    public String getNewTitle() {
        return "";
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new GoodsAllAdapter(null);
    }

    @Override
    public void itemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void itemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter is a GoodsAllAdapter over ProductResponse items, so the cast holds for every
        // row.
        ProductResponse response = (ProductResponse) adapter.getData().get(position);

        startActivity(GoodsDetailActivity.newIntent(this, response.getId()));
    }

    @Override
    public void getData() {
        // The search text is trimmed, so input made only of spaces is sent as an empty string.
        String search = etSearch.getText().toString().trim();
        String cityId = AppUtil.getCityId(this);

        if(!withUserCityId){
            cityId=null;
        }


        // The page index comes from the base list class. The order of arguments matters: search,
        // city, store, then the view, collect, price and complex order fields, an unused null
        // slot, and the category id.
        startTask(CommonBiz.getInstance().products(this, mPageIndex, search, cityId, mStoreId, mViewOrder, mCollectOrder, mPriceOrder, mComplexOrder, null, mSecondCategoryId), objectDataResponse -> {
            // The records fill the current page, and the page count lets the base class tell
            // whether more pages remain.
            doSuc((List) ((DataPageResponse) objectDataResponse.data).getRecords(), ((DataPageResponse) objectDataResponse.data).getPages());
        });
    }

    @OnClick({R.id.iv_back2, R.id.tv_comprehensive, R.id.layout_price, R.id.tv_collection_count, R.id.tv_browse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back2:
                finish();
                break;
            case R.id.tv_comprehensive:
            case R.id.layout_price:
            case R.id.tv_collection_count:
            case R.id.tv_browse:
                switchTab(view);
                break;
        }
    }


    /**
     * Highlights only the tapped header and sets its sort field, clearing the other three, then
     * reloads. Price toggles on repeat taps: the first tap gives "1", the second "2", the third
     * "1" again. Moving to another tab nulls mPriceOrder, so returning to price starts again at
     * "1".
     */
    private void switchTab(View view) {
        if (view == tvComprehensive) {
            tvComprehensive.setSelected(true);
            layoutPrice.setSelected(false);
            tvCollectionCount.setSelected(false);
            tvBrowse.setSelected(false);

            mComplexOrder = "1";
            mPriceOrder = null;
            mCollectOrder = null;
            mViewOrder = null;
        } else if (view == layoutPrice) {
            tvComprehensive.setSelected(false);
            layoutPrice.setSelected(true);
            tvCollectionCount.setSelected(false);
            tvBrowse.setSelected(false);

            mComplexOrder = null;
            if ("1".equals(mPriceOrder)) {
                mPriceOrder = "2";
            } else {
                mPriceOrder = "1";
            }
            mCollectOrder = null;
            mViewOrder = null;
        } else if (view == tvCollectionCount) {
            tvComprehensive.setSelected(false);
            layoutPrice.setSelected(false);
            tvCollectionCount.setSelected(true);
            tvBrowse.setSelected(false);

            mComplexOrder = null;
            mPriceOrder = null;
            mCollectOrder = "1";
            mViewOrder = null;
        } else if (view == tvBrowse) {
            tvComprehensive.setSelected(false);
            layoutPrice.setSelected(false);
            tvCollectionCount.setSelected(false);
            tvBrowse.setSelected(true);

            mComplexOrder = null;
            mPriceOrder = null;
            mCollectOrder = null;
            mViewOrder = "1";
        }
        refresh();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateCityEvent(UpdateCityEvent event) {
        refresh();
    }
}
