/*
 * Lets the user set or change a six-character password after confirming an SMS verification code.
 * The mobile field is prefilled from the stored user info. One shared text watcher marks the
 * confirm button as selected only when phone, code and password are all non-empty, and onClick
 * treats that state as the enable gate. Confirming sends the code and an MD5 hash of the password,
 * then reloads the profile, saves it, posts UpdateUserEvent and stores "hasSettedPassword".
 * Requesting a code starts a countdown that keeps the request button disabled until it completes,
 * and onDestroy disposes that timer.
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
import cn.tellazo.hbsj.biz.UserManager;
import cn.tellazo.hbsj.data.request.ChangePasswordReq;
import cn.tellazo.hbsj.data.response.UserInfoResponse;

import com.ralnoria.common.base.BaseActivity;
import com.ralnoria.common.data.event.UpdateUserEvent;
import com.ralnoria.common.data.local.Constant;
import com.ralnoria.common.util.MD5Util;
import com.ralnoria.common.util.VerifyUtil;
import com.ralnoria.common.widget.MyTextWatcher;
import com.ralnoria.common.widget.PreferencesHelper;
import com.ralnoria.common.widget.ToastHelper;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class SetPwdActivity extends BaseActivity {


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
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * Countdown subscription from the last code request. It stays null until a code is requested.
     */
    private Disposable mDisposable;
    /**
     * Taken from the "hasSetPwd" extra. It is false when the activity is started through the
     * one-argument newIntent.
     */
    private boolean hasSetPwd = false;


    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, SetPwdActivity.class);
        return intent;
    }

    public static Intent newIntent(Context context, boolean hasSetPwd) {
        Intent intent = new Intent(context, SetPwdActivity.class);
        intent.putExtra("hasSetPwd", hasSetPwd);
        return intent;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_set_pwd;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        ivBack.setVisibility(View.VISIBLE);

        String hasSetPwd = PreferencesHelper.getInstance().getString(SetPwdActivity.this, "hasSettedPassword");

        this.hasSetPwd = getIntent().getBooleanExtra("hasSetPwd", false);

        // The set-password title is shown only when neither the stored preference nor the extra
        // reports an existing password. Either one alone selects the modify title.
        if (TextUtils.isEmpty(hasSetPwd) && !this.hasSetPwd) {
            tvTitleName.setText(R.string.set_pwd);
        } else {
            tvTitleName.setText(R.string.modify_pwd);
        }

        // All three fields share this watcher, so editing any one of them re-checks all three.
        MyTextWatcher textWatcher = new MyTextWatcher(() -> {
            if (TextUtils.isEmpty(etPhoneNumber.getText().toString()) ||
                    TextUtils.isEmpty(etVerCode.getText().toString()) ||
                    TextUtils.isEmpty(etPassword.getText().toString())) {
                tvConfirm.setSelected(false);
            } else {
                tvConfirm.setSelected(true);
            }
        });

        etPhoneNumber.addTextChangedListener(textWatcher);
        etVerCode.addTextChangedListener(textWatcher);
        etPassword.addTextChangedListener(textWatcher);

        UserInfoResponse userInfo = UserManager.getInstance().getUserInfo(SetPwdActivity.this);
        // Setting the text fires the watcher, so the button state already accounts for the
        // prefilled number.
        etPhoneNumber.setText(userInfo.getMobile());

    }

    @OnClick({R.id.iv_back, R.id.tv_confirm, R.id.tv_get_ver_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_confirm:
                // The selected state set by the watcher stands in for an enabled check, because
                // the view itself is never disabled.
                if (!tvConfirm.isSelected()) {
                    return;
                }
                String password = etPassword.getText().toString().trim();

                // Only exactly six characters after trimming pass. For example, "12345" or
                // "1234567" show the length tip and stop before any request.
                if (6 != password.length()) {


                    ToastHelper.show(SetPwdActivity.this, R.string.pwd_length_limit);

                    return;
                }

                showRunningDialog();

                // The request carries only the verification code and the hashed password. The
                // phone field must be non-empty to get here, but it is not sent.
                ChangePasswordReq changePasswordReq = new ChangePasswordReq();
                changePasswordReq.setCaptcha(etVerCode.getText().toString().trim());
                String md5Password = MD5Util.md5(password);

                changePasswordReq.setNewPassword(md5Password);



                // The profile is fetched only after changePassword succeeds, and the running
                // dialog is dismissed only inside that second callback.
                startTask(CommonBiz.getInstance().changePassword(changePasswordReq), response -> {


                    startTask(CommonBiz.getInstance().myInfo(), userInfoResponseDataResponse -> {
                        dismissRunningDialog();


                        // The preference is read before it is set to "yes" below. The first
                        // successful save therefore shows the set message, and later saves show
                        // the modify message.
                        String status = PreferencesHelper.getInstance().getString(SetPwdActivity.this, "hasSettedPassword");
                        if (TextUtils.isEmpty(status)) {
                            ToastHelper.show(SetPwdActivity.this, getResources().getString(R.string.set_pwd_success));
                        } else {
                            ToastHelper.show(SetPwdActivity.this, getResources().getString(R.string.modify_pwd_success));
                        }


                        UserManager.getInstance().saveUserInfo(SetPwdActivity.this, userInfoResponseDataResponse.data);
                        // Posted after the fresh profile is saved, so subscribers such as
                        // SelectProvinceActivity see updated data.
                        EventBus.getDefault().post(new UpdateUserEvent());

                        PreferencesHelper.getInstance().setString(SetPwdActivity.this, "hasSettedPassword", "yes");
                        finish();
                    });
                });
                break;

            case R.id.tv_get_ver_code:
                String phoneNumber = etPhoneNumber.getText().toString().trim();

                if (!VerifyUtil.isMobileNO(phoneNumber)) {


                    ToastHelper.show(SetPwdActivity.this, R.string.please_input_mobile_tip);

                    return;
                }


                // Disabled at once so repeated taps cannot start overlapping countdowns. Only
                // doOnComplete re-enables it.
                tvGetVerCode.setEnabled(false);

                // The response is ignored, and the countdown below starts whether or not this
                // request succeeds.
                startTask(CommonBiz.getInstance().sendPasswordChangeMessage(), response -> {

                });


                // intervalRange emits COUNT_DOWN + 1 values, from 0 up to COUNT_DOWN, one per
                // second starting immediately. With a count of 60 the label reads 60, 59 … 0 over
                // 61 ticks, then completes.
                mDisposable = Flowable.intervalRange(0, Constant.COUNT_DOWN + 1, 0, 1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(aLong -> {
                            tvGetVerCode.setText(getString(R.string.ver_code_time, Constant.COUNT_DOWN - aLong));
                            tvGetVerCode.setTextColor(getResources().getColor(R.color.text_gray_light));
                        })
                        .doOnComplete(() -> {
                            tvGetVerCode.setEnabled(true);
                            tvGetVerCode.setTextColor(getResources().getColor(R.color.colorPrimary));
                            tvGetVerCode.setText(R.string.get_ver_code);
                        })
                        .subscribe();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // The timer is null if no code was ever requested. Disposing it stops the countdown from
        // touching views after the activity is gone.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }
}
