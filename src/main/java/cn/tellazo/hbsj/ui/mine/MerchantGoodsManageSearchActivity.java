/*
 * Searches goods by keyword inside a single management fragment placed in the container. The
 * fragment depends on "type": the agent list for "agent", otherwise the store list for the given
 * storeId. Pressing the keyboard's search action hides the keyboard and passes the trimmed keyword
 * to the fragment's refreshData, with every other filter null.
 */
package cn.tellazo.hbsj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.hbsj.R;

import com.ralnoria.common.base.BaseActivity;
import com.ralnoria.common.util.CommonUtils;
import com.ralnoria.common.widget.ClearEditText;

/**
 * 商品搜索：按关键字（productDetail）搜索快捷商品
 */
public class MerchantGoodsManageSearchActivity extends BaseActivity {
    @BindView(R.id.et_search)
    ClearEditText etSearch;

    /**
     * Searches go through this reference, so it must point at the fragment actually in the
     * container.
     */
    private GoodsManageFragment mFragment;

    public static Intent newIntent(Context context, String type, String storeId) {
        Intent intent = new Intent(context, MerchantGoodsManageSearchActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("storeId", storeId);
        return intent;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_merchant_goods_manage_search;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The agent fragment is stored in a GoodsManageFragment field, so both share refreshData.
        mFragment = "agent".equals(getIntent().getStringExtra("type")) ? GoodsManage4AgentFragment.newInstance("all")
                : GoodsManageFragment.newInstance("all", getIntent().getStringExtra("storeId"));
        // A recreated activity keeps its restored fragment instead of adding a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, mFragment).commit();
        } else {
            // After recreation the instance just built above is dropped and the restored fragment
            // is used instead.
            mFragment = (GoodsManageFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                CommonUtils.hideSoftInput(this, etSearch);
                mFragment.refreshData(etSearch.getText().toString().trim(), null, null, null, null, null);
                return true;
            }
            // Other editor actions are not consumed.
            return false;
        });
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}
