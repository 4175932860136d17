/*
 * Shows the about screen. It sets up the back arrow and the title, then asks CommonBiz for the
 * about detail while a running dialog is shown. When the detail arrives, it fills the title and
 * detail views with the variant that CommonUtils.getLanguageContent picks from the Cn, Tc and En
 * fields.
 */
package cn.tellazo.hbsj.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.data.response.AboutResponse;

import com.ralnoria.common.base.BaseActivity;
import com.ralnoria.common.data.entity.DataResponse;
import com.ralnoria.common.util.CommonUtils;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_detail)
    TextView tvDetail;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack.setVisibility(View.VISIBLE);
        tvTitleName.setText(R.string.about_me);

        // The dialog is opened before the request starts and is dismissed first thing in the
        // callback, so it stays up until the response is handled.
        showRunningDialog();
        startTask(CommonBiz.getInstance().aboutDetail(), (DataResponse<AboutResponse>
                objectDataResponse) -> {
            dismissRunningDialog();
            AboutResponse response = objectDataResponse.data;
            // getLanguageContent takes the activity as context and returns one of the three
            // variants passed in Cn, Tc, En order; the detail text below uses the same call.
            tvTitle.setText(CommonUtils.getLanguageContent
                    (AboutActivity.this, response.getTitleCn(), response.getTitleTc(),
                            response.getTitleEn()));
            tvDetail.setText(CommonUtils.getLanguageContent
                    (AboutActivity.this, response.getDetailCn(), response.getDetailTc(),
                            response.getDetailEn()));
        });
    }

    /**
     * Only the back arrow is bound here, and it closes the screen.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
