/*
 * Creates or edits a store through two tab pages, a base-info page and an auth-info page, and
 * saves both in one request. When the intent has no storeId, the pages are built empty; otherwise
 * the store detail is fetched first and handed to both pages. Photo picking runs through the host:
 * a page calls takePhoto with its view id, which is kept in photoViewId, and takeSuccess hands the
 * first picked image back to the page that owns that view. Saving reads both pages into one
 * UpdateStoreInfoReq. It then creates the store after fetching a gate number, or updates it, posts
 * StoreCreatedEvent and closes.
 */
package cn.tellazo.hbsj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.adapter.MyPagerAdapter;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.biz.UserManager;
import cn.tellazo.hbsj.data.event.StoreCreatedEvent;
import cn.tellazo.hbsj.data.local.TabEntity;
import cn.tellazo.hbsj.data.request.UpdateStoreInfoReq;
import cn.tellazo.hbsj.data.response.AgentStroeDetailResponse;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.ralnoria.common.base.BaseFragment;
import com.ralnoria.common.data.entity.DataResponse;
import com.ralnoria.common.widget.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;

import org.devio.takephoto.app.TakePhotoActivity;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.greenrobot.eventbus.EventBus;

/**
 * 店铺管理：基本信息 + 认证信息，storeId 为空时创建店铺
 */
public class MerchantStoreManageActivity extends TakePhotoActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_name)
    TextView titleName;
    @BindView(R.id.tv_right)
    TextView titleRight;
    @BindView(R.id.tab)
    CommonTabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;

    /**
     * Filled only by initViewPage, always base-info page first and auth-info page second; save and
     * takeSuccess rely on those indices 0 and 1.
     */
    List<BaseFragment> fragments = new ArrayList<>();
    private String storeId;
    /**
     * View id of the image slot that started the current photo pick; takeSuccess reads it to
     * choose the target page.
     */
    private int photoViewId;

    /**
     * Lets takeSuccess hand a picked image to a page; photo is null when the pick returned no
     * images.
     */
    public interface OnPhotoSelected {
        void onPhotoSelected(TImage photo, int viewId);
    }

    public static Intent newIntent(Context context, String title, String storeId) {
        Intent intent = new Intent(context, MerchantStoreManageActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("storeId", storeId);
        return intent;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_merchant_store_manage;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initSelectImg(true, 1);
        ivBack.setVisibility(View.VISIBLE);
        String title = getIntent().getStringExtra("title");
        titleName.setText(title != null ? title : getString(R.string.store_manage));
        titleRight.setVisibility(View.VISIBLE);
        // An empty or absent storeId means create mode; otherwise the pages are built only after
        // the detail request succeeds.
        storeId = getIntent().getStringExtra("storeId");
        if (TextUtils.isEmpty(storeId)) {
            initViewPage(null);
        } else {
            startTask(CommonBiz.getInstance().storeDetail(storeId), (DataResponse<AgentStroeDetailResponse> r) -> initViewPage(r.data));
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void clicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // Saving needs both pages, so while the store detail is still loading the list is
                // empty and this tap does nothing.
                if (fragments.size() == 2) save();
                break;
        }
    }

    public void takePhoto(int viewId) {
        photoViewId = viewId;
        bottomSheetDialog.show();
    }

    @Override
    public void takeSuccess(TResult result) {
        // After the base handling, only the first image is forwarded, or null for an empty result,
        // and photoViewId decides which page gets it.
        super.takeSuccess(result);
        // 头像属于基本信息页，协议图片属于认证信息页
        TImage photo = result.getImages().isEmpty() ? null : result.getImages().get(0);
        ((OnPhotoSelected) fragments.get(photoViewId == R.id.headPicFrame ? 0 : 1)).onPhotoSelected(photo, photoViewId);
    }

    /**
     * bean is null in create mode and is passed unchanged to both pages, which receive the same
     * type string.
     */
    private void initViewPage(AgentStroeDetailResponse bean) {
        // 代理商创建或查看店铺时为 agent，否则为商家自己
        String type = UserManager.getInstance().getUserType(this).getUserType() == 2 ? "agent" : "merchant";
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.store_base_info));
        titles.add(getString(R.string.store_auth_info));
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (String t : titles) {
            tabEntities.add(new TabEntity(t, 0, 0));
        }
        fragments.add(MerchantStoreManageBaseInfoFragment.newInstance(type, bean));
        fragments.add(MerchantStoreManageAuthFragment.newInstance(type, bean));
        // An offscreen limit above the page count keeps both pages alive, so save can read the
        // page that is not on screen.
        vp.setOffscreenPageLimit(fragments.size() + 1);
        vp.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragments, titles));
        tab.setTabData(tabEntities);
        // The tab listener and the page listener below mirror each other, so switching with either
        // control keeps the other in step.
        tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tab.setCurrentTab(position);
            }
        });
    }

    private void save() {
        MerchantStoreManageBaseInfoFragment.StoreBaseInfo base = ((MerchantStoreManageBaseInfoFragment) fragments.get(0)).getBaseInfo();
        MerchantStoreManageAuthFragment.StoreAuthInfo auth = ((MerchantStoreManageAuthFragment) fragments.get(1)).getStoreAuthInfo();
        UpdateStoreInfoReq req = new UpdateStoreInfoReq();
        req.id = storeId;
        req.avatar = base.headPicUrl;
        req.storeNameCn = base.merchantName;
        req.contactNumber = base.contactTel;
        req.provinceId = base.provinceId;
        req.cityId = base.cityId;
        req.areaId = base.areaId;
        req.firstCategory = base.firstCategory;
        req.secondCategory = base.secondCategory;
        req.thirdCategories = base.thirdCategory;
        req.mainBusinessCn = base.mainSaleType;
        req.summaryCn = base.summaryCn;
        req.gateNo = base.gateNo;
        req.fansCount = base.fansCount;
        req.viewCount = base.readCount;
        req.commentCount = base.commentCount;
        // Labels are built only when tags is non-null; null leaves labels unset, while an empty
        // tag list sends an empty list.
        if (base.tags != null) {
            req.labels = new ArrayList<>();
            for (String tag : base.tags) {
                UpdateStoreInfoReq.Label label = new UpdateStoreInfoReq.Label();
                label.labelCn = tag;
                req.labels.add(label);
            }
        }
        // Identity fields and agreement images come from the auth page; with pic1 "a.jpg" and pic2
        // "b.jpg" the attachment is "a.jpg;b.jpg", and with only one set it is that one alone.
        req.name = auth.name;
        req.gender = auth.gender;
        req.idCard = auth.idCode;
        req.mobile = auth.mobile;
        req.invitationCode = auth.inviteCode;
        // 协议图片以 ; 分隔
        req.protocolAttachment = TextUtils.isEmpty(auth.pic2Url) ? auth.pic1Url
                : TextUtils.isEmpty(auth.pic1Url) ? auth.pic2Url : auth.pic1Url + ";" + auth.pic2Url;

        // The running dialog is dismissed only in submit's success callback.
        showRunningDialog();
        if (TextUtils.isEmpty(storeId)) {
            // 新店铺的门牌号由服务端分配
            startTask(CommonBiz.getInstance().getGateNo(), (DataResponse<String> r) -> {
                // The gate number from the server overwrites whatever the base page supplied, and
                // only then is the create request sent.
                req.gateNo = r.data;
                submit(CommonBiz.getInstance().createStoreInfo(req));
            });
        } else {
            submit(CommonBiz.getInstance().updateStoreInfo(req));
        }
    }

    /**
     * Shared by create and update: on success it dismisses the running dialog, shows a toast,
     * posts the event and finishes.
     */
    private void submit(Single<DataResponse<Object>> task) {
        startTask(task, r -> {
            dismissRunningDialog();
            ToastHelper.show(this, R.string.suc);
            // Posted after an update as well as after a creation, so subscribers see either kind
            // of save.
            EventBus.getDefault().post(new StoreCreatedEvent());
            finish();
        });
    }
}
