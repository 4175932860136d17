/*
 * Paged list of frequently asked questions; tapping one opens its detail screen by id.
 */
package cn.tellazo.hbsj.ui.mine;

import android.view.View;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.adapter.ProblemAdapter;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.data.response.FaqResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoria.common.base.BaseListActivity;

public class ProblemActivity extends BaseListActivity<FaqResponse> {

    @Override
    public String getNewTitle() {
        return getString(R.string.common_problem);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new ProblemAdapter(null);
    }

    @Override
    public void itemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void itemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped item is read from the adapter's data at the clicked position.
        FaqResponse faqResponse = (FaqResponse) adapter.getData().get(position);
        startActivity(ProblemDetailActivity.newIntent(this, faqResponse.getId()));
    }

    @Override
    public void getData() {
        // Asks for the page held in mPageIndex and passes that page's records and the total page
        // count to doSuc, which the base list uses to handle paging.
        startTask(CommonBiz.getInstance().faqs(mPageIndex), response -> doSuc(response.data.getRecords(), response.data.getPages()));
    }


}
