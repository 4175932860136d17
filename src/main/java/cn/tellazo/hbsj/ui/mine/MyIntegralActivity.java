/*
 * Shows the user's points income and spending records as a paged list with no row actions. Each
 * page is fetched by mPageIndex, and doSuc receives it together with the total page count.
 */
package cn.tellazo.hbsj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.adapter.MyIntegralAdapter;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.data.response.PointRecordResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoria.common.base.BaseListActivity;

/**
 * 我的积分：收入和支出记录
 */
public class MyIntegralActivity extends BaseListActivity<PointRecordResponse> {

    public static Intent newIntent(Context context) {
        return new Intent(context, MyIntegralActivity.class);
    }

    @Override
    public String getNewTitle() {
        return getString(R.string.my_integral);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new MyIntegralAdapter(null);
    }

    /**
     * The rows have no actions, so this hook and itemClick are both left empty.
     */
    @Override
    public void itemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void itemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void getData() {
        startTask(CommonBiz.getInstance().pointRecord(mPageIndex), response -> doSuc(response.data.getRecords(), response.data.getPages()));
    }
}
