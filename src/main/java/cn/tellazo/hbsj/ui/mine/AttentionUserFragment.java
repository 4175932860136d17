/*
 * Lists the users the current user follows, page by page, with follow type "3", and opens a user's
 * home page when a row is tapped. The follow button on a row sends the follow or unfollow request
 * for that user's object id. When the request succeeds, the row is removed locally and the list is
 * not fetched again. An empty list shows the same attention placeholder that the shop list uses.
 */
package cn.tellazo.hbsj.ui.mine;

import android.view.View;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.adapter.MyAttentionAdapter;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.data.response.MyFollowResponse;
import cn.tellazo.hbsj.ui.circle.HeHomePageActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoria.common.base.BaseListFragment;
import com.ralnoria.common.data.entity.DataPageResponse;
import com.ralnoria.common.data.entity.DataResponse;
import com.ralnoria.common.widget.EmptyView;

import java.util.List;

/**
 * 关注用户列表Fragment
 */
public class AttentionUserFragment extends BaseListFragment<MyFollowResponse> {

    public static AttentionUserFragment newInstance() {
        return new AttentionUserFragment();
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new MyAttentionAdapter(null);
    }

    @Override
    public void itemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MyFollowResponse bean = (MyFollowResponse) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.tv_attention:
                showRunningDialog();
                // "3" matches the type code used in getData, so the toggle acts on the user follow
                // shown in this row.
                startTask(CommonBiz.getInstance().followOrCancelFollow(bean.getObjectId(), "3"),
                        (DataResponse<Object> res) ->{
                            dismissRunningDialog();
                            // The running dialog is closed first, and then the row is removed, so
                            // the list shrinks without a new fetch.
                            adapter.remove(position);
                        });
                break;
        }
    }

    @Override
    public void itemClick(BaseQuickAdapter adapter, View view, int position) {
        MyFollowResponse bean = (MyFollowResponse) adapter.getData().get(position);
        // The follow record's object id is the user id that the home page opens.
        startActivity(HeHomePageActivity.newIntent(getActivity(), bean.getObjectId()));
    }

    @Override
    public void getData() {
        // mPageIndex comes from the base list class, and the server's page count goes to doSuc
        // along with the records.
        startTask(CommonBiz.getInstance().myFollow(mPageIndex, "3", null),
                (DataResponse<DataPageResponse<List<MyFollowResponse>>> res) -> doSuc(res.data.getRecords(), res.data.getPages()));
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // Shown in place of rows when no followed users come back.
        mAdapter.setEmptyView(new EmptyView(getActivity(), R.mipmap.ic_empty_attention, R.string.none_attention));
    }
}
