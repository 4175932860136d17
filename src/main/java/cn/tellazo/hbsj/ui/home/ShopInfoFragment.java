/*
 * Shows a store's details in a fragment hosted by ShopDetailActivity. newInstance puts the store
 * id into the arguments, initView reads it and calls loadData, and pull-to-refresh repeats the
 * same request. A successful response fills this fragment's summary, address, phone and
 * main-business views. It also writes into the host activity's fields and header views (avatar,
 * name, follow state, counters), so the host must be a ShopDetailActivity. The contact number is
 * kept in mobileNumber so the call icon's dialog can show and dial it.
 */
package cn.tellazo.hbsj.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.data.response.AreaResponse;
import cn.tellazo.hbsj.data.response.CityResponse;
import cn.tellazo.hbsj.data.response.ProvinceResponse;
import cn.tellazo.hbsj.data.response.StoreDetailResponse;

import com.ralnoria.common.base.BaseFragment;
import com.ralnoria.common.util.CommonUtils;
import com.ralnoria.common.widget.ImageHelper;
import com.ralnoria.common.widget.MyAlertDialog;

/**
 * 类说明:店铺信息
 */

public class ShopInfoFragment extends BaseFragment {
    /**
     * Stores the id under the "id" key, which is the key initView reads back.
     */
    public static BaseFragment newInstance(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        ShopInfoFragment fragment = new ShopInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Store id taken from the arguments in initView; each loadData request is sent with it.
     */
    private String mStoreId;

    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.tv_summary)
    TextView tvSummary;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_tellphone)
    TextView tvTellPhone;
    @BindView(R.id.tv_main_business)
    TextView tvMainBusiness;

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_shop_info;
    }

    @Override
    protected void initView(View rootView) {
        // Relies on the bundle set by newInstance, because getArguments() returns null for a
        // fragment created without arguments.
        mStoreId = getArguments().getString("id");
        // A pull-to-refresh runs the same load, and both callbacks in loadData stop the spinner
        // again.
        swipeLayout.setOnRefreshListener(this::loadData);
        loadData();
    }


    /**
     * Starts the store-detail request through startTask with a running dialog shown. The success
     * callback fills this fragment and its host activity, and the error callback resets the
     * refresh layout and delegates to defOnError.
     */
    public void loadData() {
        showRunningDialog();
        startTask(CommonBiz.getInstance().storesDetail(mStoreId), objectDataResponse -> {
            dismissRunningDialog();
            swipeLayout.setRefreshing(false);
            swipeLayout.setEnabled(true);
            // The cast requires the hosting activity to be a ShopDetailActivity, because its
            // public fields and header views are written below.
            ShopDetailActivity activity = (ShopDetailActivity) getActivity();
            StoreDetailResponse storeDetailResponse = objectDataResponse.data;
            // A null payload leaves every view untouched, so content from an earlier successful
            // load stays on screen.
            if (storeDetailResponse != null) {
                // Gives the host activity the full response, which it keeps in
                // mStoreDetailResponse.
                activity.mStoreDetailResponse = storeDetailResponse;
                ProvinceResponse province = null;
                if (storeDetailResponse != null)
                    province = storeDetailResponse.getProvinceDetail();
                CityResponse city = null;
                if (storeDetailResponse != null)
                    city = storeDetailResponse.getCityDetail();
                AreaResponse area = null;
                if (storeDetailResponse != null)
                    area = storeDetailResponse.getAreaDetail();
                // Each localized text is passed as its Cn, Tc and En variants, together with the
                // activity, to CommonUtils.getLanguageContent, which returns the single string
                // that is displayed.
                tvSummary.setText(CommonUtils.getLanguageContent(getActivity(),
                        storeDetailResponse.getSummaryCn(), storeDetailResponse.getSummaryTc(), storeDetailResponse.getSummaryEn()));
                // Missing address parts stay "" so the concatenation still works; for example,
                // with a province and a city but a null area, only the province and city names are
                // shown.
                String provinceStr = "";
                if (province != null) {
                    provinceStr = CommonUtils.getLanguageContent(getActivity(),
                            province.getProvinceNameCn(), province.getProvinceNameTc(), province.getProvinceNameEn());
                }
                String cityStr = "";
                if (city != null)
                    cityStr = CommonUtils.getLanguageContent(getActivity(),
                            city.getCityNameCn(), city.getCityNameTc(), city.getCityNameEn());
                String areaStr = "";
                if (area != null)
                    areaStr = CommonUtils.getLanguageContent(getActivity(),
                            area.getAreaNameCn(), area.getAreaNameTc(), area.getAreaNameEn());
                // The parts are joined directly, with no separator between them.
                tvAddress.setText(provinceStr + cityStr + areaStr);
                tvTellPhone.setText(storeDetailResponse.getContactNumber());
                // Cached for the call dialog; it stays null until a load succeeds with data.
                mobileNumber=storeDetailResponse.getContactNumber();
                ImageHelper.load(activity.ivAvatar, storeDetailResponse.getAvatar());
                activity.avatarUrl = storeDetailResponse.getAvatar();
                activity.tvName.setText(CommonUtils.getLanguageContent(getActivity(),
                        storeDetailResponse.getStoreNameCn(), storeDetailResponse.getStoreNameTc(), storeDetailResponse.getStoreNameEn()));
                // The follow flag sets the icon's selected state and also the label's text and
                // colour, so both branches must update all three.
                if (storeDetailResponse.isFollowed()) {
                    activity.ivAttention.setSelected(true);
                    activity.tvAttention.setText(R.string.has_attention);
                    activity.tvAttention.setTextColor(getResources().getColor(R.color.text_gray_light));
                } else {
                    activity.ivAttention.setSelected(false);
                    activity.tvAttention.setText(R.string.attention);
                    activity.tvAttention.setTextColor(getResources().getColor(R.color.red));
                }
                // Numbers are turned into strings first, because setText(int) would treat the
                // value as a string resource id.
                activity.tvFans.setText(String.valueOf(storeDetailResponse.getFansCount()));
                activity.tvBrowse.setText(String.valueOf(storeDetailResponse.getViewCount()));
                activity.tvEvaluation.setText(String.valueOf(storeDetailResponse.getCommentCount()));
                // Only the Cn variant of the main business is shown here.
                tvMainBusiness.setText(storeDetailResponse.getMainBusinessCn());
            }
        }, throwable -> {
            // On failure the spinner is stopped and the layout re-enabled before the shared error
            // handler runs.
            swipeLayout.setRefreshing(false);
            swipeLayout.setEnabled(true);
            defOnError(throwable);
        });
    }
    /**
     * Number shown and dialled from the call dialog; it is assigned in loadData.
     */
    private String mobileNumber;
    @BindView(R.id.iv_call)
    ImageView iv_call;

    @OnClick({R.id.iv_call})
    public void clicked(View view) {
        switch (view.getId()) {
            case R.id.iv_call:
                // Opens a confirmation dialog that shows the number; only the positive button
                // dials it, and cancel or an outside touch just closes the dialog.
                new MyAlertDialog(getContext()).builder()
                        .setTitle(getString(R.string.tellphone))
                        .setMsg(mobileNumber)
                        .setCanceledOnTouchOutside(true)
                        .setCancelable(true)
                        .setPositiveButton(getString(R.string.call), v -> CommonUtils.callPhone(getContext(), mobileNumber))
                        .setNegativeButton(getString(R.string.cancel), null).show();
                break;
        }
    }
}
