/*
 * Lists the user's comments page by page. When the screen is set up, it also asks the server to
 * mark all comments read, with a progress dialog shown meanwhile. Tapping a row opens
 * SellDetailActivity for that comment's object, and the base class drives paging through getData.
 */
package cn.tellazo.hbsj.ui.msg;

import android.os.Bundle;
import android.view.View;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.adapter.MsgLeaveAdapter;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.data.response.CommentResponse;
import cn.tellazo.hbsj.ui.circle.SellDetailActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoria.common.base.BaseListActivity;

public class MessageLeaveActivity extends BaseListActivity<CommentResponse> {
    @Override
    public String getNewTitle() {
        return getString(R.string.msg_leave);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new MsgLeaveAdapter(null);
    }

    @Override
    public void itemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

    }

    @Override
    public void itemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // position indexes the adapter's current data list, which doSuc fills from each loaded
        // page.
        CommentResponse bean = mAdapter.getData().get(position);
        startActivity(SellDetailActivity.newIntent(this, 1, bean.getObjectId()));
    }

    @Override
    public void getData() {
        // Requests the page at mPageIndex, then hands doSuc that page's records together with the
        // total page count from the same response.
        startTask(CommonBiz.getInstance().myComments(mPageIndex), dataResponse -> {
            doSuc(dataResponse.data.getRecords(), dataResponse.data.getPages());
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The read-all request is made on each initView, whichever list page is being loaded.
        loadReadAllComments();
    }

    private void loadReadAllComments() {
        showRunningDialog();
        startTask(CommonBiz.getInstance().readAllComments(), dataResponse -> {
            // The dialog is closed only from this result callback, and the response body itself is
            // not used.
            dismissRunningDialog();
        });
    }
}
