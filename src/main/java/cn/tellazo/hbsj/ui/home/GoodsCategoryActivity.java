/*
 * Browses a store's product categories in two panes: a vertical list of top-level categories and a
 * three-column grid of the selected category's children. loadData shows a progress dialog and
 * fetches up to 100 top-level categories. It then loads the first one's children, and the dialog
 * is closed inside loadSecond on both its paths. Tapping a top-level row marks it selected and
 * reloads the grid. Tapping a grid cell opens GoodsActivity for that category across all cities.
 * The header offers a store search, a call dialog, and a chat that needs a login.
 */
package cn.tellazo.hbsj.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.adapter.ProductCategoryAdapter;
import cn.tellazo.hbsj.adapter.ProductCategoryAdapter2;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.biz.UserManager;
import cn.tellazo.hbsj.data.response.ProductCategoryResponse;
import cn.tellazo.hbsj.data.response.StoreDetailResponse;
import cn.tellazo.hbsj.ui.BaseAuthLoginActivity;

import com.ralnoria.common.data.entity.DataPageResponse;
import com.ralnoria.common.util.CommonUtils;
import com.ralnoria.common.widget.MyAlertDialog;

import java.util.List;

/**
 * 商品分类
 */
public class GoodsCategoryActivity extends BaseAuthLoginActivity {
    /**
     * Read from the "object" extra. initView dereferences it at once, so the intent must carry it,
     * as newIntent does.
     */
    private StoreDetailResponse mStoreDetailResponse;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.rv_data1)
    RecyclerView rvData1;
    @BindView(R.id.rv_data2)
    RecyclerView rvData2;

    private ProductCategoryAdapter mCategoryAdapter;
    private ProductCategoryAdapter2 mCategoryAdapter2;

    public static Intent newIntent(Context context, StoreDetailResponse response) {
        Intent intent = new Intent(context, GoodsCategoryActivity.class);

        intent.putExtra("object", response);
        return intent;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mStoreDetailResponse = (StoreDetailResponse) getIntent().getSerializableExtra("object");

        ivBack.setVisibility(View.VISIBLE);
        // The title gets all three store-name variants, and CommonUtils picks the one for the
        // current language.
        tvTitleName.setText(CommonUtils.getLanguageContent(this, mStoreDetailResponse.getStoreNameCn(), mStoreDetailResponse.getStoreNameTc(), mStoreDetailResponse.getStoreNameEn()));
        ivRight.setImageResource(R.mipmap.ic_share);
        ivRight.setVisibility(View.VISIBLE);

        // Both adapters must exist before loadData, because its callbacks call setNewData on them.
        initRv1();
        initRv2();

        loadData();
    }

    @Override
    protected boolean isStatusBarTextBlack() {
        return false;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_goods_category;
    }


    @OnClick({R.id.iv_back, 2131231332, R.id.tv_contract_service, R.id.tv_call_business, R.id.layout_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.layout_search:
                // The two-argument newIntent is used, so the list keeps the user's city filter and
                // has no category.
                startActivity(GoodsActivity.newIntent(this, mStoreDetailResponse.getId()));
                break;
            case R.id.tv_call_business:
                new MyAlertDialog(this).builder()
                        .setTitle(getString(R.string.tellphone))
                        .setMsg(mStoreDetailResponse.getContactNumber())
                        .setCanceledOnTouchOutside(false).setCancelable(false)
                        .setPositiveButton(getString(R.string.call), v -> {

                            CommonUtils.callPhone(this, mStoreDetailResponse.getContactNumber());

                        }).setNegativeButton(getString(R.string.cancel), null).show();
                break;
            case R.id.tv_contract_service:

                // A visitor who is not logged in is sent to the login flow, and the chat is not
                // opened on this tap.
                if (!UserManager.getInstance().isLogin(this)) {

                    authLogin();
                    return;
                }

                // The chat opens only when the store has both a user id and a contact number.
                // Otherwise the tap does nothing.
                if (!TextUtils.isEmpty(mStoreDetailResponse.getUserId()) && !TextUtils.isEmpty(mStoreDetailResponse.getContactNumber())) {
                    jiguang.chat.utils.CommonUtils.startChat(this, mStoreDetailResponse.getUserId(), CommonUtils.getLanguageContent(this, mStoreDetailResponse.getStoreNameCn(), mStoreDetailResponse.getStoreNameTc(), mStoreDetailResponse.getStoreNameEn()));
                }
                break;
        }
    }

    private void initRv1() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvData1.setLayoutManager(layoutManager);

        mCategoryAdapter = new ProductCategoryAdapter(null);
        rvData1.setAdapter(mCategoryAdapter);

        mCategoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The selected position is stored before notifyDataSetChanged, so the redraw
            // highlights the new row.
            mCategoryAdapter.setSelPos(position);
            mCategoryAdapter.notifyDataSetChanged();
            ProductCategoryResponse productCategoryRecordResponse = mCategoryAdapter.getData().get(position);

            loadSecond(productCategoryRecordResponse.getId());
        });
    }

    private void initRv2() {
        // Three columns for the second-level categories.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rvData2.setLayoutManager(layoutManager);

        mCategoryAdapter2 = new ProductCategoryAdapter2(null);
        rvData2.setAdapter(mCategoryAdapter2);

        mCategoryAdapter2.setOnItemClickListener((adapter, view, position) -> {
            ProductCategoryResponse recordResponse = (ProductCategoryResponse) adapter.getData().get(position);
            // Opens with the city filter off, so the second-level category lists the store's goods
            // of that category in every city.
            startActivity(GoodsActivity.newIntent(this,recordResponse.getStoreId(),false,recordResponse.getId()));
        });
    }

    private void loadData() {
        showRunningDialog();
        // Page 1 with a size of 100 and no parent id. loadSecond passes a parent id to get the
        // children instead.
        startTask(CommonBiz.getInstance().prdouctCategorys(1, 100, null, mStoreDetailResponse.getId()), objectDataResponse -> {
            dismissRunningDialog();
            List<ProductCategoryResponse> data = (List) ((DataPageResponse) objectDataResponse.data).getRecords();
            mCategoryAdapter.setNewData(data);
            // With no top-level categories, loadSecond(null) empties the grid and closes the
            // dialog. Otherwise the first category's children are shown, even though no row is
            // marked selected here.
            if (CommonUtils.isEmpty(data)) {
                loadSecond(null);
            }else {
                loadSecond(data.get(0).getId());
            }
        });
    }

    private void loadSecond(String parentId){
        // No request is sent for an empty id. The dialog is closed here because loadData's
        // callback left it open.
        if (TextUtils.isEmpty(parentId)){
            dismissRunningDialog();
            mCategoryAdapter2.setNewData(null);
            return;
        }

        // Only the first 10 children of the parent are fetched, in a single page.
        startTask(CommonBiz.getInstance().prdouctCategorys(1, 10, parentId,mStoreDetailResponse.getId()), objectDataResponse -> {
            dismissRunningDialog();
            List<ProductCategoryResponse> data = (List) ((DataPageResponse) objectDataResponse.data).getRecords();

            mCategoryAdapter2.setNewData(data);
        });
    }


}
