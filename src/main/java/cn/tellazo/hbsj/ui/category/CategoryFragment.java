/*
 * Top-level store category grid with two columns. getData requests up to 100 categories for the
 * current city in one unpaged call and hands them to doSuc. A failed request reveals the
 * network-error frame, whose reload button hides it again and calls refresh. Tapping a category
 * opens SecondCategoryActivity with that category, and an UpdateCityEvent received on the main
 * thread reloads the list for the new city.
 */
package cn.tellazo.hbsj.ui.category;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.adapter.FirstCategoryAdapter;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.data.response.CategoryResponse;
import cn.tellazo.hbsj.ui.home.SearchActivity;
import cn.tellazo.hbsj.utils.AppUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoria.common.base.BaseListFragment;
import com.ralnoria.common.data.event.UpdateCityEvent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CategoryFragment extends BaseListFragment<CategoryResponse> {
    public static CategoryFragment newInstance() {
        CategoryFragment categoryFragment = new CategoryFragment();
        return categoryFragment;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_category;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // The adapter starts with no data; rows arrive through doSuc.
        return new FirstCategoryAdapter(null, false);
    }

    @Override
    public void itemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void itemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's current data list.
        CategoryResponse categoryResponse = (CategoryResponse) adapter.getData().get(position);
        startActivity(SecondCategoryActivity.newIntent(getActivity(), categoryResponse));
    }

    @Override
    public void getData() {
        // Asks for page 1 with size 100 and a null parent id, so categories beyond the first 100
        // are never requested.
        startTask(CommonBiz.getInstance().storecategorys(1, 100, AppUtil.getCityId(getActivity()), null),
                stringDataResponse -> doSuc(stringDataResponse.data, 1),
                throwable -> netErrorFrame.setVisibility(View.VISIBLE));
    }

    @BindView(R.id.netErrorFrame)
    LinearLayout netErrorFrame;

    @Override
    protected boolean isPage() {
        // Declares the list unpaged, matching getData's single fixed page 1 request.
        return false;
    }

    @Override
    protected void setLayoutManager() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        rvList.setLayoutManager(gridLayoutManager);
    }

    @Override
    protected void initView(View contentView) {
        // The bus flag is set before super.initView so it is already in place when the base
        // initialisation runs; onUpdateCityEvent only fires once the fragment is on the bus.
        setNeedOnBus(true);
        super.initView(contentView);
    }

    @OnClick({R.id.layout_search, R.id.reloadBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_search:
                startActivity(SearchActivity.newIntent(getActivity(), 0));
                break;

            case R.id.reloadBtn:
                // The error frame is hidden before retrying; the error callback in getData shows
                // it again if the retry fails too.
                netErrorFrame.setVisibility(View.GONE);
                refresh();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateCityEvent(UpdateCityEvent updateCityEvent) {
        refresh();
    }
}
