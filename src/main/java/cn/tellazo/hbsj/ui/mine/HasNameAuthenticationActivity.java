/*
 * Shows a fixed result screen after a submission: the back arrow is made visible, the title is set
 * to the submit-result text, and tapping the arrow finishes the activity. No data is loaded or
 * sent.
 */
package cn.tellazo.hbsj.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.hbsj.R;

import com.ralnoria.common.base.BaseActivity;

public class HasNameAuthenticationActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_has_name_authentication;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack.setVisibility(View.VISIBLE);

        tvTitleName.setText(R.string.submit_result);
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}
