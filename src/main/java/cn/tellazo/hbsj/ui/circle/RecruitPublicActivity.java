/*
 * Creates or edits a recruitment post (postType 3), which has only text fields and a
 * salary-negotiable checkbox. When an existing post arrives in the "object" extra, initView fills
 * the form from it. On submit the title is required; then every field is copied, trimmed, into the
 * existing post or a new one. The post is sent to create or update, and on success a
 * FlushCircleEvent is posted and the screen closes with RESULT_OK.
 */
package cn.tellazo.hbsj.ui.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.data.response.CircleResponse;
import cn.tellazo.hbsj.utils.AppUtil;

import com.ralnoria.common.base.BaseActivity;
import com.ralnoria.common.data.event.FlushCircleEvent;
import com.ralnoria.common.widget.ToastHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 发布/编辑招聘帖（postType 3），招聘帖没有图片
 */
public class RecruitPublicActivity extends BaseActivity {
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.et_recruitment)
    EditText etRecruitment;
    @BindView(R.id.et_age)
    EditText etAge;
    @BindView(R.id.et_gender)
    EditText etGender;
    @BindView(R.id.et_education)
    EditText etEducation;
    @BindView(R.id.et_experience)
    EditText etExperience;
    @BindView(R.id.et_salary_lower)
    EditText etSalaryLower;
    @BindView(R.id.et_salary_upper)
    EditText etSalaryUpper;
    @BindView(R.id.cb_negotiable)
    CheckBox cbNegotiable;
    @BindView(R.id.et_job_address)
    EditText etJobAddress;
    @BindView(R.id.et_job_description)
    EditText etJobDescription;

    /**
     * 编辑的帖子，新发布时为null
     */
    private CircleResponse mPost;

    /**
     * Pass null to start a new post; the post is read back from the "object" extra in initView.
     */
    public static Intent newIntent(Context context, CircleResponse post) {
        Intent intent = new Intent(context, RecruitPublicActivity.class);
        intent.putExtra("object", post);
        return intent;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_recruit_public;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mPost = (CircleResponse) getIntent().getSerializableExtra("object");
        // A new post leaves every field empty.
        if (mPost == null) {
            return;
        }
        etTitle.setText(mPost.getTitle());
        etNum.setText(mPost.getNum());
        etRecruitment.setText(mPost.getRecruitment());
        etAge.setText(mPost.getAge());
        etGender.setText(mPost.getGender());
        etEducation.setText(mPost.getEducation());
        etExperience.setText(mPost.getExperience());
        etSalaryLower.setText(mPost.getSalaryLowerLimit());
        etSalaryUpper.setText(mPost.getSalaryUpperLimit());
        // Checked only for "2"; any other value, including null, leaves it unchecked.
        cbNegotiable.setChecked("2".equals(mPost.getSalaryNegotiable()));
        etJobAddress.setText(mPost.getJobAddress());
        etJobDescription.setText(mPost.getJobDescription());
    }

    @OnClick({R.id.iv_back, R.id.tv_submit})
    public void onClick(View view) {
        // Back closes without saving; every other bound click is the submit.
        if (view.getId() == R.id.iv_back) {
            finish();
            return;
        }
        String title = etTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastHelper.show(this, R.string.please_input_title);
            return;
        }
        // Editing reuses mPost so its id and any fields not on this form are sent back unchanged;
        // only a new post gets its type and the current city.
        CircleResponse post = mPost == null ? new CircleResponse() : mPost;
        if (mPost == null) {
            post.setPostType(3);
            post.setCityId(AppUtil.getCityId(this));
        }
        post.setTitle(title);
        post.setNum(etNum.getText().toString().trim());
        post.setRecruitment(etRecruitment.getText().toString().trim());
        post.setAge(etAge.getText().toString().trim());
        post.setGender(etGender.getText().toString().trim());
        post.setEducation(etEducation.getText().toString().trim());
        post.setExperience(etExperience.getText().toString().trim());
        // Salary limits are sent as the trimmed text typed, not as numbers.
        post.setSalaryLowerLimit(etSalaryLower.getText().toString().trim());
        post.setSalaryUpperLimit(etSalaryUpper.getText().toString().trim());
        // 面议为"2"
        post.setSalaryNegotiable(cbNegotiable.isChecked() ? "2" : "1");
        post.setJobAddress(etJobAddress.getText().toString().trim());
        post.setJobDescription(etJobDescription.getText().toString().trim());
        // The dialog is closed only in the success callback below.
        showRunningDialog();
        startTask(mPost == null ? CommonBiz.getInstance().circlePosts(post) : CommonBiz.getInstance().circlePostsUpdate(post), response -> {
            dismissRunningDialog();
            EventBus.getDefault().post(new FlushCircleEvent());
            setResult(RESULT_OK);
            finish();
        });
    }
}
