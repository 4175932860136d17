/*
 * Shows a help screen whose title and body come from the protocols(4) request, which is made as
 * soon as the view is set up. The body is picked from three language versions of the detail text.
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
import cn.tellazo.hbsj.data.response.ProtocolResponse;

import com.ralnoria.common.base.BaseActivity;
import com.ralnoria.common.util.CommonUtils;

public class SignTipActivity extends BaseActivity {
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
        return R.layout.activity_sign_tip;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack.setVisibility(View.VISIBLE);
        tvTitleName.setText(R.string.sign_tip);

        loadData();

    }

    private void loadData() {
        showRunningDialog();

        // The running dialog is dismissed only in the success callback, right before the views are
        // filled.
        startTask(CommonBiz.getInstance().protocols(4),
                response -> {
                    dismissRunningDialog();
                    ProtocolResponse data = response.data;
                    tvTitle.setText(data.getTitle());
                    // The Cn, Tc and En detail strings are all passed, and
                    // CommonUtils.getLanguageContent chooses which one to display for this
                    // context.
                    tvDetail.setText(CommonUtils.getLanguageContent(SignTipActivity.this, data.getDetailCn(), data.getDetailTc(), data.getDetailEn()));

                });
    }


    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}
