/*
 * Changes the account's mobile number in two steps: the user requests an SMS code for the new
 * number, then submits the number and code together. One text watcher marks the confirm button
 * selected only while both fields are non-empty, and the confirm handler ignores taps when it is
 * not selected. Requesting a code starts a one-second countdown on the code button, and its
 * subscription is released in onDestroy.
 */
package cn.tellazo.hbsj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.data.request.ChangeMobileReq;

import com.ralnoria.common.base.BaseActivity;
import com.ralnoria.common.data.entity.DataResponse;
import com.ralnoria.common.data.local.Constant;
import com.ralnoria.common.util.CommonUtils;
import com.ralnoria.common.util.VerifyUtil;
import com.ralnoria.common.widget.MyTextWatcher;
import com.ralnoria.common.widget.ToastHelper;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 描述：修改手机号
 */
public class ModifyMobileActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.et_ver_code)
    EditText etVerCode;
    @BindView(R.id.tv_get_ver_code)
    TextView tvGetVerCode;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * Holds the countdown subscription; each code request replaces it, and onDestroy disposes it.
     */
    private Disposable mDisposable;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, ModifyMobileActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_modify_mobile;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack.setVisibility(View.VISIBLE);
        tvTitleName.setText(R.string.modify_mobile);

        // The selected state stands for "ready to submit"; one watcher serves both fields, so an
        // edit to either one re-checks the pair.
        MyTextWatcher myTextWatcher = new MyTextWatcher(() -> {
            if (TextUtils.isEmpty(etPhoneNumber.getText().toString()) || TextUtils.isEmpty(etVerCode.getText().toString())) {
                tvConfirm.setSelected(false);
            } else {
                tvConfirm.setSelected(true);
            }
        });
        etPhoneNumber.addTextChangedListener(myTextWatcher);
        etVerCode.addTextChangedListener(myTextWatcher);
    }

    @OnClick({R.id.iv_back, R.id.tv_confirm, R.id.tv_get_ver_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_get_ver_code: {  //获取验证码
                String tel = etPhoneNumber.getText().toString().trim();
                // An invalid number gets a toast and no request, and the code button stays
                // enabled.
                if (!VerifyUtil.isMobileNO(tel)) {
                    ToastHelper.show(this, R.string.please_input_mobile_tip);
                    return;
                }
                // The button stays disabled until the countdown completes, so no second code can
                // be requested meanwhile; the countdown starts without waiting for the send reply.
                tvGetVerCode.setEnabled(false);
                startTask(CommonBiz.getInstance().sendChangeMobileMessage(tel), objectDataResponse -> {

                });
                // Emits the values 0 to COUNT_DOWN, one per second, with the first at once. If
                // COUNT_DOWN were 60, that is 61 ticks showing 60 down to 0, after which
                // doOnComplete restores the label and the button.
                mDisposable = Flowable.intervalRange(0, Constant.COUNT_DOWN + 1, 0, 1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(aLong -> {
                            tvGetVerCode.setText(getString(R.string.ver_code_time, (Constant.COUNT_DOWN - aLong)));
                            tvGetVerCode.setTextColor(getResources().getColor(R.color.text_gray_light));

                        }).doOnComplete(() -> {
                            tvGetVerCode.setEnabled(true);
                            tvGetVerCode.setTextColor(getResources().getColor(R.color.colorPrimary));
                            tvGetVerCode.setText(R.string.get_ver_code);
                        }).subscribe();

                break;
            }

            case R.id.tv_confirm: //确定
                // Relies on the watcher's selected flag rather than re-checking the fields; the
                // number is trimmed, but the code is sent as typed.
                if (!tvConfirm.isSelected()) {
                    return;
                }
                String captcha = etVerCode.getText().toString();
                String mobile = etPhoneNumber.getText().toString().trim();
                ChangeMobileReq req = new ChangeMobileReq();
                req.setCaptcha(captcha);
                req.setMobile(mobile);
                showRunningDialog();
                startTask(CommonBiz.getInstance().doChangeMobile(req), (DataResponse objectDataResponse) -> {
                    dismissRunningDialog();
                    // Shows the server's message in the app's language, then closes the screen.
                    ToastHelper.show(this, CommonUtils.getLanguageContent(this, objectDataResponse.message, objectDataResponse.messageTc, objectDataResponse.messageEn));
                    finish();
                });

                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Null when no code was requested during this screen's life.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }
}
