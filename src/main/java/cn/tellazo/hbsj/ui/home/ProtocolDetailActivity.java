/*
 * Shows one protocol text. It reads an integer id from the launching intent and fetches that
 * protocol behind a loading dialog. It then fills the title, and a body that
 * CommonUtils.getLanguageContent picks from the protocol's Cn, Tc and En variants.
 */
package cn.tellazo.hbsj.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.data.response.ProtocolResponse;

import com.ralnoria.common.base.BaseActivity;
import com.ralnoria.common.util.CommonUtils;

public class ProtocolDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title_name)
    TextView tvTitle;
    @BindView(R.id.tv_detail)
    TextView tvDetail;

    private int id;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_protocol_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing "id" extra yields 0, which is still sent in the request.
        id = getIntent().getIntExtra("id", 0);
        showRunningDialog();
        startTask(CommonBiz.getInstance().protocols(id), dataResponse -> {
            // The dialog is closed before the views are filled, so it goes away even if a field is
            // empty.
            dismissRunningDialog();
            ProtocolResponse protocolResponse = dataResponse.data;
            tvTitle.setText(protocolResponse.getTitle());
            tvDetail.setText(
                    CommonUtils.getLanguageContent(
                            this,
                            protocolResponse.getDetailCn(),
                            protocolResponse.getDetailTc(),
                            protocolResponse.getDetailEn()));

        });

    }


    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        // The back arrow is the only bound view, so every click here closes the screen.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
