/*
 * Shows the signed-in user's cached profile and lets the user change it. Avatar and gender are
 * edited here: the new value goes to the server through CommonBiz, is written into the
 * UserInfoResponse cached by UserManager, and an UpdateUserEvent is posted. That event brings
 * control back to loadData, which redraws every row from the cache, so any screen that edits the
 * cache and posts the event refreshes this page. Nickname, mobile, password, address and real-name
 * rows open their own screens. Logout asks for confirmation, calls the server, drops the stored
 * token and posts LogoutEvent, which also closes this activity.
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
import cn.tellazo.hbsj.biz.UserManager;
import cn.tellazo.hbsj.data.request.UpdateUserInfoReq;
import cn.tellazo.hbsj.data.response.AreaResponse;
import cn.tellazo.hbsj.data.response.CityResponse;
import cn.tellazo.hbsj.data.response.ProvinceResponse;
import cn.tellazo.hbsj.data.response.UserInfoResponse;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.ralnoria.common.data.event.LogoutEvent;
import com.ralnoria.common.data.event.UpdateUserEvent;
import com.ralnoria.common.util.CommonUtils;
import com.ralnoria.common.widget.CircleImageView;
import com.ralnoria.common.widget.ImageHelper;
import com.ralnoria.common.widget.MyAlertDialog;
import com.ralnoria.common.widget.PreferencesHelper;
import com.ralnoria.common.widget.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import org.devio.takephoto.app.TakePhotoActivity;
import org.devio.takephoto.model.TResult;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人信息
 */
public class PersonalInfoActivity extends TakePhotoActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_password)
    TextView tvPassword;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_authentication)
    TextView tvAuthentication;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;

    /**
     * Compressed local path of the image picked for the avatar; set in takeSuccess just before it
     * is uploaded.
     */
    private String mAvatarPath;

    /**
     * Gender picker built once by initSex; the sex row's click handler shows it, so initSex must
     * run before any click.
     */
    private OptionsPickerView mPvSex;

    /**
     * Refreshed from the cache on each loadData and handed to SetPwdActivity so that screen knows
     * whether a password already exists.
     */
    private boolean hasSetPwd = false;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, PersonalInfoActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Lets the base class handle the subscriptions for LogoutEvent and UpdateUserEvent
        // declared below; without it the page would not refresh after edits or close on logout.
        setNeedOnBus(true);
        initSelectImg(true, 1);

        ivBack.setVisibility(View.VISIBLE);
        tvTitleName.setText(R.string.personal_info);

        initSex();

        // Fills the rows from the cached profile at start-up; later refreshes come through
        // onUpdateUserEvent.
        loadData();
    }

    /**
     * One handler for every clickable row and the logout button, dispatched on the view id.
     */
    @OnClick({R.id.iv_back, R.id.layout_nickname, R.id.layout_avatar, R.id.layout_sex, R.id.layout_mobile, R.id.layout_password, R.id.layout_address, R.id.layout_authentication, R.id.tv_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.layout_nickname:
                startActivity(ModifyNicknameActivity.newIntent(this));
                break;
            case R.id.layout_avatar:
                // Image source sheet provided by the photo base class; a finished pick arrives in
                // takeSuccess.
                bottomSheetDialog.show();
                break;
            case R.id.layout_sex:
                mPvSex.show();
                break;
            case R.id.layout_mobile:
                startActivity(ModifyMobileActivity.newIntent(this));
                break;
            case R.id.layout_password:
                startActivity(SetPwdActivity.newIntent(this, hasSetPwd));
                break;
            case R.id.layout_address:
                startActivity(SelectProvinceActivity.newIntent(this));
                break;
            case R.id.layout_authentication:
                UserInfoResponse userInfoResponse = UserManager.getInstance().getUserInfo(this);
                // Only "0" opens the authentication flow; any other value opens the
                // already-certified screen. loadData labels the row certified only for "1".
                if ("0".equals(userInfoResponse.getIsRealName())) {
                    //未认证
                    startActivity(NameAuthenticationActivity.newIntent(this));
                } else {
                    //已认证
                    startActivity(new Intent(this, HasNameAuthenticationActivity.class));
                }
                break;
            case R.id.tv_logout://退出登录
                new MyAlertDialog(this).builder().setTitle(getString(R.string.warm_tip))
                        .setMsg(getString(R.string.confirm_logout_tip))
                        .setCanceledOnTouchOutside(false).setCancelable(false)
                        .setPositiveButton(getString(R.string.confirm), (v) -> {
                            // Spinner stays up until the logout call succeeds.
                            showRunningDialog();
                            startTask(CommonBiz.getInstance().logout(), voidDataResponse -> {
                                dismissRunningDialog();
                                ToastHelper.show(this, R.string.suc);
                                // Removing the stored token is what ends the session locally.
                                PreferencesHelper.getInstance().remove(this, "token");
                                // Subscribers, including onLogoutEvent here, finish themselves
                                // when they receive this.
                                EventBus.getDefault().post(new LogoutEvent());
                            });
                        }).setNegativeButton(getString(R.string.cancel), null)
                        .show();
                break;

        }
    }

    /**
     * Runs after the photo library returns a picked image. Upload and profile update are chained:
     * the second call needs the URL the first one returns.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Uses the first image only, which matches a pick of a single image.
        mAvatarPath = result.getImages().get(0).getCompressPath();

        showRunningDialog();

        startTask(CommonBiz.getInstance().upload(mAvatarPath), uploadResponseDto -> {
            final String fileUrl = uploadResponseDto.data.getUrl();
            UpdateUserInfoReq req = new UpdateUserInfoReq();
            req.setAvatar(fileUrl);
            // Sends only the avatar field; the other fields of the request stay unset.
            startTask(CommonBiz.getInstance().updateUserInfo(req), updateResponseDto -> {
                dismissRunningDialog();
                // The cache is changed only after the server accepts the new avatar, so the local
                // profile never gets ahead of the server.
                UserInfoResponse userInfoResponse = UserManager.getInstance().getUserInfo(this);
                userInfoResponse.setAvatar(fileUrl);
                //持久化到本地
                UserManager.getInstance().saveUserInfo(this, userInfoResponse);
                //更新页面
                EventBus.getDefault().post(new UpdateUserEvent());
            });
        });

    }

    /**
     * Builds the gender picker. The list order sets the index mapping: index 0 is girl and index 1
     * is boy. Choosing a row sends the new gender, updates the cache and posts UpdateUserEvent.
     */
    private void initSex() {

        List<String> sexs = new ArrayList<>();
        sexs.add(getString(R.string.girl));
        sexs.add(getString(R.string.boy));

        mPvSex = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            showRunningDialog();

            UpdateUserInfoReq req = new UpdateUserInfoReq();
            // Index 1 (boy) sends "1" and any other index sends "2". For example, picking boy
            // sends "1" and caches 1, and loadData then shows boy.
            req.setGender(options1 == 1 ? "1" : "2");
            startTask(CommonBiz.getInstance().updateUserInfo(req), updateResponseDto -> {
                dismissRunningDialog();
                UserInfoResponse userInfoResponse = UserManager.getInstance().getUserInfo(this);
                userInfoResponse.setGender(options1 == 1 ? 1 : 2);
                //持久化到本地
                UserManager.getInstance().saveUserInfo(this, userInfoResponse);
                //更新页面
                EventBus.getDefault().post(new UpdateUserEvent());
            });

        }).setTitleText(getString(R.string.sex))
                .setContentTextSize(17)
                .setDividerColor(getResources().getColor(R.color.line))
                .setSelectOptions(1)
                .setBgColor(getResources().getColor(R.color.white))
                .setTitleBgColor(getResources().getColor(R.color.white))
                .setTitleColor(getResources().getColor(R.color.text_black))
                .setCancelColor(getResources().getColor(R.color.text_black))
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setSubmitText(getString(R.string.complete))
                .setTextColorCenter(getResources().getColor(R.color.text_black))
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setOutSideColor(getResources().getColor(R.color.translucent)) //设置外部遮罩颜色
                .build();


        // Loads the two labels into the picker; setSelectOptions(1) above preselects boy.
        mPvSex.setPicker(sexs);

    }

    /**
     * Posted by the logout confirmation; closes this page once the session has ended.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        finish();
    }

    /**
     * Redraws every row from the UserManager cache; nothing is drawn if no profile is cached.
     */
    private void loadData() {
        UserInfoResponse userInfoResponse = UserManager.getInstance().getUserInfo(this);
        if (userInfoResponse != null) {
            ImageHelper.load(ivAvatar, userInfoResponse.getAvatar(), R.mipmap.ic_default_logo1);
            tvNickname.setText(userInfoResponse.getNickName());

            // Gender 1 shows boy; any other value, 2 included, shows girl.
            tvSex.setText(getString(userInfoResponse.getGender() == 1 ? R.string.boy : R.string.girl));
            tvMobile.setText(userInfoResponse.getMobile());

            hasSetPwd = userInfoResponse.isPasswordSet();
            // The password itself is never shown; a set password shows as six asterisks.
            tvPassword.setText(userInfoResponse.isPasswordSet() ? "******" : getString(R.string.un_set));

            // Joins the province, city and area names in the device language with no separator and
            // skips any missing part. For example, if the city is absent the result is province
            // then area; if all three are absent the row is blank.
            String address = "";
            if (userInfoResponse.getProvinceDetail() != null) {
                ProvinceResponse provinceResponse = userInfoResponse.getProvinceDetail();
                address = address + CommonUtils.getLanguageContent(this, provinceResponse.getProvinceNameCn(),
                        provinceResponse.getProvinceNameTc(), provinceResponse.getProvinceNameEn());
            }
            if (userInfoResponse.getCityDetail() != null) {
                CityResponse cityResponse = userInfoResponse.getCityDetail();
                address = address + CommonUtils.getLanguageContent(this, cityResponse.getCityNameCn(),
                        cityResponse.getCityNameTc(), cityResponse.getCityNameEn());
            }
            if (userInfoResponse.getAreaDetail() != null) {
                AreaResponse areaResponse = userInfoResponse.getAreaDetail();
                address = address + CommonUtils.getLanguageContent(this, areaResponse.getAreaNameCn(),
                        areaResponse.getAreaNameTc(), areaResponse.getAreaNameEn());
            }
            tvAddress.setText(address);
            tvAuthentication.setText(getString("1".equals(userInfoResponse.getIsRealName()) ? R.string.has_authentication : R.string.not_certified));
        }
    }

    /**
     * Posted after any profile edit here or on another screen; reloading from the cache keeps the
     * rows current.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUserEvent(UpdateUserEvent event) {
        loadData();
    }
}
