/*
 * Paged list of the user's messages built on BaseListActivity. getData requests page mPageIndex
 * and hands the records and page count to doSuc. Tapping a row opens the message's content and
 * reports that message as read.
 */
package cn.tellazo.hbsj.ui.home;

import android.view.View;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.adapter.NoticeAdapter;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.data.request.MyMessageReadedIdsReq;
import cn.tellazo.hbsj.data.response.MessageResponse;
import cn.tellazo.hbsj.ui.WebActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoria.common.base.BaseListActivity;

public class NoticeActivity extends BaseListActivity<MessageResponse> {

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_notice;
    }

    @Override
    public String getNewTitle() {
        return getString(R.string.notice);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new NoticeAdapter(null);
    }

    @Override
    public void itemClick(BaseQuickAdapter adapter, View view, int position) {
        MessageResponse messageResponse = (MessageResponse) adapter.getData().get(position);
        // The message page opens first, and then a read request for just this one id is sent. Its
        // response is ignored, so the row in this list is not changed here.
        startActivity(WebActivity.newIntent(this,messageResponse.getTitle(),messageResponse.getContent()));
        MyMessageReadedIdsReq req = new MyMessageReadedIdsReq();
        String[] ids = {((MessageResponse) adapter.getData().get(position)).getId()};
        req.setMyMessageIds(ids);
        startTask(CommonBiz.getInstance().readMyMessages(req), objectDataResponse -> {});
    }

    @Override
    public void itemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void getData() {
        // Each request uses the list's current page index, and the total page count is passed to
        // doSuc along with the records.
        startTask(CommonBiz.getInstance().myMessages(mPageIndex, null), objectDataResponse -> {
            doSuc(objectDataResponse.data.getRecords(), objectDataResponse.data.getPages());
        });
    }


}
