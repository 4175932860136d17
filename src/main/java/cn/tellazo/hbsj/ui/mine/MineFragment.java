/*
 * Shows the signed-in user's profile page: avatar, name, mobile, four counters, cache size and a
 * menu whose sections depend on the user's role. Profile data comes from the myInfo call, which
 * loadHomePage runs 500 ms after the page becomes visible, resumes, is pulled to refresh or gets a
 * login event. Each reply is saved through UserManager and drawn by updateUserInfo, which also
 * updates the cached user type that alertAndJumpToMyPublishActivity reads later. Menu clicks open
 * other screens. Store-dependent entries first refetch the profile through checkStatus, and the
 * two apply entries first ask the server whether an application already exists.
 */
package cn.tellazo.hbsj.ui.mine;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.biz.UserManager;
import cn.tellazo.hbsj.data.response.AboutResponse;
import cn.tellazo.hbsj.data.response.AgentResponse;
import cn.tellazo.hbsj.data.response.StoreApplyResponse;
import cn.tellazo.hbsj.data.response.UserInfoResponse;
import cn.tellazo.hbsj.data.response.UserTypeResponse;

import com.ralnoria.common.base.BaseFragment;
import com.ralnoria.common.data.entity.DataResponse;
import com.ralnoria.common.data.event.LoginEvent;
import com.ralnoria.common.data.event.UpdateUserEvent;
import com.ralnoria.common.util.glide.CleanMessageUtil;
import com.ralnoria.common.widget.CircleImageView;
import com.ralnoria.common.widget.ImageHelper;
import com.ralnoria.common.widget.MyAlertDialog;
import com.ralnoria.common.widget.ToastHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment {


    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;

    @BindView(R.id.tv_my_collection)
    TextView tvMyCollection; //我的收藏
    @BindView(R.id.tv_my_tracks)
    TextView tvMyTracks; //我的足迹
    @BindView(R.id.tv_my_attention)
    TextView tvMyAttention; //我的关注
    @BindView(R.id.tv_my_fans)
    TextView tvMyFans; //我的粉丝
    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.normalNavFrame)
    LinearLayout normalNavFrame;
    @BindView(R.id.businessNavFrame)
    LinearLayout businessNavFrame;
    @BindView(R.id.agentNavFrame)
    LinearLayout agentNavFrame;
    @BindView(R.id.tv_all)
    TextView allGoods;
    @BindView(R.id.tv_my_goods)
    TextView tvMyGoods;
    @BindView(R.id.tv_my_store)
    TextView tvMyStore;
    @BindView(R.id.iv_role)
    ImageView ivRole;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.netErrorFrame)
    LinearLayout netErrorFrame;
    @BindView(R.id.tv_become_business)
    TextView tvBecomeBusiness;
    @BindView(R.id.tv_become_agent)
    TextView tvBecomeAgent;
    /**
     * Support phone number taken from the about-info reply; it stays null until that reply
     * arrives, and the contact-service entry does nothing while it is empty.
     */
    private String hotLine;
    /**
     * Store id copied from the latest profile reply's userTypeDetail; null until such a reply
     * arrives, and passed as it stands to the store and goods management screens.
     */
    private String myStoreId;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView(View contentView) {
        setNeedOnBus(true);
        // Pull-to-refresh reloads only the profile, not the hotline.
        swipeLayout.setOnRefreshListener(this::refresh);
        //加载缓存
        loadCache();
    }

    /**
     * Becoming visible reloads both the profile and the hotline; for a logged-out user nothing is
     * fetched, so the page keeps whatever it last showed.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (!UserManager.getInstance().isLogin(getActivity())) {
                return;
            }
            loadHomePage();
            loadAboutInfo();
        }
    }

    /**
     * Runs the same login check and the same two loads as setUserVisibleHint, so a resume and a
     * visibility change each start their own fetch.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!UserManager.getInstance().isLogin(getActivity())) {
            return;
        }
        loadHomePage();
        loadAboutInfo();
    }

    /**
     * Disabling the swipe stops a second pull while a request is pending; loadHomePage turns it
     * back on after either a reply or an error.
     */
    public void refresh() {
        swipeLayout.setEnabled(false);
        loadHomePage();
    }

    /**
     * getTotalCacheSize supplies the display text directly; if it throws, the stack trace is
     * printed and the label keeps its previous text.
     */
    private void loadCache() {
        try {
            tvCacheSize.setText(CleanMessageUtil.getTotalCacheSize(getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The about reply is used only for its hotline, which the contact-service click reads later.
     */
    private void loadAboutInfo() {
        startTask(CommonBiz.getInstance().aboutDetail(), (DataResponse<AboutResponse> listDataResponse) -> {
            dismissRunningDialog();
            AboutResponse aboutResponse = listDataResponse.data;
            hotLine = aboutResponse.getHotline();
        });
    }

    /**
     * One handler serves every bound entry and dispatches on the view id. Entries needing a store
     * id go through checkStatus. The become-business and become-agent entries look up an existing
     * application first. The myPublish, sell and recruit entries go through
     * alertAndJumpToMyPublishActivity, which stops ordinary users with a dialog.
     */
    @OnClick({R.id.reloadBtn, R.id.iv_avatar, R.id.tv_name, R.id.layout_my_collection, R.id.layout_my_tracks, R.id.layout_my_attention, R.id.layout_my_fans,
            R.id.tv_daily_sign, R.id.tv_my_integral, R.id.tv_my_store, R.id.tv_my_goods, R.id.myPublish, R.id.tv_all, R.id.tv_my_buy, R.id.tv_my_sell, R.id.tv_my_recruit, R.id.layout_clean_cache, R.id.tv_about_me,
            R.id.tv_contract_service, R.id.tv_common_problem, R.id.tv_feed_back, R.id.tv_become_business, R.id.tv_become_agent, R.id.dataManage, R.id.todaySpecial, R.id.goodsList, R.id.pubGoods,
            R.id.storeManage, R.id.circleManage4Agent, R.id.auditManage4Agent, R.id.goodsManage4Agent, R.id.categoryManage4Agent, R.id.dataManage4Agent, R.id.storeManage4Agent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_daily_sign:
                startActivity(EveryDaySignActivity.newIntent(getActivity()));
                break;
            case R.id.tv_my_integral:
                startActivity(MyIntegralActivity.newIntent(getActivity()));
                break;
            case R.id.iv_avatar:
            case R.id.tv_name:
                //个人信息
                startActivity(PersonalInfoActivity.newIntent(getActivity()));
                break;
            case R.id.layout_my_collection:
                //我的收藏
                startActivity(MyCollectionActivity.newIntent(getActivity()));
                break;
            case R.id.layout_my_tracks:
                //我的足迹
                startActivity(MyTrackActivity.newIntent(getActivity()));
                break;
            case R.id.layout_my_attention:
                //我的关注
                startActivity(MyAttentionActivity.newIntent(getActivity()));
                break;
            case R.id.layout_my_fans:
                //我的粉丝
                startActivity(MyFansActivity.newIntent(getActivity()));
                break;
            case R.id.layout_clean_cache:
                //清理缓存
                new MyAlertDialog(getActivity()).builder().setTitle(getString(R.string.warm_tip))
                        .setMsg(getString(R.string.confirm_clean_cache_tip)).setCanceledOnTouchOutside(false).setCancelable(false)
                        .setPositiveButton(getString(R.string.confirm), v -> {
                            // After clearing, loadCache re-reads the size so the label shows the
                            // new total.
                            CleanMessageUtil.clearAllCache(getActivity());
                            loadCache();
                            ToastHelper.show(getActivity(), R.string.cache_clean_suc);
                        }).setNegativeButton(getString(R.string.cancel), null).show();
                break;
            case R.id.tv_about_me:
                //关于我们
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            case R.id.tv_contract_service:
                //联系客服
                if (!TextUtils.isEmpty(hotLine)) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + hotLine));
                    startActivity(intent);
                }
                break;
            case R.id.tv_common_problem:
                //常见问题
                startActivity(new Intent(getActivity(), ProblemActivity.class));
                break;
            case R.id.tv_feed_back:
                //意见反馈
                startActivity(new Intent(getActivity(), FeedBackActivity.class));
                break;
            case R.id.tv_become_business:
                //成为商户
                becomeBusiness();
                break;
            case R.id.tv_become_agent:
                //成为代理商
                showRunningDialog();
                // Follows the same pattern as becomeBusiness, but for the agent application: empty
                // data opens the apply form, and otherwise the review status picks the screen.
                startTask(CommonBiz.getInstance().myAgentApply(), (DataResponse<AgentResponse> agentResponseDataResponse) -> {
                    dismissRunningDialog();
                    if (agentResponseDataResponse.data == null) {
                        //申请页面
                        startActivity(ApplyAgentActivity.newIntent(getActivity()));
                    } else {
                        //状态查看
                        AgentResponse agentResponse = agentResponseDataResponse.data;
                        // A status other than the three handled values opens no screen.
                        switch (agentResponse.getReviewStatus()) {
                            case 1: //审核中
                                startActivity(StatusWaitActivity.newIntent(getActivity()));
                                break;
                            case 2://审核通过
                                startActivity(StatusSucActivity.newIntent(getActivity()));
                                break;
                            case 3://审核失败
                                // Differs from the store flow's refusal call only in the last
                                // argument, 2 here against 1 in becomeBusiness.
                                startActivity(StatusRefuseActivity.newIntent(getActivity(), agentResponse, agentResponse.getNoPassReason(), 2));
                                break;
                        }
                    }
                });
                break;
            case R.id.tv_my_store:
                //我的店铺
                startActivity(MyStoreActivity.newIntent(getActivity()));
                break;
            case R.id.tv_my_goods:
                //我的商品
                startActivity(MyGoodsActivity.newIntent(getActivity()));
                break;
            case R.id.myPublish: //商家
                //我的发布
                alertAndJumpToMyPublishActivity(0);
                break;
            case R.id.tv_all://商家
                //    全部
                startActivity(MyPublicActivity.newIntent(getActivity(), 0));
                break;
            case R.id.tv_my_buy: //普通用户和商家
                //我的求购 求购是所要购买的
                startActivity(MyPublicActivity.newIntent(getActivity(), 1));
                break;
            case R.id.tv_my_sell://普通用户
                //我的出售 出售是所要出售的
                alertAndJumpToMyPublishActivity(1);
                break;
            case R.id.tv_my_recruit://普通用户
                //我的招聘
                alertAndJumpToMyPublishActivity(3);
                break;
            case R.id.reloadBtn: //加载失败
                //刷新
                netErrorFrame.setVisibility(View.GONE);
                loadHomePage();
                break;
            case R.id.dataManage://数据管理
                //跳转
                checkStatus(success -> {
                    if (success) {
                        startActivity(DataManageActivity.newIntent(getActivity(), "merchant"));
                    } else {
                        ToastHelper.show(getContext(), getResources().getString(R.string.please_set_store_info));
                    }
                });
                break;
            case R.id.storeManage://店铺管理
                //跳转
                startActivity(MerchantStoreManageActivity.newIntent(getActivity(), null, myStoreId));
                break;
            case R.id.todaySpecial: //今日特价
                //跳转
                checkStatus(success -> {
                    if (success) {
                        startActivity(MerchantSpecialShopActivity.newIntent(getActivity()));
                    } else {
                        ToastHelper.show(getContext(), getResources().getString(R.string.please_set_store_info));
                    }
                });
                break;
            case R.id.goodsList://商品列表
                startActivity(MyGoodsActivity.newIntent(getActivity()));
                break;
            case R.id.pubGoods://商品发布
                //跳转
                checkStatus(success -> {
                    if (success) {
                        // myStoreId was just refreshed by checkStatus through updateUserInfo, so
                        // it holds the same store id that passed the check.
                        startActivity(MerchantGoodsManageActivity.newIntent(getActivity(), "merchant", myStoreId));
                    } else {
                        ToastHelper.show(getContext(), getResources().getString(R.string.please_set_store_info));
                    }
                });
                break;
            case R.id.goodsManage4Agent: //商品管理
                // The agent entries pass the role string "agent" and no store id, unlike the
                // merchant calls above.
                startActivity(MerchantGoodsManageActivity.newIntent(getActivity(), "agent"));
                break;
            case R.id.dataManage4Agent://数据管理
                startActivity(DataManageActivity.newIntent(getActivity(), "agent"));
                break;
            case R.id.circleManage4Agent: //圈子管理
                startActivity(CircleActivity.newIntent(getActivity(), "1"));
                break;
            case R.id.auditManage4Agent: //审核管理
                startActivity(AgentAuditManageActivity.newIntent(getActivity()));
                break;
            case R.id.storeManage4Agent: //代理商家管理
                startActivity(AgentStoreManageActivity.newIntent(getActivity()));
                break;
            case R.id.categoryManage4Agent: //分类管理
                startActivity(CategoryManageActivity.newIntent(getActivity()));
                break;
        }
    }

    /**
     * 成为商家
     */
    private void becomeBusiness() {
        showRunningDialog();
        startTask(CommonBiz.getInstance().myApply(), (DataResponse<StoreApplyResponse> storeApplyResponseDataResponse) -> {
            dismissRunningDialog();
            if (storeApplyResponseDataResponse.data == null) {
                //申请页面
                startActivity(ApplyBusinessActivity.newIntent(getActivity()));
            } else {
                //状态查看
                StoreApplyResponse storeApplyResponse = storeApplyResponseDataResponse.data;
                switch (storeApplyResponse.getReviewStatus()) {
                    case 1: //审核中
                        startActivity(StatusWaitActivity.newIntent(getActivity()));
                        break;
                    case 2://审核通过
                        startActivity(StatusSucActivity.newIntent(getActivity()));
                        break;
                    case 3://审核失败
                        startActivity(StatusRefuseActivity.newIntent(getActivity(), storeApplyResponse, storeApplyResponse.getNoPassReason(), 1));
                        break;
                }
            }
        });
    }

    /**
     * Callback for checkStatus; it gets true only when the fresh profile has a userTypeDetail with
     * a non-empty store id.
     */
    interface IOnCheckSuccess {
        void onResult(boolean success);
    }

    /**
     * Refetches the profile, saves it and redraws the page before reporting, so callers can read
     * an up-to-date myStoreId. A failed request reports false, and each caller then shows the
     * please_set_store_info toast.
     */
    private void checkStatus(IOnCheckSuccess listener) {
        startTask(CommonBiz.getInstance().myInfo(), (DataResponse<UserInfoResponse> listDataResponse) -> {
            UserManager.getInstance().saveUserInfo(getActivity(), listDataResponse.data);
            UserInfoResponse myInfoResponse = listDataResponse.data;
            updateUserInfo(myInfoResponse);
            listener.onResult(myInfoResponse.userTypeDetail != null && !TextUtils.isEmpty(myInfoResponse.userTypeDetail.getStoreId()));
        }, throwable -> listener.onResult(false));
    }

    /**
     * Both outcomes stop the spinner and re-enable the swipe that refresh disabled. A reply is
     * saved and drawn; an error goes to defOnError and shows the network-error panel with its
     * reload button.
     */
    private void loadHomePage() {
        // Posting on the swipe layout runs the request 500 ms later on the main thread, so each
        // trigger gets one delayed fetch.
        swipeLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                startTask(CommonBiz.getInstance().myInfo(), (DataResponse<UserInfoResponse> listDataResponse) -> {
                    swipeLayout.setRefreshing(false);
                    swipeLayout.setEnabled(true);
                    UserManager.getInstance().saveUserInfo(getActivity(), listDataResponse.data);
                    UserInfoResponse myInfoResponse = listDataResponse.data;
                    updateUserInfo(myInfoResponse);
                }, throwable -> {
                    swipeLayout.setRefreshing(false);
                    swipeLayout.setEnabled(true);
                    defOnError(throwable);
                    netErrorFrame.setVisibility(View.VISIBLE);
                });
            }
        }, 500);

    }

    /**
     * Syncs the cached user type with the reply, fills the header and counters, then sets the menu
     * twice: first from the cached type, then from the reply's userTypeDetail. When the reply
     * carries that detail, the second pass decides the final layout. Without it, the cached type
     * alone decides and myStoreId keeps its old value.
     */
    private void updateUserInfo(UserInfoResponse myInfoResponse) {
        UserTypeResponse userTypeResponse = UserManager.getInstance().getUserType(getContext());
        // The cached type object is only updated, never created here, so nothing is saved when
        // UserManager holds no type yet.
        if (userTypeResponse != null && myInfoResponse != null && myInfoResponse.userTypeDetail != null) {
            userTypeResponse.setUserType(myInfoResponse.userTypeDetail.getUserType());
            userTypeResponse.setStoreId(myInfoResponse.userTypeDetail.getStoreId());
            UserManager.getInstance().saveUserType(getContext(), userTypeResponse);
        }
        ImageHelper.load(ivAvatar, myInfoResponse.getAvatar(), R.mipmap.ic_default_logo1);
        tvName.setText(myInfoResponse.getNickName());
        tvMobile.setText(myInfoResponse.getMobile());
        tvMyCollection.setText(String.valueOf(myInfoResponse.getCollectCount()));
        tvMyTracks.setText(String.valueOf(myInfoResponse.getViewCount()));
        tvMyAttention.setText(String.valueOf(myInfoResponse.getFollowingCount()));
        tvMyFans.setText(String.valueOf(myInfoResponse.getFollowerCount()));
        UserTypeResponse userType = UserManager.getInstance().getUserType(getActivity());
        // The three branches each set all three nav frames, so exactly one frame stays visible for
        // types 1, 2 and 3; any other value leaves the frames as they were.
        if (1 == userType.getUserType()) { //普通用户
            normalNavFrame.setVisibility(View.VISIBLE);
            businessNavFrame.setVisibility(View.GONE);
            agentNavFrame.setVisibility(View.GONE);
            tvBecomeBusiness.setVisibility(View.VISIBLE);
            tvBecomeAgent.setVisibility(View.VISIBLE);
            tvMyGoods.setVisibility(View.GONE);
            tvMyStore.setVisibility(View.GONE);
            ivRole.setVisibility(View.GONE);
        } else if (2 == userType.getUserType()) { //代理商
            normalNavFrame.setVisibility(View.GONE);
            businessNavFrame.setVisibility(View.GONE);
            agentNavFrame.setVisibility(View.VISIBLE);
            type.setText(getResources().getString(R.string.agent_manage));
            allGoods.setVisibility(View.GONE);
            tvBecomeBusiness.setVisibility(View.GONE);
            tvBecomeAgent.setVisibility(View.GONE);
            tvMyGoods.setVisibility(View.GONE);
            tvMyStore.setVisibility(View.VISIBLE);
            ivRole.setImageResource(R.mipmap.ic_dls);
            ivRole.setVisibility(View.VISIBLE);
        } else if (3 == userType.getUserType()) { //商家
            // This branch leaves tvMyGoods as it was, while the other two branches hide it.
            normalNavFrame.setVisibility(View.GONE);
            businessNavFrame.setVisibility(View.VISIBLE);
            agentNavFrame.setVisibility(View.GONE);
            type.setText(getResources().getString(R.string.business_manage));
            allGoods.setVisibility(View.GONE);
            tvBecomeBusiness.setVisibility(View.GONE);
            tvBecomeAgent.setVisibility(View.GONE);
            tvMyStore.setVisibility(View.GONE);
            ivRole.setImageResource(R.mipmap.ic_pusj);
            ivRole.setVisibility(View.VISIBLE);
        }

        if (myInfoResponse.userTypeDetail != null) {
            // This is the only place myStoreId is assigned.
            myStoreId = myInfoResponse.userTypeDetail.getStoreId();
            if (1 == myInfoResponse.userTypeDetail.getUserType()) { //普通用户
                normalNavFrame.setVisibility(View.VISIBLE);
                businessNavFrame.setVisibility(View.GONE);
                agentNavFrame.setVisibility(View.GONE);
                tvBecomeBusiness.setVisibility(View.VISIBLE);
                tvBecomeAgent.setVisibility(View.VISIBLE);
                tvMyGoods.setVisibility(View.GONE);
                tvMyStore.setVisibility(View.GONE);
                ivRole.setVisibility(View.GONE);
            } else if (2 == myInfoResponse.userTypeDetail.getUserType()) { //代理商
                normalNavFrame.setVisibility(View.GONE);
                businessNavFrame.setVisibility(View.GONE);
                agentNavFrame.setVisibility(View.VISIBLE);
                type.setText(getResources().getString(R.string.agent_manage));
                allGoods.setVisibility(View.GONE);
                tvBecomeBusiness.setVisibility(View.GONE);
                tvBecomeAgent.setVisibility(View.GONE);
                tvMyGoods.setVisibility(View.GONE);
                tvMyStore.setVisibility(View.VISIBLE);
                ivRole.setImageResource(R.mipmap.ic_dls);
                ivRole.setVisibility(View.VISIBLE);
            } else if (3 == myInfoResponse.userTypeDetail.getUserType()) { //商家
                normalNavFrame.setVisibility(View.GONE);
                businessNavFrame.setVisibility(View.VISIBLE);
                agentNavFrame.setVisibility(View.GONE);
                type.setText(getResources().getString(R.string.business_manage));
                allGoods.setVisibility(View.GONE);
                tvBecomeBusiness.setVisibility(View.GONE);
                tvBecomeAgent.setVisibility(View.GONE);
                tvMyStore.setVisibility(View.GONE);
                ivRole.setImageResource(R.mipmap.ic_pusj);
                ivRole.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A login reloads the profile through refresh, which also locks the swipe until the reply or
     * error arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        refresh();
    }

    /**
     * Redraws from the locally saved user info without a network call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUserEvent(UpdateUserEvent event) {
        updateUserInfo(UserManager.getInstance().getUserInfo(getActivity()));
    }

    /**
     * Reads the cached user type. For type 1 it shows a dialog whose confirm button runs
     * becomeBusiness; for any other type it opens MyPublicActivity on the given tab.
     */
    private void alertAndJumpToMyPublishActivity(int position) {
        UserTypeResponse userTypeResponse = UserManager.getInstance().getUserType(getActivity());
        if (1 == userTypeResponse.getUserType()) { //普通用户
            new MyAlertDialog(getActivity()).builder().setTitle(getString(R.string.warm_tip))
                    .setMsg(getString(R.string.you_need_merchant)).setCanceledOnTouchOutside(false).setCancelable(false)
                    .setPositiveButton(getString(R.string.apply_merchant), v -> becomeBusiness())
                    .setNegativeButton(getString(R.string.cancel), null).show();
        } else { //其他角色
            startActivity(MyPublicActivity.newIntent(getActivity(), position));
        }
    }
}
