/*
 * Hosts the goods list of one store inside a single fragment container and adds a back button. The
 * store id arrives as the "id" extra and is kept in the public mStoreId field, which
 * GoodsAllFragment reads from its host activity when it loads data.
 */
package cn.tellazo.hbsj.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import cn.tellazo.hbsj.R;

import com.ralnoria.common.base.BaseActivity;

public class AllGoodsForShopActivity extends BaseActivity {


    /**
     * Set in initView before the fragment is added, so it is already filled when
     * GoodsAllFragment.getData reads it.
     */
    public String mStoreId;


    public static Intent newIntent(Context context, String storeId) {
        Intent intent = new Intent(context, AllGoodsForShopActivity.class);

        intent.putExtra("id", storeId);
        return intent;
    }


    @Override
    protected int getLayoutResID() {
        return R.layout.activity_all_goods_for_shop;
    }

    @Override
    protected boolean isStatusBarTextBlack() {
        return false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mStoreId = getIntent().getStringExtra("id");

        // On recreation the fragment manager restores the fragment it already holds, so adding
        // another one here would stack a duplicate list in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, GoodsAllFragment.newInstance()).commit();
        }
    }

    @OnClick(R.id.iv_back)
    public void clicked(View view) {

        if (view.getId() == R.id.iv_back) {
            onBackPressed();
        }
    }
}
