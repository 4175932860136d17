/*
 * Shows a fixed application-result screen from the activity_status_suc layout, titled with
 * apply_result. Its only action is the back button, which finishes it.
 */
package cn.tellazo.hbsj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.hbsj.R;

import com.ralnoria.common.base.BaseActivity;

public class StatusSucActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;

    /**
     * Takes no extras, because nothing on this screen depends on passed-in data.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, StatusSucActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_status_suc;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The back icon is made visible here before any tap can reach onClick.
        ivBack.setVisibility(View.VISIBLE);
        tvTitleName.setText(R.string.apply_result);
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}
