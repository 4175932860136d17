/*
 * Shows the user's point records as a paged list. Each getData call requests page mPageIndex and
 * hands that page's records, plus the server's page count, to doSuc. Taps on rows and on child
 * views do nothing.
 */
package cn.tellazo.hbsj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.adapter.SignDetailAdapter;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.data.response.PointRecordResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoria.common.base.BaseListActivity;

public class SignDetailActivity extends BaseListActivity<PointRecordResponse> {


    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, SignDetailActivity.class);
        return intent;
    }

    @Override
    public String getNewTitle() {
        return getString(R.string.sign_detail);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new SignDetailAdapter(null);
    }

    @Override
    public void itemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void itemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void getData() {
        // response.data supplies both the current page's records and the total number of pages.
        startTask(CommonBiz.getInstance().pointrecords(mPageIndex, 1), response -> doSuc(response.data.getRecords(), response.data.getPages()));
    }

}
