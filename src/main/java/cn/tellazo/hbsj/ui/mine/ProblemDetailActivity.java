/*
 * Shows one frequently asked question. The id comes from the launch intent, the entry is fetched
 * from the server, and its title and body are shown in the language picked by
 * CommonUtils.getLanguageContent from the Cn, Tc and En variants.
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
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.data.response.FaqResponse;

import com.ralnoria.common.base.BaseActivity;
import com.ralnoria.common.util.CommonUtils;

public class ProblemDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_detail)
    TextView tvDetail;

    private String mId;

    /**
     * The id goes in under the "id" key, which initView reads back.
     */
    public static Intent newIntent(Context context, String id) {
        Intent intent = new Intent(context, ProblemDetailActivity.class);
        intent.putExtra("id", id);
        return intent;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_problem_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mId = getIntent().getStringExtra("id");
        ivBack.setVisibility(View.VISIBLE);
        tvTitleName.setText(R.string.common_problem);
        showRunningDialog();
        // Spinner stays up until the detail arrives; the text views are empty until then.
        startTask(CommonBiz.getInstance().faqsDetail(mId), dto -> {
            dismissRunningDialog();
            FaqResponse faqResponse = dto.data;

            // Each text is picked from its three language variants, so title and body always use
            // the same language.
            tvTitle.setText(CommonUtils.getLanguageContent(this, faqResponse.getTitleCn(), faqResponse.getTitleTc(), faqResponse.getTitleEn()));
            tvDetail.setText(CommonUtils.getLanguageContent(this, faqResponse.getDetailCn(), faqResponse.getDetailTc(), faqResponse.getDetailEn()));
        });

    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
