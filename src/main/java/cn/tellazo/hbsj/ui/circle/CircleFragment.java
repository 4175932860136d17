/*
 * Lists circle posts of the current city, filtered by tabs for all, sell, want-to-buy and
 * recruitment, and loads pages through getData with the chosen post type. Taps open a post's
 * details, the poster's page, a chat or the report screen. The publish buttons open the matching
 * editor after a login check. Flush, delete and city-change bus events each call refresh().
 */
package cn.tellazo.hbsj.ui.circle;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.adapter.CircleAdapter;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.biz.UserManager;
import cn.tellazo.hbsj.data.local.TabEntity;
import cn.tellazo.hbsj.data.response.CircleResponse;
import cn.tellazo.hbsj.data.response.UserInfoResponse;
import cn.tellazo.hbsj.ui.home.PostReportResonSelectActivity;
import cn.tellazo.hbsj.utils.AppUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.ralnoria.common.base.BaseListFragment;
import com.ralnoria.common.data.event.DeleteCircleEvent;
import com.ralnoria.common.data.event.FlushCircleEvent;
import com.ralnoria.common.data.event.StartLoginEvent;
import com.ralnoria.common.data.event.UpdateCityEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 圈子：当前城市的出售、求购、招聘帖子
 */
public class CircleFragment extends BaseListFragment<CircleResponse> {
    @BindView(R.id.tab)
    CommonTabLayout tab;
    /**
     * 帖子类型，null 为全部
     */
    private String mPostType;

    public static CircleFragment newInstance() {
        return new CircleFragment();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_circle;
    }

    @Override
    protected void initView(View contentView) {
        // Turned on before the base setup runs; the three @Subscribe handlers below depend on the
        // fragment being registered on the bus.
        setNeedOnBus(true);
        super.initView(contentView);
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        // The tab order must stay in step with the postType mapping in onTabSelect.
        for (int title : new int[]{R.string.all, R.string.sell, R.string.ask_to_buy, R.string.recruitment}) {
            tabs.add(new TabEntity(getString(title), 0, 0));
        }
        tab.setTabData(tabs);
        tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // 标签位置即 postType：1 出售，2 求购，3 招聘
                mPostType = position == 0 ? null : String.valueOf(position);
                // Example: tab 2 sets mPostType to "2" and reloads, so getData asks for
                // want-to-buy posts; tab 0 sends null, which means all types.
                refresh();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new CircleAdapter(null);
    }

    @Override
    public void itemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        CircleResponse circleResponse = (CircleResponse) baseQuickAdapter.getData().get(position);
        // Only the post id is passed, not the loaded object.
        startActivity(SellDetailActivity.newIntent(getActivity(), SellDetailActivity.TYPE_CIRCLE, circleResponse.getId()));
    }

    @Override
    public void itemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // The poster can be missing, so each branch that uses it checks for null first.
        UserInfoResponse userInfoResponse = ((CircleResponse) baseQuickAdapter.getData().get(position)).getUserDetail();
        switch (view.getId()) {
            case R.id.iv_avatar:
                if (userInfoResponse != null)
                    startActivity(HeHomePageActivity.newIntent(getActivity(), userInfoResponse.getId()));
                break;
            case R.id.tv_talk_to_him://发消息
                // Chatting needs a login; without one, StartLoginEvent is posted instead.
                if (!UserManager.getInstance().isLogin(getActivity())) {
                    EventBus.getDefault().post(new StartLoginEvent());
                } else if (userInfoResponse != null) {
                    jiguang.chat.utils.CommonUtils.startChat(getActivity(), userInfoResponse.getId(), userInfoResponse.getNickName());
                }
                break;
            case R.id.iv_menu://举报
                // The report screen opens without the post, so no post id reaches it from here.
                startActivity(new Intent(getActivity(), PostReportResonSelectActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * mPageIndex comes from the base list and mPostType from the tabs. The city id is read on
     * every call, so a refresh after a city change queries the new city.
     */
    @Override
    public void getData() {
        // 只取已上架(status 1)的帖子，按发布时间排序
        startTask(CommonBiz.getInstance().circlePosts(mPageIndex, null, "1", mPostType, null,
                AppUtil.getCityId(getActivity()), null, null, null, null, null, null, null, null, "1"),
                dataResponse -> doSuc(dataResponse.data.getRecords(), dataResponse.data.getPages()));
    }

    @OnClick({R.id.tv_publish_sell, R.id.tv_publish_buy, R.id.tv_publish_recruit})
    public void onClick(View view) {
        // All three publish buttons share this one login check.
        if (!UserManager.getInstance().isLogin(getActivity())) {
            EventBus.getDefault().post(new StartLoginEvent());
            return;
        }
        switch (view.getId()) {
            case R.id.tv_publish_sell:
                // Passing null opens BuyPublicActivity as a new post, and the other editors get
                // null the same way.
                startActivity(GoodsPublicActivity.newIntent(getActivity(), null));
                break;
            case R.id.tv_publish_buy:
                startActivity(BuyPublicActivity.newIntent(getActivity(), null));
                break;
            case R.id.tv_publish_recruit:
                startActivity(RecruitPublicActivity.newIntent(getActivity(), null));
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFlushCircleEvent(FlushCircleEvent event) {
        // BuyPublicActivity posts this after a save, so the list picks up the new or edited post.
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteCircleEvent(DeleteCircleEvent event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateCityEvent(UpdateCityEvent event) {
        // A refresh is enough because getData reads the city id anew each time.
        refresh();
    }
}
