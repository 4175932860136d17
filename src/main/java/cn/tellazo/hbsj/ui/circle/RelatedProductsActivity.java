/*
 * Lists a store's products filtered by a two-level category choice and lets the user toggle
 * products in and out of the shared RelatedProductsManager selection. Startup runs initView, then
 * loadTypes fetches top-level categories and picks the first, then loadTypes2 fetches its
 * subcategories and picks the first, then refresh triggers getData for products matching both ids.
 * Picking another category in either list re-enters this chain at the matching step. Confirm
 * finishes with RESULT_OK and an empty intent, so the chosen products stay only in the manager.
 */
package cn.tellazo.hbsj.ui.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.adapter.RelatedProductsAdapter;
import cn.tellazo.hbsj.adapter.TypeAdapter;
import cn.tellazo.hbsj.adapter.TypeAdapter2;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.biz.RelatedProductsManager;
import cn.tellazo.hbsj.biz.UserManager;
import cn.tellazo.hbsj.data.response.ProductCategoryResponse;
import cn.tellazo.hbsj.data.response.ProductResponse;
import cn.tellazo.hbsj.data.response.UserTypeResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoria.common.base.BaseListActivity;
import com.ralnoria.common.data.entity.DataPageResponse;
import com.ralnoria.common.util.CommonUtils;
import com.ralnoria.common.widget.ToastHelper;

import java.util.List;

/**
 * 关联产品
 */
public class RelatedProductsActivity extends BaseListActivity<ProductResponse> {
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.layout_top)
    View layoutTop;
    /**
     * Drop-down panel holding the top-level category list; tapping layout_type shows it, and
     * choosing a category or tapping the panel itself hides it.
     */
    @BindView(R.id.layout_type11)
    View layoutType11;
    @BindView(R.id.rv_type11)
    RecyclerView rvType11;
    @BindView(R.id.rv_type2)
    RecyclerView rvType2;

    private TypeAdapter mTypeAdapter;
    private TypeAdapter2 mTypeAdapter2;
    /**
     * Chosen top-level and sub-level categories; getData sends no request while either is null.
     */
    private ProductCategoryResponse mSelProductCategoryResponse;
    private ProductCategoryResponse mSelProductCategoryResponse2;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, RelatedProductsActivity.class);
        return intent;
    }


    @Override
    protected int getLayoutResID() {
        return R.layout.activity_related_products;
    }

    @Override
    public String getNewTitle() {
        return getString(R.string.related_products);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new RelatedProductsAdapter(null);
    }

    @Override
    public void itemClick(BaseQuickAdapter adapter, View view, int pos) {
        // Selection is keyed by product id, so tapping the same row twice adds and then removes
        // it.
        RelatedProductsAdapter relatedProductsAdapter = (RelatedProductsAdapter) adapter;
        ProductResponse productResponse = relatedProductsAdapter.getData().get(pos);
        if (RelatedProductsManager.getInstance().getProductResponseIds().contains(productResponse.getId())) {
            RelatedProductsManager.getInstance().removeProductResponse(productResponse.getId());
        } else {
            RelatedProductsManager.getInstance().addProductResponse(productResponse);
        }
        // Redraws every row so the changed selection state shows.
        relatedProductsAdapter.notifyDataSetChanged();
    }

    @Override
    public void itemChildClick(BaseQuickAdapter adapter, View view, int pos) {

    }

    @Override
    public void getData() {
        // With no category pair, the load completes with no records and one page instead of
        // calling the server.
        if (mSelProductCategoryResponse == null || mSelProductCategoryResponse2 == null) {
            doSuc(null, 1);
            return;
        }
        UserTypeResponse userTypeResponse = UserManager.getInstance().getUserType(this);
        // mPageIndex comes from the list base class for paging, and the page count passed to doSuc
        // is taken from the response's getPages.
        startTask(CommonBiz.getInstance().products(this, mPageIndex, null, null, userTypeResponse.getStoreId(), null, null, null, null, mSelProductCategoryResponse.getId(), mSelProductCategoryResponse2.getId()), objectDataResponse ->
                doSuc((List) ((DataPageResponse) objectDataResponse.data).getRecords(), ((DataPageResponse) objectDataResponse.data).getPages())
        );
    }

    @Override
    protected boolean isFirstLoad() {
        // Returning false keeps the list from loading on open; the first refresh comes from
        // loadTypes2 once a subcategory is known.
        return false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initRvType1();
        initRvType2();
        loadTypes();
    }

    private void initRvType1() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvType11.setLayoutManager(linearLayoutManager);

        mTypeAdapter = new TypeAdapter(null);
        rvType11.setAdapter(mTypeAdapter);
        // Choosing a top-level category updates the label, closes the panel and reloads
        // subcategories, which then refreshes the product list.
        mTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            mSelProductCategoryResponse = (ProductCategoryResponse) adapter.getData().get(position);
            tvType.setText(CommonUtils.getLanguageContent(this, mSelProductCategoryResponse.getCategoryNameCn(), mSelProductCategoryResponse.getCategoryNameTc(), mSelProductCategoryResponse.getCategoryNameEn()));
            layoutType11.setVisibility(View.GONE);
            loadTypes2(mSelProductCategoryResponse.getId());

        });
    }


    private void initRvType2() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Subcategories show as a horizontal strip of tabs.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvType2.setLayoutManager(linearLayoutManager);

        mTypeAdapter2 = new TypeAdapter2(null);
        rvType2.setAdapter(mTypeAdapter2);
        // setSelPos moves the highlight to the tapped tab; refresh then reloads products for that
        // subcategory.
        mTypeAdapter2.setOnItemClickListener((adapter, view, position) -> {
            mSelProductCategoryResponse2 = (ProductCategoryResponse) adapter.getData().get(position);
            mTypeAdapter2.setSelPos(position);
            mTypeAdapter2.notifyDataSetChanged();
            refresh();
        });
    }

    private void loadTypes() {
        // The dialog shown here is dismissed by this request's callback, or by loadTypes2.
        showRunningDialog();

        UserTypeResponse userTypeResponse = UserManager.getInstance().getUserType(this);
        // Requests page 1 with up to 100 top-level categories for the user's store, passing null
        // where loadTypes2 passes a parent id.
        startTask(CommonBiz.getInstance().prdouctCategorys(1, 100, null, userTypeResponse.getStoreId()), objectDataResponse -> {
            dismissRunningDialog();
            List<ProductCategoryResponse> productCategoryRecordResponses = (List) ((DataPageResponse) objectDataResponse.data).getRecords();
            mTypeAdapter.setNewData(productCategoryRecordResponses);
            // An empty list clears the label and top-level selection, and calls loadTypes2(null)
            // to empty the subcategory strip.
            if (CommonUtils.isEmpty(productCategoryRecordResponses)) {
                loadTypes2(null);
                tvType.setText("");
                mSelProductCategoryResponse = null;
            } else {
                // The first category is chosen by default, e.g. records [A, B] select A and load
                // A's subcategories.
                mSelProductCategoryResponse = productCategoryRecordResponses.get(0);
                loadTypes2(mSelProductCategoryResponse.getId());
                tvType.setText(CommonUtils.getLanguageContent(this, mSelProductCategoryResponse.getCategoryNameCn(), mSelProductCategoryResponse.getCategoryNameTc(), mSelProductCategoryResponse.getCategoryNameEn()));
            }
        });
    }

    private void loadTypes2(String typeId) {
        // A null or empty parent id empties the strip without a request and without calling
        // refresh.
        if (TextUtils.isEmpty(typeId)) {
            dismissRunningDialog();
            mTypeAdapter2.setNewData(null);
            return;
        }

        UserTypeResponse userTypeResponse = UserManager.getInstance().getUserType(this);
        // Requests page 1 with at most 10 subcategories under typeId for the same store.
        startTask(CommonBiz.getInstance().prdouctCategorys(1, 10, typeId, userTypeResponse.getStoreId()), objectDataResponse -> {
            dismissRunningDialog();
            List<ProductCategoryResponse> productCategoryRecordResponses = (List) ((DataPageResponse) objectDataResponse.data).getRecords();
            // The highlight is set before the data so the first tab draws as selected.
            mTypeAdapter2.setSelPos(0);//默认第一个选中
            mTypeAdapter2.setNewData(productCategoryRecordResponses);
            // An empty result nulls the subcategory, so the refresh below makes getData complete
            // with no records.
            if (CommonUtils.isEmpty(productCategoryRecordResponses)) {
                mSelProductCategoryResponse2 = null;
            } else {
                mSelProductCategoryResponse2 = productCategoryRecordResponses.get(0);
            }
            refresh();
        });
    }

    @OnClick({R.id.layout_type, R.id.layout_type11, R.id.tv_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_type:
                layoutType11.setVisibility(View.VISIBLE);
                break;
            case R.id.layout_type11:
                layoutType11.setVisibility(View.GONE);
                break;
            case R.id.tv_confirm:
                // Confirm needs at least one product in the manager, otherwise a toast asks the
                // user to pick goods and the screen stays open.
                if (CommonUtils.isEmpty(RelatedProductsManager.getInstance().getProductResponses())) {
                    ToastHelper.show(this, R.string.please_select_goods);
                    return;
                }
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

}
