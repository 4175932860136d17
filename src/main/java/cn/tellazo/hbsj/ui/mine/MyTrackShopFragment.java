/*
 * Lists the user's browsed shops page by page and lets the hosting track screen clear them.
 * getData requests myViews with type 1 for the current page and passes the records and page count
 * to doSuc. Tapping a row opens that shop's detail screen. myViewsRemove sends a removal request
 * for the same type 1 and reloads the list once it succeeds.
 */
package cn.tellazo.hbsj.ui.mine;

import android.view.View;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.adapter.MyTrackShopAdapter;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.data.response.MyViewResponse;
import cn.tellazo.hbsj.ui.home.ShopDetailActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoria.common.base.BaseListFragment;
import com.ralnoria.common.widget.EmptyView;

public class MyTrackShopFragment extends BaseListFragment<MyViewResponse> {
    public static MyTrackShopFragment newInstance() {
        return new MyTrackShopFragment();
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new MyTrackShopAdapter(null);
    }

    @Override
    public void itemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void itemClick(BaseQuickAdapter adapter, View view, int position) {
        MyViewResponse data = (MyViewResponse) adapter.getData().get(position);
        // The shop detail screen is opened with the record's object id, not the id of the view
        // record.
        startActivity(ShopDetailActivity.newIntent(getActivity(), data.getObjectId()));
    }

    @Override
    public void getData() {
        startTask(CommonBiz.getInstance().myViews(mPageIndex, 1, null,
                null), dataPageResponseDataResponse -> doSuc(dataPageResponseDataResponse.data.getRecords(),
                dataPageResponseDataResponse.data.getPages()));
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        // When a load returns no rows, the adapter shows this empty-content image and text.
        mAdapter.setEmptyView(new EmptyView(getActivity(), R.mipmap.ic_empty_content, R.string.none_content));
    }

    public void myViewsRemove() {
        showRunningDialog();
        // The running dialog is closed only in the success callback, right before refresh reloads
        // the list.
        startTask(CommonBiz.getInstance().myViewsRemove(1), objectDataResponse -> {
            dismissRunningDialog();
            refresh();
        });
    }
}
