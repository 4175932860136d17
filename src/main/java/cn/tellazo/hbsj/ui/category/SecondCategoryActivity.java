/*
 * Two-level category browser for the top-level category passed in the intent. refresh shows that
 * category's icon and localised name, then loadDataSecond fetches its child categories into the
 * left list and loads the first child's own children into the right grid through loadThree.
 * Tapping a left item marks it selected and reloads the grid for it, and tapping a grid item opens
 * ShopActivity with that category's id. loadDataSecond shows a running dialog that loadThree
 * dismisses, and both city changes and new intents rerun refresh.
 */
package cn.tellazo.hbsj.ui.category;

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
import cn.tellazo.hbsj.adapter.CategoryAdapter;
import cn.tellazo.hbsj.adapter.CategoryAdapter2;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.data.response.CategoryResponse;
import cn.tellazo.hbsj.ui.home.SearchActivity;
import cn.tellazo.hbsj.ui.home.ShopActivity;
import cn.tellazo.hbsj.utils.AppUtil;

import com.ralnoria.common.base.BaseActivity;
import com.ralnoria.common.data.event.UpdateCityEvent;
import com.ralnoria.common.util.CommonUtils;
import com.ralnoria.common.widget.ImageHelper;

import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SecondCategoryActivity extends BaseActivity {
    /**
     * The category travels as a Serializable extra under "object", which initView and onNewIntent
     * read back.
     */
    public static Intent newIntent(Context context, CategoryResponse categoryResponse) {
        Intent intent = new Intent(context, SecondCategoryActivity.class);
        intent.putExtra("object", categoryResponse);
        return intent;
    }


    private CategoryAdapter mCategoryAdapter;
    private CategoryAdapter2 mCategoryAdapter2;
    /**
     * The current top-level category; refresh dereferences it, so it must be non-null before
     * refresh runs.
     */
    private CategoryResponse mCategoryResponse;
    @BindView(R.id.iv_first_category_icon)
    ImageView ivFirstCategoryIcon;
    @BindView(R.id.tv_first_category_name)
    TextView tvFirstCategoryName;
    @BindView(R.id.rv_data1)
    RecyclerView rvData1;
    @BindView(R.id.rv_data2)
    RecyclerView rvData2;


    @Override
    protected int getLayoutResID() {
        return R.layout.activity_second_category;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mCategoryResponse = (CategoryResponse) getIntent().getSerializableExtra("object");
        // Puts the activity on the event bus so onUpdateCityEvent can reload on a city change.
        setNeedOnBus(true);
        // Both adapters must exist before refresh, because its response callbacks write into them.
        initRv1();
        initRv2();
        refresh();
    }

    private void refresh() {
        ImageHelper.load(ivFirstCategoryIcon, mCategoryResponse.getCategoryUrl());
        // getLanguageContent picks one of the three name variants for the current language.
        tvFirstCategoryName.setText(CommonUtils.getLanguageContent(this, mCategoryResponse.getCategoryNameCn(), mCategoryResponse.getCategoryNameTc(), mCategoryResponse.getCategoryNameEn()));
        loadDataSecond();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The stored category is replaced from the new intent and both lists are reloaded for it.
        mCategoryResponse = (CategoryResponse) intent.getSerializableExtra("object");
        refresh();
    }

    @OnClick({R.id.iv_back, R.id.layout_first_category, R.id.layout_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.layout_first_category:
                startActivity(SelectFirstCategoryActivity.newIntent(this));
                break;

            case R.id.layout_search:
                startActivity(SearchActivity.newIntent(this, 0));
                break;


        }
    }


    private void initRv1() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvData1.setLayoutManager(linearLayoutManager);

        mCategoryAdapter = new CategoryAdapter(null);
        rvData1.setAdapter(mCategoryAdapter);

        mCategoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The selection is stored in the adapter and the whole list is redrawn so the old
            // highlight is cleared.
            mCategoryAdapter.setSelPos(position);
            mCategoryAdapter.notifyDataSetChanged();
            CategoryResponse categoryResponse = mCategoryAdapter.getData().get(position);
            loadThree(categoryResponse.getId());
        });
    }

    private void initRv2() {
        // GridLayoutManager is a subclass of LinearLayoutManager, so the declared type accepts
        // this three-column grid.
        LinearLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rvData2.setLayoutManager(gridLayoutManager);

        mCategoryAdapter2 = new CategoryAdapter2(null);
        rvData2.setAdapter(mCategoryAdapter2);
        mCategoryAdapter2.setOnItemClickListener((adapter, view, position) -> {
            CategoryResponse categoryResponse = (CategoryResponse) adapter.getData().get(position);
            startActivity(ShopActivity.newIntent(SecondCategoryActivity.this, categoryResponse.getId()));
        });
    }

    private void loadDataSecond() {
        showRunningDialog();
        // Page 1 with size 10 and the top category's id as parent, so only the first ten children
        // are fetched.
        startTask(CommonBiz.getInstance().storecategorys(1, 10, AppUtil.getCityId(this), mCategoryResponse.getId()),
                stringDataResponse -> {
                    mCategoryAdapter.setNewData(stringDataResponse.data);
                    // A null or empty result clears the grid through loadThree(null); otherwise
                    // the first child is loaded, so children [A, B] lead to loadThree(A's id).
                    if (CommonUtils.isEmpty((Collection) stringDataResponse.data)) {
                        loadThree(null);
                    } else {
                        loadThree(stringDataResponse.data.get(0).getId());
                    }
                });
    }

    private void loadThree(String categoryId) {
        // A null or empty id makes no request: it dismisses the dialog started in loadDataSecond
        // and clears the grid.
        if (TextUtils.isEmpty(categoryId)) {
            dismissRunningDialog();
            mCategoryAdapter2.setNewData(null);
            return;
        }

        startTask(CommonBiz.getInstance().storecategorys(1, 10, AppUtil.getCityId(this), categoryId),
                stringDataResponse -> {
                    // The dialog is dismissed when the grid's response arrives, ending the load
                    // chain that loadDataSecond began.
                    dismissRunningDialog();
                    mCategoryAdapter2.setNewData(stringDataResponse.data);
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateCityEvent(UpdateCityEvent updateCityEvent) {
        refresh();
    }
}
