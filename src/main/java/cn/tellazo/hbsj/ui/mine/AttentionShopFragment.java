/*
 * Lists the shops the user follows, page by page, with follow type "1", and opens a shop's detail
 * page when a row is tapped. The follow button on a row sends the follow or unfollow request for
 * that shop's object id. When the request succeeds, the row is removed locally and the list is not
 * fetched again. An empty list shows the attention placeholder image and text.
 */
package cn.tellazo.hbsj.ui.mine;

import android.view.View;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.adapter.AttentionShopAdapter;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.data.response.MyFollowResponse;
import cn.tellazo.hbsj.ui.home.ShopDetailActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoria.common.base.BaseListFragment;
import com.ralnoria.common.data.entity.DataPageResponse;
import com.ralnoria.common.data.entity.DataResponse;
import com.ralnoria.common.widget.EmptyView;

import java.util.List;

/**
 * 关注店铺列表Fragment
 */
public class AttentionShopFragment extends BaseListFragment<MyFollowResponse> {

    public static AttentionShopFragment newInstance() {
        return new AttentionShopFragment();
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new AttentionShopAdapter(null);
    }

    @Override
    public void itemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MyFollowResponse bean = (MyFollowResponse) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.tv_attention:
                showRunningDialog();
                // "1" is the same type code that getData passes to myFollow, so the toggle acts on
                // the kind of follow listed here.
                startTask(CommonBiz.getInstance().followOrCancelFollow(bean.getObjectId(), "1"),
                        (DataResponse<Object> res) ->{
                            dismissRunningDialog();
                            // The running dialog is closed before the row is removed, so the list
                            // shrinks without a new fetch.
                            adapter.remove(position);
                        });
                break;
        }
    }

    @Override
    public void itemClick(BaseQuickAdapter adapter, View view, int position) {
        MyFollowResponse bean = (MyFollowResponse) adapter.getData().get(position);
        // The follow record's object id is the shop id that the detail screen opens.
        startActivity(ShopDetailActivity.newIntent(getActivity(), bean.getObjectId()));
    }

    @Override
    public void getData() {
        // mPageIndex comes from the base list class, and the server's page count is passed to
        // doSuc together with the records.
        startTask(CommonBiz.getInstance().myFollow(mPageIndex, "1", null),
                (DataResponse<DataPageResponse<List<MyFollowResponse>>> res) -> doSuc(res.data.getRecords(), res.data.getPages()));
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // Shown in place of rows when the followed-shop list is empty.
        mAdapter.setEmptyView(new EmptyView(getActivity(), R.mipmap.ic_empty_attention, R.string.none_attention));
    }
}
