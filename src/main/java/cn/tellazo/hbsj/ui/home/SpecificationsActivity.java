/*
 * Shows a product's specifications in two linked lists: a horizontal list of spec types and a
 * vertical list of the entries for the chosen type. The product id arrives in the intent built by
 * newIntent. initView sets up both adapters before loadData, so the callback can fill them. After
 * loading, the first type's entries are shown; tapping another type marks it selected and swaps
 * the lower list to that type's sku list.
 */
package cn.tellazo.hbsj.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.adapter.SpecificationsAdapter;
import cn.tellazo.hbsj.adapter.SpecificationsAdapter2;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.data.response.SkuTypeResponse;

import com.ralnoria.common.base.BaseActivity;
import com.ralnoria.common.util.CommonUtils;

import java.util.Collection;
import java.util.List;

/**
 * 类说明:产品规格
 */

public class SpecificationsActivity extends BaseActivity {

    public static Intent newIntent(Context context, String id) {
        Intent intent = new Intent(context, SpecificationsActivity.class);
        intent.putExtra("id", id);
        return intent;
    }


    @BindView(R.id.rv_data1)
    RecyclerView rvData1;
    @BindView(R.id.rv_data2)
    RecyclerView rvData2;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;


    private SpecificationsAdapter mSpecificationsAdapter;
    private SpecificationsAdapter2 mSpecificationsAdapter2;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_specifications;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Read before loadData, which sends it as the request parameter.
        mProductId = getIntent().getStringExtra("id");
        ivBack.setVisibility(View.VISIBLE);
        tvTitleName.setText(R.string.view_specifications);
        // Both adapters must exist before loadData runs, and the click listener set in initRv1
        // writes to mSpecificationsAdapter2.
        initRv1();
        initRv2();
        loadData();
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }


    private void initRv1() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvData1.setLayoutManager(linearLayoutManager);
        // Starts with no data until loadData supplies the list of types.
        mSpecificationsAdapter = new SpecificationsAdapter(null);
        rvData1.setAdapter(mSpecificationsAdapter);
        mSpecificationsAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The selected position is stored on the adapter, and a full refresh redraws the
            // highlight on the old and new rows.
            mSpecificationsAdapter.setSelPos(position);
            mSpecificationsAdapter.notifyDataSetChanged();
            SkuTypeResponse skuTypeResponse = (SkuTypeResponse)
                    adapter.getData().get(position);
            // Replaces the lower list with the entries of the tapped type.
            mSpecificationsAdapter2.setNewData(skuTypeResponse.getSkuList());
        });
    }

    private void initRv2() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvData2.setLayoutManager(linearLayoutManager);
        mSpecificationsAdapter2 = new SpecificationsAdapter2(null);
        rvData2.setAdapter(mSpecificationsAdapter2);
    }


    private String mProductId;

    /**
     * 加载数据
     */
    private void loadData() {
        showRunningDialog();
        startTask(CommonBiz.getInstance().getSkuTypeDetail(mProductId), objectDataResponse -> {
            dismissRunningDialog();
            // The response data is used through raw casts as a list of SkuTypeResponse.
            mSpecificationsAdapter.setNewData((List) objectDataResponse.data);
            // When at least one type exists, the lower list starts with the entries of type 0; a
            // null or empty result clears it instead.
            if (!CommonUtils.isEmpty((Collection) objectDataResponse.data)) {
                mSpecificationsAdapter2.setNewData(((SkuTypeResponse) ((List) objectDataResponse.data).get(0)).getSkuList());
            } else {
                mSpecificationsAdapter2.setNewData(null);
            }
        });
    }
}
