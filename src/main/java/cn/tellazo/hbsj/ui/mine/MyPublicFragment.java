/*
 * Shows the current user's own posts of one post type in a paged list, and tapping a row opens
 * that post's detail in the "my" mode. newInstance stores the type in the fragment arguments, and
 * initView reads it back into mPostType. getData then asks CommonBiz.myPosts for page mPageIndex
 * of that type with status "1", and hands the records and the total page count to doSuc.
 */
package cn.tellazo.hbsj.ui.mine;

import android.os.Bundle;
import android.view.View;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.adapter.MyPublicAdapter;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.data.response.CircleResponse;
import cn.tellazo.hbsj.ui.circle.SellDetailActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoria.common.base.BaseListFragment;
import com.ralnoria.common.widget.EmptyView;

/**
 * <p>我的发布Fragment（已发布的帖子，status "1"）</p>
 */
public class MyPublicFragment extends BaseListFragment<CircleResponse> {
    /**
     * Null until initView reads the "type" argument. getData sends it as the post type filter.
     */
    private String mPostType;

    public static MyPublicFragment newInstance(String type) {
        MyPublicFragment fragment = new MyPublicFragment();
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
        return new MyPublicAdapter(null);
    }

    @Override
    public void itemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void itemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter's data is the CircleResponse list that doSuc fills, so the position indexes
        // straight into the loaded posts.
        CircleResponse circleResponse = (CircleResponse) adapter.getData().get(position);
        startActivity(SellDetailActivity.newIntent(getActivity(), SellDetailActivity.TYPE_MY, circleResponse.getId()));
    }

    @Override
    public void getData() {
        startTask(CommonBiz.getInstance().myPosts(mPageIndex, mPostType, "1"), response ->
                doSuc(response.data.getRecords(), response.data.getPages()));
    }

    @Override
    protected void initView(View inflate) {
        // Read before super.initView, so the type is already set when the base list setup runs.
        mPostType = getArguments().getString("type");
        super.initView(inflate);
        // Attached after super.initView. The adapter starts with null data, so this view is what
        // shows until records arrive.
        mAdapter.setEmptyView(new EmptyView(getActivity(), R.mipmap.ic_empty_my_public, R.string.none_my_public));
    }
}
