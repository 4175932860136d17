/*
 * Shows the provinces fetched from CommonBiz as a single list with no paging. Tapping a row opens
 * SelectCityActivity for the chosen province. The justReturnResult flag arrives as an intent extra
 * and is read in initView. It is passed on to the city screen only when true. The activity listens
 * for UpdateUserEvent and closes itself when one is posted, which SetPwdActivity does after it
 * saves user info.
 */
package cn.tellazo.hbsj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.adapter.SelectProvinceAdapter;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.data.response.ProvinceResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoria.common.base.BaseListActivity;
import com.ralnoria.common.data.event.UpdateUserEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectProvinceActivity extends BaseListActivity<ProvinceResponse> {


    /**
     * Read from the "justReturnResult" extra in initView. It is false when the extra is absent, as
     * with the one-argument newIntent.
     */
    private boolean justReturnResult;


    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, SelectProvinceActivity.class);
        return intent;
    }

    public static Intent newIntent(Context context, boolean justReturnResult) {
        Intent intent = new Intent(context, SelectProvinceActivity.class);
        intent.putExtra("justReturnResult", justReturnResult);
        return intent;
    }

    @Override
    public String getNewTitle() {
        return getString(R.string.select_province);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new SelectProvinceAdapter(null);
    }

    @Override
    public void itemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void itemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter's data holds the ProvinceResponse items handed to doSuc in getData, so the
        // cast matches the list's element type.
        ProvinceResponse selectProvince = (ProvinceResponse) adapter.getData().get(position);
        if (justReturnResult) {
            startActivity(SelectCityActivity.newIntent(SelectProvinceActivity.this, selectProvince, justReturnResult));
        } else {
            startActivity(SelectCityActivity.newIntent(SelectProvinceActivity.this, selectProvince));
        }
    }

    @Override
    public void getData() {
        // The whole province list goes to doSuc in one call. The 1 sits where SignDetailActivity
        // passes the server's page count, so it reports a single page.
        startTask(CommonBiz.getInstance().provinces(), response -> doSuc(response.data, 1));
    }

    @Override
    protected boolean isPage() {
        return false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        justReturnResult = getIntent().getBooleanExtra("justReturnResult", false);
        // Set before super.initView is called, so the flag is already in place while the base
        // class sets up.
        setNeedOnBus(true);
        super.initView(savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUserEvent(UpdateUserEvent event) {
        finish();
    }

}
