/*
 * Shows another user's profile header, which has avatar, nickname, follower count and follow
 * state, above a paged list of that user's posts. BaseListActivity drives paging: getData asks for
 * page mPageIndex, and doSuc receives the records and the total page count. The header loads
 * separately through loadHomePage, which is called again after each follow toggle. Taps on a post
 * open its detail; taps on a post's avatar, talk button or menu open another home page, a chat, or
 * the report screen.
 */
package cn.tellazo.hbsj.ui.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.adapter.CircleAdapter;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.biz.UserManager;
import cn.tellazo.hbsj.data.response.CircleResponse;
import cn.tellazo.hbsj.data.response.HomePageResponse;
import cn.tellazo.hbsj.data.response.UserInfoResponse;
import cn.tellazo.hbsj.ui.home.PostReportResonSelectActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoria.common.base.BaseListActivity;
import com.ralnoria.common.data.event.StartLoginEvent;
import com.ralnoria.common.data.local.Constant;
import com.ralnoria.common.widget.CircleImageView;
import com.ralnoria.common.widget.ImageHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 他的主页：资料、关注、发布的帖子
 */
public class HeHomePageActivity extends BaseListActivity<CircleResponse> {
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.tv_attention)
    TextView tvAttention;

    /**
     * User whose page this is; read from the "id" extra and used by both the header request and
     * the post list request.
     */
    private String mUserId;

    public static Intent newIntent(Context context, String userId) {
        Intent intent = new Intent(context, HeHomePageActivity.class);
        intent.putExtra("id", userId);
        return intent;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_he_home_page;
    }

    @Override
    public String getNewTitle() {
        return getString(R.string.he_home_page);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new CircleAdapter(null);
    }

    @Override
    public void itemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Opens the post detail as a circle post, identified by its id.
        CircleResponse circleResponse = (CircleResponse) baseQuickAdapter.getData().get(position);
        startActivity(SellDetailActivity.newIntent(this, SellDetailActivity.TYPE_CIRCLE, circleResponse.getId()));
    }

    @Override
    public void itemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // The poster's details can be null, so the avatar and chat branches check before using
        // them.
        UserInfoResponse userInfoResponse = ((CircleResponse) baseQuickAdapter.getData().get(position)).getUserDetail();
        switch (view.getId()) {
            case R.id.iv_avatar:
                if (userInfoResponse != null)
                    startActivity(HeHomePageActivity.newIntent(this, userInfoResponse.getId()));
                break;
            case R.id.tv_talk_to_him://发消息
                // A guest is sent to login through StartLoginEvent instead of opening a chat.
                if (!UserManager.getInstance().isLogin(this)) {
                    EventBus.getDefault().post(new StartLoginEvent());
                } else if (userInfoResponse != null) {
                    jiguang.chat.utils.CommonUtils.startChat(this, userInfoResponse.getId(), userInfoResponse.getNickName());
                }
                break;
            case R.id.iv_menu://举报
                // Opens the report reason screen without passing the post.
                startActivity(new Intent(this, PostReportResonSelectActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void getData() {
        // Fetches this user's posts for the current page; the total pages let the base class know
        // when to stop loading more.
        startTask(CommonBiz.getInstance().userPublish(mPageIndex, mUserId),
                dataResponse -> doSuc(dataResponse.data.getRecords(), dataResponse.data.getPages()));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Set before super.initView so the id is already there if the base setup triggers getData.
        mUserId = getIntent().getStringExtra("id");
        super.initView(savedInstanceState);
        loadHomePage();
    }

    private void loadHomePage() {
        startTask(CommonBiz.getInstance().homePage(mUserId), response -> {
            HomePageResponse data = response.data;
            // With no data the header keeps whatever it showed before.
            if (data == null) {
                return;
            }
            ImageHelper.load(ivAvatar, data.getAvatar());
            tvNickname.setText(data.getNickName());
            tvFans.setText(getString(R.string.fans_count, String.valueOf(data.getFollowerCount())));
            // Label follows the server's followed flag rather than a local toggle.
            tvAttention.setText(data.isFollowed() ? R.string.has_attention : R.string.attention);
        });
    }

    @OnClick(R.id.tv_attention)
    public void onClick(View view) {
        // 关注/取消关注后重新加载，以服务端的状态为准
        showRunningDialog();
        // The follow state comes from the reload after the toggle, not from guessing; the running
        // dialog closes only in this success callback.
        startTask(CommonBiz.getInstance().followOrCancelFollow(mUserId, Constant.FollowType.TYPE_USER), response -> {
            dismissRunningDialog();
            loadHomePage();
        });
    }
}
