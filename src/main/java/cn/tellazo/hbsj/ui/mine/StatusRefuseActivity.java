/*
 * Shows why an application was rejected and lets the user apply again. Each newIntent stores the
 * reason, a type and one of two Serializable response objects. initView reads all of them, so the
 * object the caller did not supply stays null. On re-apply, type 1 reopens ApplyBusinessActivity
 * with the store application and type 2 reopens ApplyAgentActivity with the agent record, and then
 * this screen finishes.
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
import cn.tellazo.hbsj.data.response.AgentResponse;
import cn.tellazo.hbsj.data.response.StoreApplyResponse;

import com.ralnoria.common.base.BaseActivity;

public class StatusRefuseActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    private String mNoPassReason;
    /**
     * Defaults to 1 when the extra is missing. It selects which response field is used on
     * re-apply.
     */
    private int mType;
    private AgentResponse mAgentResponse;
    private StoreApplyResponse mStoreApplyResponse;

    /**
     * Fills only the agent extra, and type 2 is the branch that reads it.
     */
    public static Intent newIntent(Context context, AgentResponse response, String noPassReason, int type) {
        Intent intent = new Intent(context, StatusRefuseActivity.class);
        intent.putExtra("reason", noPassReason);
        intent.putExtra("agentResponse", response);

        intent.putExtra("type", type);
        return intent;
    }


    /**
     * Fills only the store-apply extra, and type 1 is the branch that reads it.
     */
    public static Intent newIntent(Context context, StoreApplyResponse storeApplyResponse, String noPassReason, int type) {
        Intent intent = new Intent(context, StatusRefuseActivity.class);
        intent.putExtra("reason", noPassReason);
        intent.putExtra("storeApplyResponse", storeApplyResponse);

        intent.putExtra("type", type);
        return intent;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_status_refuse;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        mNoPassReason = getIntent().getStringExtra("reason");
        mType = getIntent().getIntExtra("type", 1);
        mAgentResponse = (AgentResponse) getIntent().getSerializableExtra("agentResponse");
        mStoreApplyResponse = (StoreApplyResponse) getIntent().getSerializableExtra("storeApplyResponse");
        ivBack.setVisibility(View.VISIBLE);
        tvTitleName.setText(R.string.apply_result);

        // The reason is formatted into the apply_fail_tip string. A missing extra passes null as
        // the format argument.
        tvReason.setText(getString(R.string.apply_fail_tip, mNoPassReason));

    }

    @OnClick({R.id.iv_back, R.id.tv_re_apply})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_re_apply:
                // A type other than 1 or 2 starts nothing, but the screen still finishes below.
                if (mType == 1) {
                    startActivity(ApplyBusinessActivity.newIntent(StatusRefuseActivity.this, mStoreApplyResponse));
                } else if (mType == 2) {
                    startActivity(ApplyAgentActivity.newIntent(StatusRefuseActivity.this, mAgentResponse));
                }

                // Finishing here swaps this screen for the application form instead of leaving it
                // underneath.
                finish();
                break;
        }
    }
}
