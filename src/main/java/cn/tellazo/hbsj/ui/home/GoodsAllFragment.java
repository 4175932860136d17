/*
 * Shows a paged product list for the store of whichever activity hosts it, with four sort tabs
 * that work as in GoodsActivity. getData takes the store id from the host. Under
 * ShopDetailActivity it also filters by the user's city. Under AllGoodsForShopActivity it sends no
 * city. It then sends the page index and sort fields to CommonBiz.products and hands the records
 * and page count to doSuc. The list reloads when the first tab is selected at setup, on each tab
 * tap and on a city-change event.
 */
package cn.tellazo.hbsj.ui.home;

import android.view.View;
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
import com.ralnoria.common.base.BaseListFragment;
import com.ralnoria.common.data.entity.DataPageResponse;
import com.ralnoria.common.data.event.UpdateCityEvent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsAllFragment extends BaseListFragment<ProductResponse> {

    @BindView(R.id.tv_comprehensive)
    TextView tvComprehensive;
    @BindView(R.id.layout_price)
    LinearLayout layoutPrice;
    @BindView(R.id.tv_collection_count)
    TextView tvCollectionCount;
    @BindView(R.id.tv_browse)
    TextView tvBrowse;

    private String mComplexOrder;
    private String mPriceOrder;
    private String mCollectOrder;
    private String mViewOrder;

    public static GoodsAllFragment newInstance() {
        return new GoodsAllFragment();
    }

    @Override
    protected boolean isFirstLoad() {
        return false;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_goods_all;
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
        ProductResponse response = (ProductResponse) adapter.getData().get(position);

        startActivity(GoodsDetailActivity.newIntent(getActivity(), response.getId()));
    }

    @Override
    public void getData() {
        // Under any other host, the store id goes out as an empty string and the city as null.
        String search = "";
        String cityId = null;
        // The local named search holds a store id, not search text, and is passed in the store
        // slot of products().
        if (getActivity() instanceof ShopDetailActivity) {
            search = ((ShopDetailActivity) getActivity()).mStoreId;
            cityId = AppUtil.getCityId(getActivity());
        } else if(getActivity() instanceof AllGoodsForShopActivity){
            search=((AllGoodsForShopActivity) getActivity()).mStoreId;
        }

        // No text search is used here: the search argument and the category argument are both
        // null.
        startTask(CommonBiz.getInstance().products(getActivity(), mPageIndex, null, cityId, search, mViewOrder, mCollectOrder, mPriceOrder, mComplexOrder, null, null), objectDataResponse -> {
            doSuc((List) ((DataPageResponse) objectDataResponse.data).getRecords(), ((DataPageResponse) objectDataResponse.data).getPages());
        });
    }

    @Override
    protected void initView(View contentView) {
        // Set before super.initView, so the flag is already in place when the base setup runs.
        setNeedOnBus(true);
        super.initView(contentView);

        // Selects the comprehensive order first, and its refresh() loads the first data.
        switchTab(tvComprehensive);
    }


    @OnClick({R.id.tv_comprehensive, R.id.layout_price, R.id.tv_collection_count, R.id.tv_browse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_comprehensive:
            case R.id.layout_price:
            case R.id.tv_collection_count:
            case R.id.tv_browse:
                switchTab(view);
                break;
        }
    }


    /**
     * Only one header is selected and only one sort field is non-null after each call. For
     * example, tapping price twice gives mPriceOrder "1" and then "2", and any other tab resets it
     * to null.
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
        // Every branch ends in a reload, so even a tap on the tab that is already selected fetches
        // the list again.
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateCityEvent(UpdateCityEvent event) {
        refresh();
    }

}
