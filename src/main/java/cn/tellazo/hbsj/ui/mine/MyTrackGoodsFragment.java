/*
 * Lists the user's browsed goods page by page and lets the hosting track screen clear them.
 * getData requests myViews with type 2 for the current page and hands the records and page count
 * to doSuc. Tapping a row opens that item's goods detail screen. myViewsRemove sends a removal
 * request for the same type 2 and reloads the list once it succeeds.
 */
package cn.tellazo.hbsj.ui.mine;

import android.view.View;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.adapter.MyTrackGoodsAdapter;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.data.response.MyViewResponse;
import cn.tellazo.hbsj.ui.home.GoodsDetailActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoria.common.base.BaseListFragment;
import com.ralnoria.common.widget.EmptyView;

public class MyTrackGoodsFragment extends BaseListFragment<MyViewResponse> {
    public static MyTrackGoodsFragment newInstance() {
        return new MyTrackGoodsFragment();
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new MyTrackGoodsAdapter(null);
    }

    @Override
    public void itemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void itemClick(BaseQuickAdapter adapter, View view, int position) {
        MyViewResponse data = (MyViewResponse) adapter.getData().get(position);
        // The detail screen is opened with the record's object id, not the id of the view record
        // itself.
        startActivity(GoodsDetailActivity.newIntent(getActivity(), data.getObjectId()));
    }

    @Override
    public void getData() {
        startTask(CommonBiz.getInstance().myViews(mPageIndex, 2, null,
                null), dataPageResponseDataResponse -> doSuc(dataPageResponseDataResponse.data.getRecords(),
                dataPageResponseDataResponse.data.getPages()));
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        // When a load leaves the list with no rows, the adapter shows this empty-content image and
        // text instead of a blank area.
        mAdapter.setEmptyView(new EmptyView(getActivity(), R.mipmap.ic_empty_content, R.string.none_content));
    }

    public void myViewsRemove() {
        showRunningDialog();
        // The blocking dialog is closed only in the success callback, just before refresh reloads
        // the list.
        startTask(CommonBiz.getInstance().myViewsRemove(2), objectDataResponse -> {
            dismissRunningDialog();
            refresh();
        });
    }
}
