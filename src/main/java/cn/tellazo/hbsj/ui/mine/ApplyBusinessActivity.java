/*
 * Collects a merchant application (personal details, a phone verification code, ID card photos, a
 * store logo, a city and a three-level store category) and submits it through
 * CommonBiz.storeApply. The screen opens blank, or prefilled from a StoreApplyResponse passed to
 * newIntent. Every input path (text watcher, sex picker, upload callbacks, city dialog, category
 * results, agreement toggle) ends in isSelectSubmit, which sets the apply button's selected state;
 * the submit handler does nothing unless that state is set. Photos come from the inherited
 * take-photo flow, with mTakePhotoType telling takeSuccess which slot to fill, and each image is
 * uploaded so that only returned URLs go into the request. Category choice chains three
 * ApplyBusinessSelectCategoryListActivity launches through onActivityResult, filtered by the
 * chosen city.
 */
package cn.tellazo.hbsj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import cn.tellazo.hbsj.biz.UserManager;
import cn.tellazo.hbsj.data.model.CityNameCityIdProvinceIdBean;
import cn.tellazo.hbsj.data.response.CategoryResponse;
import cn.tellazo.hbsj.data.response.CityResponse;
import cn.tellazo.hbsj.data.response.SearchCityResponse;
import cn.tellazo.hbsj.data.response.StoreApplyResponse;
import cn.tellazo.hbsj.data.response.UploadResponse;
import cn.tellazo.hbsj.data.response.UserInfoResponse;
import cn.tellazo.hbsj.ui.home.ProtocolDetailActivity;
import cn.tellazo.hbsj.utils.DialogUtils;
import cn.tellazo.hbsj.utils.StringUtils;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.ralnoria.common.data.local.Constant;
import com.ralnoria.common.util.CommonUtils;
import com.ralnoria.common.util.VerifyUtil;
import com.ralnoria.common.widget.CircleImageView;
import com.ralnoria.common.widget.ImageHelper;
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

public class ApplyBusinessActivity extends TakePhotoActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_agreement)
    ImageView ivAgreement;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_id_number)
    EditText etIdNumber;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.et_ver_code)
    EditText etVerCode;
    @BindView(R.id.tv_get_ver_code)
    TextView tvGetVerCode;
    @BindView(R.id.tv_apply_now)
    TextView tvApplyNow;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.et_invite_code)
    EditText etInviteCode;
    @BindView(R.id.iv_storeLogo)
    CircleImageView ivStoreLogo;
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.iv_idPicF)
    ImageView ivIdPicF;
    @BindView(R.id.iv_idPicB)
    ImageView ivIdPicB;
    @BindView(R.id.storeName)
    EditText etStoreName;
    @BindView(R.id.storeCity)
    TextView tvStoreCity;
    @BindView(R.id.storeType)
    TextView tvStoreType;
    /**
     * Sex picker built once in initSex and reused on every tap of the sex row.
     */
    private OptionsPickerView mPvSex;

    private AddPicAdapter mAdapter;
    /**
     * Destination of the next picked photo: "storeLogo", "idf", "idb", or "" for the multi-photo
     * grid; takeSuccess switches on it.
     */
    private String mTakePhotoType = "";
    /**
     * City and province ids are set together, either by the city dialog or by preselection in
     * loadCity; both must be non-empty before submitting, and the category picker needs mCityId.
     */
    private String mCityId;
    private String mProvinceId;
    /**
     * Each Path is the local compressed file picked by the user; the matching Url is set only
     * after its upload succeeds, and only the Url values are sent.
     */
    private String mStoreLogoUrl, mStoreLogoPath;
    private String mIdFPicPath, mIdFPicUrl;
    private String mIdBPicPath, mIdBPicUrl;
    /**
     * Countdown subscription for the verification-code button, disposed in onDestroy so the ticks
     * stop touching views after the activity is gone.
     */
    private Disposable mDisposable;
    /**
     * Flat list of all cities built by loadCity; it stays empty until that response arrives, so
     * the city dialog has nothing to offer before then.
     */
    private ArrayList<CityNameCityIdProvinceIdBean> cityData = new ArrayList<>();
    /**
     * Non-null only when the activity was opened to edit an existing application; drives the
     * prefill in initView and the city preselection in loadCity.
     */
    private StoreApplyResponse mStoreApplyResponse;
    /**
     * Chosen category at each level; all three must be non-null for the apply button to be
     * enabled, which is what keeps the getId() calls in the submit branch from meeting null.
     */
    private CategoryResponse firstLevelBean;
    private CategoryResponse secondLevelBean;
    private CategoryResponse thirdLevelBean;

    /**
     * Intent for a blank application form.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, ApplyBusinessActivity.class);
        return intent;
    }

    /**
     * Intent that carries an existing application under "storeApplyResponse"; initView reads it
     * back with getSerializableExtra to prefill the form.
     */
    public static Intent newIntent(Context context, StoreApplyResponse response) {
        Intent intent = new Intent(context, ApplyBusinessActivity.class);
        intent.putExtra("storeApplyResponse", response);
        return intent;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_apply_business;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mStoreApplyResponse = (StoreApplyResponse) getIntent().getSerializableExtra("storeApplyResponse");
        ivBack.setVisibility(View.VISIBLE);
        tvTitleName.setText(R.string.apply_merchant);
        initSex();
        // One watcher shared by all six text fields, so any edit re-evaluates whether submit is
        // allowed.
        MyTextWatcher watcher = new MyTextWatcher(() -> isSelectSubmit());
        etName.addTextChangedListener(watcher);
        etStoreName.addTextChangedListener(watcher);
        etIdNumber.addTextChangedListener(watcher);
        etPhoneNumber.addTextChangedListener(watcher);
        etVerCode.addTextChangedListener(watcher);
        etInviteCode.addTextChangedListener(watcher);
        // The adapter must exist before loadData(null), which calls mAdapter.setNewData; the call
        // leaves the grid with a single "add" tile.
        initRv();
        loadData(null);
        // The account's mobile fills the phone field first; when editing, the application's own
        // mobile overwrites it below.
        UserInfoResponse userInfo = UserManager.getInstance().getUserInfo(this);
        if (!TextUtils.isEmpty(userInfo.getMobile())) {
            etPhoneNumber.setText(userInfo.getMobile());
        }

        if (mStoreApplyResponse != null) {
            etName.setText(mStoreApplyResponse.getPersonName());
            etIdNumber.setText(mStoreApplyResponse.getPersonIdCard());
            // Gender "1" shows as boy and any other value, including empty, as girl; the submit
            // branch maps back with boy to 1 and everything else to 2.
            tvSex.setText(!TextUtils.isEmpty(mStoreApplyResponse.getGender()) && mStoreApplyResponse.getGender().equals("1") ? getString(R.string.boy) : getString(R.string.girl));
            etPhoneNumber.setText(mStoreApplyResponse.getMobile());
            etInviteCode.setText(mStoreApplyResponse.getInvitationCode());
            if (!TextUtils.isEmpty(mStoreApplyResponse.getAvatar())) {
                mStoreLogoUrl = mStoreApplyResponse.getAvatar();
                ImageHelper.load(ivStoreLogo, mStoreApplyResponse.getAvatar());
            }
            if (!TextUtils.isEmpty(mStoreApplyResponse.getIdCardFront())) {
                ImageHelper.load(ivIdPicF, mStoreApplyResponse.getIdCardFront());
                mIdFPicUrl = mStoreApplyResponse.getIdCardFront();
            }
            if (!TextUtils.isEmpty(mStoreApplyResponse.getIdCardBack())) {
                ImageHelper.load(ivIdPicB, mStoreApplyResponse.getIdCardBack());
                mIdBPicUrl = mStoreApplyResponse.getIdCardBack();
            }
            etStoreName.setText(mStoreApplyResponse.getStoreName());
            // Prefilled categories are joined with spaces and a missing level becomes an empty
            // string, while a fresh selection in onActivityResult is joined with "-".
            tvStoreType.setText((mStoreApplyResponse.getFirstCategoryDetail() != null ? mStoreApplyResponse.getFirstCategoryDetail().getCategoryNameCn() : "") + " " + (mStoreApplyResponse.getSecondCategoryDetail() != null ? mStoreApplyResponse.getSecondCategoryDetail().getCategoryNameCn() : "") + " " + (mStoreApplyResponse.getThirdCategoriesDetail() != null ? mStoreApplyResponse.getThirdCategoriesDetail().getCategoryNameCn() : ""));

            firstLevelBean = mStoreApplyResponse.getFirstCategoryDetail();
            secondLevelBean = mStoreApplyResponse.getSecondCategoryDetail();
            thirdLevelBean = mStoreApplyResponse.getThirdCategoriesDetail();
        }

        // The city list is fetched last; it also preselects the application's city, which sets
        // mCityId and mProvinceId.
        loadCity();
    }

    private void loadCity() {
        // The callback rebuilds cityData from scratch, so a repeated call replaces the list
        // instead of appending to it.
        startTask(CommonBiz.getInstance().searchCities(null, null, "0"), response -> {
            cityData = new ArrayList<>();
            // The response groups cities under SearchCityResponse entries; the double cast through
            // a raw List lets the generic data be iterated, and the nested loop flattens every
            // group's cityList into one list of id, name and province id.
            for (SearchCityResponse searchCityResponse : (List<SearchCityResponse>) (List) response.data) {
                for (CityResponse cityResponse : searchCityResponse.getCityList()) {
                    CityNameCityIdProvinceIdBean bean = new CityNameCityIdProvinceIdBean();
                    bean.id = cityResponse.getId();
                    bean.name = cityResponse.getCityNameCn();
                    bean.provinceId = cityResponse.getProvinceId();
                    cityData.add(bean);
                    // Preselect the city of an existing application
                    if (mStoreApplyResponse != null && mStoreApplyResponse.getCityId().equals(cityResponse.getId())) {
                        tvStoreCity.setText(cityResponse.getCityNameCn());
                        mCityId = cityResponse.getId();
                        mProvinceId = cityResponse.getProvinceId();
                    }
                }

            }
        });
    }

    /**
     * One handler for every clickable row and button; the switch on the view id picks the action.
     */
    @OnClick({R.id.iv_back, R.id.layout_sex, R.id.tv_merchant_contract, R.id.layout_agreement, R.id.tv_get_ver_code, R.id.tv_apply_now, R.id.rl_storeLogo, R.id.ll_idPicF, R.id.ll_idPicB, R.id.storeCity, R.id.storeType})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_idPicF:
                // ID photo slots allow a single image; mTakePhotoType is set before the sheet
                // opens so takeSuccess knows which ImageView and URL to fill.
                initSelectImg(false, 1);
                mTakePhotoType = "idf";
                bottomSheetDialog.show();
                break;
            case R.id.ll_idPicB:
                initSelectImg(false, 1);
                mTakePhotoType = "idb";
                bottomSheetDialog.show();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.layout_agreement:
                // Toggling the agreement checkbox changes a submit precondition, so the button
                // state is recomputed right away.
                ivAgreement.setSelected(!ivAgreement.isSelected());
                isSelectSubmit();
                break;
            case R.id.layout_sex:
                CommonUtils.hideSoftInput(this, v);
                mPvSex.show();
                break;
            case R.id.tv_apply_now:
                // An unselected button means isSelectSubmit found a missing field or no agreement,
                // so the tap is ignored.
                if (!tvApplyNow.isSelected()) {
                    return;
                }

                // The ID number is format-checked only at submit time; empty fields are already
                // excluded by isSelectSubmit.
                if (!StringUtils.isIDNumber(etIdNumber.getText().toString().trim())) {
                    ToastHelper.show(this, getString(R.string.input_id_number_incorrect));
                    return;
                }
                showRunningDialog();
                StoreApplyResponse response = new StoreApplyResponse();
                response.setPersonName(etName.getText().toString().trim());
                // Gender comes from the displayed label: text equal to the boy string becomes "1",
                // anything else "2".
                response.setGender(String.valueOf(getString(R.string.boy).equals(tvSex.getText().toString().trim()) ? 1 : 2));
                response.setPersonIdCard(etIdNumber.getText().toString().trim());
                response.setMobile(etPhoneNumber.getText().toString().trim());
                response.setCaptcha(etVerCode.getText().toString().trim());
                response.setInvitationCode(etInviteCode.getText().toString().trim());
                UserInfoResponse userInfo = UserManager.getInstance().getUserInfo(this);
                response.setUserName(userInfo.getUserName());
                response.setAvatar(mStoreLogoUrl);
                response.setStoreName(etStoreName.getText().toString());
                response.setFirstCategory(firstLevelBean.getId());
                response.setSecondCategory(secondLevelBean.getId());
                response.setThirdCategories(thirdLevelBean.getId());
                response.setCityId(mCityId);
                response.setProvinceId(mProvinceId);
                response.setIdCardFront(mIdFPicUrl);
                response.setIdCardBack(mIdBPicUrl);
                // The dialog is dismissed and the screen closed only from the success callback.
                startTask(CommonBiz.getInstance().storeApply(response), objectResponse -> {
                    dismissRunningDialog();
                    ToastHelper.show(this, R.string.apply_submited);
                    finish();
                });
                break;
            case R.id.tv_get_ver_code:
                String tel = etPhoneNumber.getText().toString().trim();
                if (!VerifyUtil.isMobileNO(tel)) {
                    ToastHelper.show(this, R.string.please_input_mobile_tip);
                    return;
                }
                // The button is disabled at once and re-enabled only when the countdown completes,
                // which blocks repeated requests meanwhile.
                tvGetVerCode.setEnabled(false);
                // The send result is not awaited; the countdown below starts whether or not the
                // message request succeeds.
                startTask(CommonBiz.getInstance().sendStoreOrAgentApplyMessage(tel), response1 -> {
                });
                // 60 second countdown before another code can be requested
                mDisposable = Flowable.intervalRange(0, Constant.COUNT_DOWN + 1, 0, 1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(aLong -> {
                            // intervalRange emits 0 through COUNT_DOWN, so the label counts from
                            // COUNT_DOWN down to 0; with COUNT_DOWN of 5 it would show 5, 4, 3, 2,
                            // 1, 0 and then complete.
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
            case R.id.tv_merchant_contract:
                Intent intent = new Intent(this, ProtocolDetailActivity.class);
                // Opens the merchant agreement by protocol id 2.
                intent.putExtra("id", 2);
                startActivity(intent);
                break;
            case R.id.rl_storeLogo:
                // Unlike the ID slots, the logo is picked with the first initSelectImg argument
                // set to true.
                initSelectImg(true, 1);
                mTakePhotoType = "storeLogo";
                bottomSheetDialog.show();
                break;
            case R.id.storeCity:
                DialogUtils.showCityChoseDialog(this, cityData, provinceCityAreaBean -> {
                    mCityId = provinceCityAreaBean.cid;
                    mProvinceId = provinceCityAreaBean.pid;
                    tvStoreCity.setText(provinceCityAreaBean.city);
                    // Categories are listed per city, so choosing a city clears any earlier
                    // category selection and its label.
                    firstLevelBean = null;
                    secondLevelBean = null;
                    thirdLevelBean = null;
                    tvStoreType.setText("");
                    isSelectSubmit();
                });
                break;
            case R.id.storeType:
                // The category lists are fetched with the city id, so a city must be chosen first.
                if (TextUtils.isEmpty(mCityId)) {
                    ToastHelper.show(this, getString(R.string.please_select_city_first));
                    return;
                }
                // Starts the first of three category steps; the result comes back to
                // onActivityResult with request code 10011.
                Intent intent1 = ApplyBusinessSelectCategoryListActivity.newIntent(this, "first", mCityId);
                startActivityForResult(intent1, 10011);
                break;
            default:
                break;
        }
    }

    private void initSex() {
        final List<String> sexs = new ArrayList<>();
        // Index 0 is girl and index 1 is boy; setSelectOptions(1) below opens the picker on boy.
        sexs.add(getString(R.string.girl));
        sexs.add(getString(R.string.boy));
        // The callback receives the chosen index in options1 and shows that label, then rechecks
        // submit.
        mPvSex = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            tvSex.setText(sexs.get(options1));
            isSelectSubmit();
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
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setOutSideColor(getResources().getColor(R.color.translucent))
                .build();
        mPvSex.setPicker(sexs);
    }

    /**
     * Three-column grid of picked photos plus an "add" tile; both child clicks work on the
     * inherited mSelectedPhotos list.
     */
    private void initRv() {
        MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(this, 3);
        rvData.setLayoutManager(gridLayoutManager);
        mAdapter = new AddPicAdapter(null);
        rvData.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_del:
                    // Removing by adapter position relies on the photos sitting at the same
                    // indices in the adapter and in mSelectedPhotos, with "add" appended after
                    // them.
                    mSelectedPhotos.remove(position);
                    loadData(mSelectedPhotos);
                    break;
                case R.id.layout_add:
                    // An empty type routes the picked images to the default branch of takeSuccess,
                    // which appends them to the grid.
                    mTakePhotoType = "";
                    bottomSheetDialog.show();
                    break;
            }
        });
    }

    /**
     * Builds a new list for the adapter from the given paths, so the caller's list never receives
     * the "add" marker.
     */
    protected void loadData(List<String> path) {
        List<String> resultList = new ArrayList<>();
        if (!CommonUtils.isEmpty(path)) {
            resultList.addAll(path);
        }
        // The "add" tile is appended only while fewer than Constant.MAX_PHOTO_NUMS_3 items are
        // shown, and never twice; a null or empty path gives just ["add"].
        if (resultList.size() < Constant.MAX_PHOTO_NUMS_3) {
            if (CommonUtils.isEmpty(path) || !path.contains("add")) {
                resultList.add("add");
            }
        }
        mAdapter.setNewData(resultList);
        isSelectSubmit();
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        ArrayList<TImage> images = result.getImages();
        // Single-image slots use only the first result image; the default case handles the grid,
        // which accepts several.
        switch (mTakePhotoType) {
            case "storeLogo":
                mStoreLogoPath = images.get(0).getCompressPath();
                // Upload is asynchronous and mStoreLogoUrl changes only on success; the logo is
                // optional for submit, so this callback does not call isSelectSubmit.
                startTask(CommonBiz.getInstance().upload(mStoreLogoPath), response1 -> {
                    mStoreLogoUrl = response1.data.getUrl();
                    ImageHelper.load(ivStoreLogo, mStoreLogoUrl);
                });
                break;
            case "idf":
                mIdFPicPath = images.get(0).getCompressPath();
                startTask(CommonBiz.getInstance().upload(mIdFPicPath), response1 -> {
                    mIdFPicUrl = response1.data.getUrl();
                    ImageHelper.load(ivIdPicF, mIdFPicUrl);
                    // An uploaded front ID image can complete the required fields, so the button
                    // state is rechecked.
                    isSelectSubmit();
                });
                break;
            case "idb":
                mIdBPicPath = images.get(0).getCompressPath();
                startTask(CommonBiz.getInstance().upload(mIdBPicPath), response1 -> {
                    mIdBPicUrl = response1.data.getUrl();
                    ImageHelper.load(ivIdPicB, mIdBPicUrl);
                    isSelectSubmit();
                });
                break;
            default:
                // Grid photos are kept as local compressed paths and are not uploaded or sent with
                // the application.
                for (TImage image : images) {
                    mSelectedPhotos.add(image.getCompressPath());
                }
                loadData(mSelectedPhotos);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The countdown exists only after a code was requested, hence the null check.
        if (mDisposable != null)
            mDisposable.dispose();
        super.onDestroy();
    }


    // Category selection runs in three steps: first, second and third level
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("aaa", "requestCode = " + requestCode);
        // Each step stores its choice and launches the next level with the parent's id and the
        // city id: 10011 gives the first level, 10012 the second, 10013 the third.
        if (requestCode == 10011) {
            // A null result (for example the user backed out) stops the chain without launching
            // the next step.
            if (data == null)
                return;
            firstLevelBean = (CategoryResponse) data.getSerializableExtra("bean");
            String id = firstLevelBean.getId();
            Intent intent = ApplyBusinessSelectCategoryListActivity.newIntent(this, "second", id, mCityId);
            startActivityForResult(intent, 10012);
        } else if (requestCode == 10012) {
            if (data == null)
                return;
            secondLevelBean = (CategoryResponse) data.getSerializableExtra("bean");
            String id = secondLevelBean.getId();
            Intent intent1 = ApplyBusinessSelectCategoryListActivity.newIntent(this, "third", id, mCityId);
            startActivityForResult(intent1, 10013);
        } else if (requestCode == 10013) {
            if (data == null)
                return;
            thirdLevelBean = (CategoryResponse) data.getSerializableExtra("bean");
            // Only the last step updates the label and rechecks submit; the first two just advance
            // the chain.
            tvStoreType.setText(firstLevelBean.getCategoryNameCn() + "-" + secondLevelBean.getCategoryNameCn() + "-" + thirdLevelBean.getCategoryNameCn());
            isSelectSubmit();
        } else {
            // Other request codes, such as those of the inherited photo flow, go to the
            // superclass.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The apply button's selected state doubles as its enabled flag.
     */
    private void isSelectSubmit() {
        // Required are name, ID number, phone, verification code, both ID photo URLs, store name,
        // province, city and all three category levels. The invite code, sex and store logo are
        // not checked here.
        if (TextUtils.isEmpty(etName.getText().toString()) ||
                TextUtils.isEmpty(etIdNumber.getText().toString()) ||
                TextUtils.isEmpty(etPhoneNumber.getText().toString()) ||
                TextUtils.isEmpty(etVerCode.getText().toString()) ||
                TextUtils.isEmpty(mIdBPicUrl) ||
                TextUtils.isEmpty(mIdFPicUrl) ||
                TextUtils.isEmpty(etStoreName.getText().toString()) ||
                TextUtils.isEmpty(mProvinceId) ||
                TextUtils.isEmpty(mCityId) ||
                firstLevelBean == null || secondLevelBean == null || thirdLevelBean == null) {
            tvApplyNow.setSelected(false);
            return;
        }
        // The agreement is checked only after every field is present; either failure leaves the
        // button unselected.
        if (!ivAgreement.isSelected()) {
            tvApplyNow.setSelected(false);
            return;
        }
        tvApplyNow.setSelected(true);
    }
}
