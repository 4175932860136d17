/*
 * Collects an agent application: name, ID number, phone, SMS code, invite code, region, up to
 * three photos and an agreement tick. When started with an AgentResponse extra, the fields and
 * region ids are filled from it, and its id is sent back with the submission. isSelectSubmit runs
 * again after every text change, photo change, agreement tap and region event. It marks the apply
 * button selected only when everything is present, and onClick ignores apply otherwise. The region
 * is picked on another screen and returns as a StoreLocationChangeEvent. Submitting uploads each
 * photo, gathers the URLs in PicManager, sends agentApply once the last upload succeeds, and
 * closes on success.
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

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.adapter.AddPicAdapter;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.biz.PicManager;
import cn.tellazo.hbsj.biz.UserManager;
import cn.tellazo.hbsj.data.event.StoreLocationChangeEvent;
import cn.tellazo.hbsj.data.response.AgentResponse;
import cn.tellazo.hbsj.data.response.UploadResponse;
import cn.tellazo.hbsj.data.response.UserInfoResponse;
import cn.tellazo.hbsj.ui.home.ProtocolDetailActivity;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.ralnoria.common.data.entity.DataResponse;
import com.ralnoria.common.data.local.Constant;
import com.ralnoria.common.util.CommonUtils;
import com.ralnoria.common.util.VerifyUtil;
import com.ralnoria.common.widget.MyGridLayoutManager;
import com.ralnoria.common.widget.MyTextWatcher;
import com.ralnoria.common.widget.ToastHelper;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.devio.takephoto.app.TakePhotoActivity;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApplyAgentActivity extends TakePhotoActivity {

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_id_number)
    EditText etIdNumber;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.et_ver_code)
    EditText etVerCode;
    @BindView(R.id.tv_get_ver_code)
    TextView tvGetVerCode;
    @BindView(R.id.et_invite_code)
    EditText etInviteCode;
    @BindView(R.id.tv_apply_now)
    TextView tvApplyNow;
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.iv_agreement)
    ImageView ivAgreement;

    private AddPicAdapter mAdapter;
    /**
     * Holds the SMS countdown so onDestroy can stop it.
     */
    private Disposable mDisposable;
    private OptionsPickerView mPvAddress;

    /**
     * The three region ids come from the prefilled record or from onAddressEvent and are sent
     * without further checks.
     */
    private String mProvinceId;
    private String mCityId;
    private String mAreaId;
    /**
     * Set only when editing an existing record; the request carries it only if it is non-empty.
     */
    private String id;
    private AgentResponse mAgentResponse;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, ApplyAgentActivity.class);
        return intent;
    }

    public static Intent newIntent(Context context, AgentResponse agentResponse) {
        Intent intent = new Intent(context, ApplyAgentActivity.class);
        intent.putExtra("agentResponse", agentResponse);
        return intent;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_apply_agent;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Turned on so that onAddressEvent can receive the region chosen on the selection screen.
        setNeedOnBus(true);
        mAgentResponse = (AgentResponse) getIntent().getSerializableExtra("agentResponse");
        initSelectImg(true, Constant.MAX_PHOTO_NUMS_3);
        ivBack.setVisibility(View.VISIBLE);
        tvTitleName.setText(R.string.apply_agent);
        initAddress();
        MyTextWatcher myTextWatcher = new MyTextWatcher(() -> {
            isSelectSubmit();
        });
        etName.addTextChangedListener(myTextWatcher);
        etIdNumber.addTextChangedListener(myTextWatcher);
        etPhoneNumber.addTextChangedListener(myTextWatcher);
        etVerCode.addTextChangedListener(myTextWatcher);
        etInviteCode.addTextChangedListener(myTextWatcher);
        initRv();
        // With no photos, this shows only the "add" tile, which keeps the apply button off.
        loadData(null);
        UserInfoResponse userInfoResponse = UserManager.getInstance().getUserInfo(this);
        // The logged-in user's phone is a default; when a record is passed in, its mobile replaces
        // it below.
        if (!TextUtils.isEmpty(userInfoResponse.getMobile())) {
            etPhoneNumber.setText(userInfoResponse.getMobile());
        }
        // The address label is not filled here, so even an edited record keeps apply off until a
        // region event sets the label.
        if (mAgentResponse != null) {
            etName.setText(mAgentResponse.getLegalPersonName());
            etIdNumber.setText(mAgentResponse.getLegalPersonIdCard());
            etPhoneNumber.setText(mAgentResponse.getMobile());
            etInviteCode.setText(mAgentResponse.getInvitationCode());
            id = mAgentResponse.getId();
            mProvinceId = mAgentResponse.getProvinceId();
            mCityId = mAgentResponse.getCityId();
            mAreaId = mAgentResponse.getAreaId();
        }
    }

    @OnClick({R.id.iv_back, R.id.layout_address, R.id.layout_agreement, R.id.tv_apply_now, R.id.tv_get_ver_code, R.id.tv_merchant_contract})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_get_ver_code:
                String phone = etPhoneNumber.getText().toString().trim();
                if (!VerifyUtil.isMobileNO(phone)) {
                    ToastHelper.show(this, R.string.please_input_mobile_tip);
                    return;
                }
                // The button stays disabled until the countdown completes. The SMS request's
                // result is not used, and the countdown starts whether or not the request
                // succeeds.
                tvGetVerCode.setEnabled(false);
                startTask(CommonBiz.getInstance().sendStoreOrAgentApplyMessage(phone), objectDataResponse -> {

                });
                // intervalRange emits 0 through COUNT_DOWN, the first at once and then one per
                // second. The label therefore counts from COUNT_DOWN down to 0; with a count of 60
                // that is 61 ticks, and the button is re-enabled about 60 seconds later.
                mDisposable = Flowable.intervalRange(0L, Constant.COUNT_DOWN + 1, 0, 1, TimeUnit.SECONDS)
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
            case R.id.layout_address:
                // 选择省市区
                CommonUtils.hideSoftInput(this, view);
                startActivity(SelectProvinceActivity.newIntent(this, true));
                break;
            case R.id.layout_agreement:
                // 点击同意协议
                ivAgreement.setSelected(!ivAgreement.isSelected());
                isSelectSubmit();
                break;
            case R.id.tv_merchant_contract:
                Intent intent = new Intent(this, ProtocolDetailActivity.class);
                intent.putExtra("id", 3);
                startActivity(intent);
                break;
            case R.id.tv_apply_now:
                // 点击立即申请
                if (!tvApplyNow.isSelected()) {
                    return;
                }
                showRunningDialog();
                // Photos upload in parallel. The counter detects when the last upload callback has
                // arrived, and only then is the application sent. If any upload fails, the count
                // never reaches the total, so no application is sent. Earlier URLs are cleared
                // first, so only this submission's photos are sent.
                PicManager.getInstance().clean();
                mHasUploadImageSize = 0;
                for (String path : mSelectedPhotos) {
                    startTask(CommonBiz.getInstance().upload(path), (DataResponse<UploadResponse> objectDataResponse) -> {
                        // The count rises only on successful uploads. For example, with three
                        // photos the third success makes it 3, which matches the list size and
                        // triggers the request.
                        mHasUploadImageSize++;
                        // URLs are added in the order the uploads finish, which may differ from
                        // the order the photos were chosen.
                        PicManager.getInstance().addPic(objectDataResponse.data.getUrl());
                        if (mHasUploadImageSize == mSelectedPhotos.size()) {
                            AgentResponse req = new AgentResponse();
                            if (!TextUtils.isEmpty(id)) {
                                req.setId(id);
                            }
                            req.setLegalPersonName(etName.getText().toString().trim());
                            req.setLegalPersonIdCard(etIdNumber.getText().toString().trim());
                            req.setMobile(etPhoneNumber.getText().toString().trim());
                            req.setCaptcha(etVerCode.getText().toString().trim());
                            req.setInvitationCode(etInviteCode.getText().toString().trim());
                            req.setProvinceId(mProvinceId);
                            req.setCityId(mCityId);
                            req.setAreaId(mAreaId);
                            req.setReviewStatus(1);
                            req.setProtocolAttachment(PicManager.getInstance().getPics());
                            UserInfoResponse userInfoResponse = UserManager.getInstance().getUserInfo(ApplyAgentActivity.this);
                            req.setUserName(userInfoResponse.getUserName());
                            startTask(CommonBiz.getInstance().agentApply(req), applyResponse -> {
                                // The dialog is dismissed and the screen closed only when the
                                // application call succeeds. The toast text is the server message
                                // in the current language.
                                dismissRunningDialog();
                                ToastHelper.show(ApplyAgentActivity.this, CommonUtils.getLanguageContent(ApplyAgentActivity.this, applyResponse.message, applyResponse.messageTc, applyResponse.messageEn));
                                finish();
                            });
                        }
                    });
                }
                break;
        }
    }

    private void initAddress() {
    }

    private void initRv() {
        MyGridLayoutManager myGridLayoutManager = new MyGridLayoutManager(this, 3);
        rvData.setLayoutManager(myGridLayoutManager);
        mAdapter = new AddPicAdapter(null);
        rvData.setAdapter(mAdapter);
        // Photo positions match mSelectedPhotos indexes because loadData puts the "add" tile after
        // all photos. Removing by adapter position therefore removes the same photo.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.layout_add:
                    bottomSheetDialog.show();
                    break;
                case R.id.iv_del:
                    mSelectedPhotos.remove(position);
                    loadData(mSelectedPhotos);
                    break;
            }
        });
    }

    /**
     * Builds a fresh display list, so the "add" marker is never written into mSelectedPhotos. For
     * example, two photos show as [p1, p2, "add"], and three photos show with no add tile.
     */
    protected void loadData(List<String> selectedPhotos) {
        List<String> picData = new ArrayList<>();
        if (!CommonUtils.isEmpty(selectedPhotos)) {
            picData.addAll(selectedPhotos);
        }
        // The marker is added only below the photo limit and only when the source list does not
        // already hold it, so it appears at most once.
        if (picData.size() < Constant.MAX_PHOTO_NUMS_3 && (CommonUtils.isEmpty(selectedPhotos) || !selectedPhotos.contains("add"))) {
            picData.add("add");
        }
        mAdapter.setNewData(picData);
        isSelectSubmit();
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Compressed paths are stored, so the upload on submit sends the compressed files.
        ArrayList<TImage> images = result.getImages();
        for (TImage t : images) {
            mSelectedPhotos.add(t.getCompressPath());
        }
        loadData(mSelectedPhotos);
    }

    @Override
    protected void onDestroy() {
        // Disposing stops the countdown from touching the views after the screen is gone.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    private void isSelectSubmit() {
        List<String> data = mAdapter.getData();
        if (CommonUtils.isEmpty(data)) {
            tvApplyNow.setSelected(false);
            return;
        }
        // A list holding only the "add" marker means no photo has been chosen.
        if (data.size() == 1 && data.get(0).equals("add")) {
            tvApplyNow.setSelected(false);
            return;
        }
        // Text is not trimmed here, so spaces count as filled, while the submission sends the
        // trimmed values.
        if (TextUtils.isEmpty(etName.getText().toString()) || TextUtils.isEmpty(tvAddress.getText().toString())
                || TextUtils.isEmpty(etIdNumber.getText().toString()) || TextUtils.isEmpty(etPhoneNumber.getText().toString())
                || TextUtils.isEmpty(etVerCode.getText().toString()) || TextUtils.isEmpty(etInviteCode.getText().toString())) {
            tvApplyNow.setSelected(false);
            return;
        }
        if (!ivAgreement.isSelected()) {
            tvApplyNow.setSelected(false);
            return;
        }
        tvApplyNow.setSelected(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressEvent(StoreLocationChangeEvent addressObj) {
        // The ids are kept for the request, and the joined names become the address label that
        // isSelectSubmit checks.
        mProvinceId = addressObj.provinceId;
        mCityId = addressObj.cityId;
        mAreaId = addressObj.areaId;
        // Setting the text refreshes the label, then the submit state is re-checked.
        tvAddress.setText(addressObj.provinceName + addressObj.cityName + addressObj.areaName);
        isSelectSubmit();
    }
}
