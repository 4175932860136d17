/*
 * Message tab with two entries, system notices and comments left for the user. Each entry shows a
 * red dot when the server reports unread items. onResume calls sortConvList every time, so the
 * counts are fetched again whenever the tab comes back. Tapping an entry opens its list screen.
 */
package cn.tellazo.hbsj.ui.msg;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.biz.UserManager;
import cn.tellazo.hbsj.ui.home.NoticeActivity;

import com.ralnoria.common.base.BaseFragment;

/**
 * 消息：系统通知与留言，未读时显示红点
 */
public class MessageFragment extends BaseFragment {
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_sys_notice_red)
    ImageView ivSysNoticeRed;
    @BindView(R.id.iv_news_red)
    ImageView ivNewsRed;

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initView(View view) {
        tvTitleName.setText(R.string.message);
    }

    @Override
    public void onResume() {
        super.onResume();
        sortConvList();
    }

    /**
     * 刷新未读状态
     */
    public void sortConvList() {
        // Stops when the fragment has no view, since the dots could not be updated, or when no
        // user is logged in.
        if (getView() == null || !UserManager.getInstance().isLogin(getActivity())) return;
        // The dot shows only for a count above zero, so null or 0 hides it; errors are swallowed,
        // which leaves the dot in its previous state.
        startTask(CommonBiz.getInstance().notReadMessageCount(), r -> ivSysNoticeRed.setVisibility(r.data != null && r.data > 0 ? View.VISIBLE : View.GONE), e -> {});
        startTask(CommonBiz.getInstance().notReadCommentsCount(), r -> ivNewsRed.setVisibility(r.data != null && r.data > 0 ? View.VISIBLE : View.GONE), e -> {});
    }

    @OnClick({R.id.layout_sys_notice, R.id.layout_news})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_sys_notice:
                startActivity(new Intent(getActivity(), NoticeActivity.class));
                break;
            case R.id.layout_news:
                startActivity(new Intent(getActivity(), MessageLeaveActivity.class));
                break;
        }
    }
}
