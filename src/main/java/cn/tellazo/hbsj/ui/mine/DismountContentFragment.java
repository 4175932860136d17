/*
 * Shows one page-by-page list of the user's own posts, fetched with status "0" and a post type
 * taken from the fragment arguments. Paging and list display come from BaseListFragment: getData
 * asks for page mPageIndex and hands records and page count to doSuc. Tapping a row opens the post
 * detail. Its child buttons either delete the post or send it back with status "1", and on success
 * the row leaves this list.
 */
package cn.tellazo.hbsj.ui.mine;

import android.os.Bundle;
import android.view.View;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.adapter.DismountContentAdapter;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.data.request.CircleChangeStatusReq;
import cn.tellazo.hbsj.data.response.CircleResponse;
import cn.tellazo.hbsj.ui.circle.SellDetailActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoria.common.base.BaseListFragment;
import com.ralnoria.common.data.event.DeleteCircleEvent;
import com.ralnoria.common.widget.EmptyView;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>我的发布Fragment</p>
 */
public class DismountContentFragment extends BaseListFragment<CircleResponse> {
    /**
     * Post type read from the "type" argument in initView and sent with every myPosts request as
     * the list filter.
     */
    private String mPostType;

    /**
     * The type is stored under the key "type", which initView reads back.
     */
    public static DismountContentFragment newInstance(String type) {
        DismountContentFragment fragment = new DismountContentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_my_public;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // The adapter starts with no data, and rows arrive through doSuc in getData.
        return new DismountContentAdapter(null);
    }

    @Override
    public void itemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The clicked post is looked up once and captured by both callbacks below, so its id is
        // known when the response returns.
        CircleResponse circleResponse = (CircleResponse) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.tv_del:
                showRunningDialog();
                // On success the dialog is closed and a DeleteCircleEvent with the post id goes
                // out so EventBus subscribers can drop it, then the row is removed locally.
                startTask(CommonBiz.getInstance().delCircleposts(circleResponse.getId())
                        , response -> {
                            dismissRunningDialog();
                            EventBus.getDefault().post(new DeleteCircleEvent(circleResponse.getId()));
                            adapter.remove(position);
                        });
                break;
            case R.id.tv_republish:
                showRunningDialog();
                CircleChangeStatusReq req = new CircleChangeStatusReq();
                req.setId(circleResponse.getId());
                // Status "1" is sent for republish, while this list loads status "0", so the row
                // is removed once the change succeeds.
                req.setStatus("1");
                startTask(CommonBiz.getInstance().changeStatus(req)
                        , response -> {
                            dismissRunningDialog();
                            adapter.remove(position);
                        });
                break;
            default:
                break;
        }
    }

    @Override
    public void itemClick(BaseQuickAdapter adapter, View view, int position) {
        CircleResponse circleResponse = (CircleResponse) adapter.getData().get(position);
        // Passes the fixed value 2 and the post id to the detail screen.
        startActivity(SellDetailActivity.newIntent(getActivity(), 2, circleResponse.getId()));
    }

    @Override
    public void getData() {
        // The status is fixed, so only the page index and mPostType vary between requests.
        String status = "0";
        startTask(CommonBiz.getInstance().myPosts(mPageIndex, mPostType, status), response -> {
            doSuc(response.data.getRecords(), response.data.getPages());
        });
    }

    @Override
    protected void initView(View inflate) {
        // Read before super.initView so the type is already set if the base setup starts a load.
        mPostType = getArguments().getString("type");
        super.initView(inflate);
        mAdapter.setEmptyView(new EmptyView(getActivity(), R.mipmap.ic_empty_my_public, R.string.none_my_public));
    }
}
