/*
 * Collects a name, ID card number, mobile number and SMS code, along with photos of the ID card
 * front and back plus a hand-held photo, and submits them for real-name verification. Each photo
 * card stores the wanted slot in mImgType before opening the inherited bottom sheet, and
 * takeSuccess then saves the compressed path for that slot. Both the text watchers and takeSuccess
 * call isSelectSubmit, which marks the submit button selected only when the four fields and the
 * front and back photos are all filled. On success the screen posts UpdateUserEvent and closes.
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

import com.ralnoria.common.data.event.UpdateUserEvent;
import com.ralnoria.common.data.local.Constant;
import com.ralnoria.common.util.CommonUtils;
import com.ralnoria.common.util.VerifyUtil;
import com.ralnoria.common.widget.ImageHelper;
import com.ralnoria.common.widget.MyTextWatcher;
import com.ralnoria.common.widget.ToastHelper;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.devio.takephoto.app.TakePhotoActivity;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.greenrobot.eventbus.EventBus;

/**
 * <pre>
 *
 *     desc   : 实名认证
 * </pre>
 */
public class NameAuthenticationActivity extends TakePhotoActivity {
    /**
     * Slot codes kept in mImgType so takeSuccess knows where a picked photo belongs; TYPE_ZM,
     * declared further down, works the same way.
     */
    private static final int TYPE_FM = 2; //反面
    private static final int TYPE_SC = 3; //手持

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_sc)
    ImageView ivSc;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_id_card)
    EditText etIdCard;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.tv_get_ver_code)
    TextView tvGetVerCode;
    @BindView(R.id.et_ver_code)
    EditText etVerCode;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.iv_zm)
    ImageView ivZm;
    @BindView(R.id.iv_fm)
    ImageView ivFm;
    private static final int TYPE_ZM = 1; //正面
    /**
     * Set by the card clicks before the sheet opens. It stays 0 until a card is tapped, and 0
     * matches no case in takeSuccess.
     */
    private int mImgType;
    private String mZmPath;
    private String mFmPath;
    private String mScPath;
    /**
     * Holds the countdown subscription so onDestroy can stop it.
     */
    private Disposable mDisposable;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, NameAuthenticationActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_name_authentication;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack.setVisibility(View.VISIBLE);
        tvTitleName.setText(R.string.authentication);
        initSelectImg(true, 1);

        //注册输入内容监听事件
        MyTextWatcher myTextWatcher = new MyTextWatcher(() -> isSelectSubmit());
        etName.addTextChangedListener(myTextWatcher);
        etIdCard.addTextChangedListener(myTextWatcher);
        etMobile.addTextChangedListener(myTextWatcher);
        etVerCode.addTextChangedListener(myTextWatcher);
    }

    @OnClick({R.id.iv_back, R.id.tv_get_ver_code, R.id.tv_submit, R.id.card_zm, R.id.card_fm, R.id.card_sc})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_get_ver_code:
                String mobile = etMobile.getText().toString().trim();
                // The number is validated after trimming; if the check fails, no request is sent
                // and no countdown starts.
                if (!VerifyUtil.isMobileNO(mobile)) {
                    ToastHelper.show(this, R.string.please_input_mobile_tip);
                    return;
                }
                // Disabling the button before sending blocks more code requests until the
                // countdown completes and re-enables it.
                tvGetVerCode.setEnabled(false);
                // The response is ignored, and the countdown below starts right away whatever the
                // request's outcome.
                startTask(CommonBiz.getInstance().
                        sendRealnameCertificationMessage(mobile), objectResponse -> {
                });
                // intervalRange emits COUNT_DOWN + 1 values from 0 up to COUNT_DOWN, the first at
                // once and then one per second, so the label shows COUNT_DOWN - aLong. For
                // example, with a count of 60 it shows 60 first and 0 about 60 seconds later, then
                // completes.
                mDisposable = Flowable.intervalRange(0L, Constant.COUNT_DOWN + 1, 0L, 1L, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(aLong -> {
                            tvGetVerCode.setText(getString(R.string.ver_code_time, Constant.COUNT_DOWN - aLong));
                            tvGetVerCode.setTextColor(getResources().getColor(R.color.text_gray_light));
                        }).doOnComplete(() -> {
                            tvGetVerCode.setEnabled(true);
                            tvGetVerCode.setTextColor(getResources().getColor(R.color.colorPrimary));
                            tvGetVerCode.setText(R.string.get_ver_code);
                        }).subscribe();
                break;

            case R.id.tv_submit:
                // The selected state acts as the enabled flag here, and only isSelectSubmit sets
                // it.
                if (!tvSubmit.isSelected()) {
                    return;
                }
                String name = etName.getText().toString().trim();
                String idCard = etIdCard.getText().toString().trim();
                // The mobile number is read again at submit time, so a number edited after the
                // code was sent is the one submitted.
                mobile = etMobile.getText().toString().trim();
                String captcha = etVerCode.getText().toString().trim();
                showRunningDialog();
                // Only the front and back photo paths go with the request, together with the
                // trimmed text fields.
                startTask(CommonBiz.getInstance().realNameCertification(mZmPath, mFmPath,
                        name, idCard, mobile, captcha), dataResponse -> {
                    dismissRunningDialog();
                    ToastHelper.show(this,R.string.suc);
                    // Posting UpdateUserEvent lets other subscribers reload the user before this
                    // screen closes.
                    EventBus.getDefault().post(new UpdateUserEvent());
                    finish();
                });
                break;

            case R.id.card_zm:
                mImgType = TYPE_ZM;
                bottomSheetDialog.show();
                break;
            case R.id.card_fm:
                mImgType = TYPE_FM;
                bottomSheetDialog.show();
                break;
            case R.id.card_sc:
                mImgType = TYPE_SC;
                bottomSheetDialog.show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Still null if no code was ever requested. Disposing stops the timer from touching views
        // after the screen is gone.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    private void isSelectSubmit() {
        // This check uses untrimmed text, so whitespace-only input counts as filled here even
        // though submit trims it before sending.
        if (TextUtils.isEmpty(etName.getText().toString()) ||
                TextUtils.isEmpty(etIdCard.getText().toString()) ||
                TextUtils.isEmpty(etMobile.getText().toString()) ||
                TextUtils.isEmpty(etVerCode.getText().toString()) ||
                TextUtils.isEmpty(mZmPath) ||
                TextUtils.isEmpty(mFmPath)) {

            tvSubmit.setSelected(false);
            return;
        }

        tvSubmit.setSelected(true);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        ArrayList<TImage> images = result.getImages();
        // Only the first returned image is used, and its compressed path is what gets stored and
        // shown.
        if (!CommonUtils.isEmpty(images)) {
            String path = images.get(0).getCompressPath();
            switch (mImgType) {
                case TYPE_ZM:
                    mZmPath = path;
                    ImageHelper.load(ivZm, path);
                    break;
                case TYPE_FM:
                    mFmPath = path;
                    ImageHelper.load(ivFm, path);

                    break;

                case TYPE_SC:
                    mScPath = path;
                    ImageHelper.load(ivSc, path);

                    break;
            }

            // A newly stored photo path can complete the requirements, so readiness is checked
            // again here.
            isSelectSubmit();
        }
    }
}
