/*
 * Lists a store's goods as a paged list inside ShopDetailActivity, with inline collect, like and
 * comment actions. getData requests one page of goods for the store id and, alongside it, the
 * store's statistics, which it writes straight into the host activity's fans, browse and
 * evaluation views. Comments and replies share one input bar: a comment tap or a reply event
 * records the target goods item, plus the parent comment for replies, and sendComment posts with
 * those and puts the returned comment at the top of that item's list. Like and collect send a
 * toggle request, then adjust the item's count string and flip its local flag. The login checks
 * and getData cast the host to ShopDetailActivity, so the fragment must live in that activity.
 */
package cn.tellazo.hbsj.ui.home;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.adapter.GoodsOnSaleAdapter;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.biz.UserManager;
import cn.tellazo.hbsj.data.event.GoodsCommentReplayEvent;
import cn.tellazo.hbsj.data.request.AddCommentReq;
import cn.tellazo.hbsj.data.request.FollowReq;
import cn.tellazo.hbsj.data.response.CommentResponse;
import cn.tellazo.hbsj.data.response.FastGoodsResponse;
import cn.tellazo.hbsj.data.response.StoreDetailResponse;
import cn.tellazo.hbsj.data.response.UserInfoResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoria.common.base.BaseListFragment;
import com.ralnoria.common.data.event.UpdateCityEvent;
import com.ralnoria.common.widget.ToastHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsOnSaleFragment extends BaseListFragment<FastGoodsResponse> {
    /**
     * Store id from the arguments; it filters the goods list and keys the statistics request.
     */
    private String mStoreId;

    /**
     * The "storeId" key must match the one read in initView.
     */
    public static GoodsOnSaleFragment newInstance(String storeId) {
        GoodsOnSaleFragment fragment = new GoodsOnSaleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("storeId", storeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_goods_on_sale;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // The adapter starts with no data; rows arrive through getData.
        return new GoodsOnSaleAdapter(null);
    }

    /**
     * Row taps do nothing; only the child views below react.
     */
    @Override
    public void itemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void itemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The bean is taken from the adapter's current data at the tapped position.
        FastGoodsResponse bean = (FastGoodsResponse) adapter.getData().get(position);

        switch (view.getId()) {
            case R.id.collectFrame://收藏
                if (!UserManager.getInstance().isLogin(getContext())) {
                    ((ShopDetailActivity) getActivity()).authLogin();
                    return;
                }
                collecte(bean, position);
                break;
            case R.id.likeFrame://点赞
                if (!UserManager.getInstance().isLogin(getContext())) {
                    ((ShopDetailActivity) getActivity()).authLogin();
                    return;
                }
                like(bean, position);
                break;
            case R.id.postNum://评论
                if (!UserManager.getInstance().isLogin(getContext())) {
                    ((ShopDetailActivity) getActivity()).authLogin();
                    return;
                }
                // A plain comment targets this goods item and clears any reply target, so
                // sendComment sends no parent id.
                currentGoodsBean = bean;
                input.setHint("请输入");
                inputFrame.setVisibility(View.VISIBLE);
                currentGoodsCommentBean = null;
                break;
            case R.id.seeMoreBtn://查看全部内容
                // Both "see more" cases set a flag on the row's bean and redraw only that row.
                bean.showAllContent = true;
                adapter.notifyItemChanged(position);
                break;
            case R.id.seeMoreCommentBtn://查看全部评论
                bean.showAllComment = true;
                adapter.notifyItemChanged(position);
                break;
        }
    }

    @Override
    public void getData() {
        // mPageIndex picks the page, the store id is the only filter given and the other eight
        // arguments are null; doSuc gets the page's records and the total page count.
        startTask(CommonBiz.getInstance().agentFastGoodsList(mPageIndex, mStoreId, null, null, null, null, null, null, null, null), r -> {
            doSuc(r.data.getRecords(), r.data.getPages());
        });

        //获取门店统计数据
        startTask(CommonBiz.getInstance().storesDetail(mStoreId),res->{
            dismissRunningDialog();
            ShopDetailActivity activity = (ShopDetailActivity) getActivity();
            StoreDetailResponse detail = res.data;
            if (detail != null){
                activity.tvFans.setText(String.valueOf(detail.getFansCount()));
                activity.tvBrowse.setText(String.valueOf(detail.getViewCount()));
                activity.tvEvaluation.setText(String.valueOf(detail.getCommentCount()));
            }
        },e->defOnError(e));
    }

    @Override
    protected boolean isFirstLoad() {
        return false;
    }

    @Override
    protected void initView(View view) {
        setNeedOnBus(true);
        // Read before super.initView and refresh, because getData needs it.
        mStoreId = getArguments().getString("storeId");
        super.initView(view);

        input.setOnEditorActionListener((v, actionId, event) -> {
            // Any of these four editor actions sends the text; empty text only shows a toast.
            // Returning false leaves the event to the editor's default handling.
            if (actionId == EditorInfo.IME_ACTION_NONE || actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEND) {
                if (!TextUtils.isEmpty(input.getText().toString())) {
                    sendComment(input.getText().toString());
                } else {
                    ToastHelper.show(getContext(), getResources().getString(R.string.please_input_comment));
                }
            }
            return false;
        });
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The button label doubles as state: empty input shows the cancel text and
                // anything else shows send, and click compares against that label.
                sendBtn.setText(TextUtils.isEmpty(input.getText().toString()) ? getResources().getString(R.string.cancel) : getResources().getString(R.string.send));
            }
        });

        // The first load starts here.
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateCityEvent(UpdateCityEvent event) {
        refresh();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoodsCommentReplay(GoodsCommentReplayEvent event) {
        // Replying needs a login just like commenting.
        if (!UserManager.getInstance().isLogin(getContext())) {
            ((ShopDetailActivity) getActivity()).authLogin();
            return;
        }
        // A reply records both the goods item and the comment being answered, and the hint shows
        // that comment author's nickname.
        if (event != null && event.bean != null) {
            currentGoodsBean = event.goodsBean;
            currentGoodsCommentBean = event.bean;
            input.setHint("回复" + event.bean.getNickName() + ":");
            inputFrame.setVisibility(View.VISIBLE);
        }
    }

    //    评论相关
    private FastGoodsResponse currentGoodsBean;     // 当前商品
    /**
     * Null means a top-level comment, and non-null makes sendComment set the parent id.
     * currentGoodsBean must be set before sending, because its id becomes the object id.
     */
    private CommentResponse currentGoodsCommentBean;    //  回复给的评论消息

    @BindView(R.id.inputFrame)
    RelativeLayout inputFrame;
    @BindView(R.id.input)
    EditText input;
    @BindView(R.id.sendBtn)
    TextView sendBtn;

    @OnClick({R.id.sendBtn})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.sendBtn:
                // Comparing the label tells send from cancel; with an empty input the button reads
                // cancel and only hides the bar.
                if (sendBtn.getText().equals(getResources().getString(R.string.send))) {//发送
                    if (!TextUtils.isEmpty(input.getText().toString())) {
                        sendComment(input.getText().toString());
                    } else {
                        ToastHelper.show(getContext(), getResources().getString(R.string.please_input_comment));
                    }
                } else {//取消
                    inputFrame.setVisibility(View.GONE);
                }
                break;
        }
    }


    private void sendComment(String content) {
        showRunningDialog();
        AddCommentReq req = new AddCommentReq();
        // Comment type 4 ties the comment to the goods id, and the title is the current user's
        // nickname.
        req.setCommentType(4);
        req.setContent(content);
        req.setObjectId(currentGoodsBean.getId());
        if (currentGoodsCommentBean != null) {
            req.setParentId(currentGoodsCommentBean.getId());
        }
        UserInfoResponse userInfo = UserManager.getInstance().getUserInfo(getContext());
        req.setTitle(userInfo.getNickName());
        startTask(CommonBiz.getInstance().comments(req), res -> {
            // On success the input and reply target are cleared, the returned comment is inserted,
            // the hint is restored and the bar hidden; the dialog is dismissed last.
            input.setText("");
            currentGoodsCommentBean = null;
            CommentResponse bean = res.data;
            refreshCommentList(currentGoodsBean, bean);
            input.setHint(getString(R.string.please_input));
            inputFrame.setVisibility(View.GONE);
            dismissRunningDialog();
        });
    }

    /**
     * 从评论接口返回 刷新单个商品评论列表
     */
    private void refreshCommentList(FastGoodsResponse order, CommentResponse bean) {
        // The comment goes into the goods bean's own list at index 0, then the row holding that
        // bean is found by id. If it sits at index 3, row 3 is redrawn; if no row matches,
        // position stays 0.
        order.commentList.add(0, bean);
        int position = 0;
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            FastGoodsResponse t = mAdapter.getData().get(i);
            if (t.getId().equals(order.getId())) {
                position = i;
                break;
            }
        }
        mAdapter.notifyItemChanged(position);
    }


    private void like(FastGoodsResponse bean, int position) {
        showRunningDialog();
        FollowReq req = new FollowReq();
        // Like type 6 is sent for both liking and unliking, so the new local state depends on the
        // liked flag before the flip.
        req.setLikeType(6);
        req.setLikeObjectId(bean.getId());
        startTask(CommonBiz.getInstance().followOrCancelFollow(req), res -> {
            // The item is looked up again by position when the response arrives.
            FastGoodsResponse item = mAdapter.getData().get(position);
            if (!item.liked) {
                // The count is a string: "7" becomes "8" on a like, and an empty or non-digit
                // count becomes "1". Unliking lowers it by one but never below "0", and a
                // non-digit count becomes "0".
                if (!TextUtils.isEmpty(item.likeCount) && TextUtils.isDigitsOnly(item.likeCount)) {
                    item.likeCount = String.valueOf((Integer.parseInt(item.likeCount) + 1));
                } else {
                    item.likeCount = "1";
                }
            } else {
                if (!TextUtils.isEmpty(item.likeCount) && TextUtils.isDigitsOnly(item.likeCount)) {
                    if (Integer.parseInt(item.likeCount) > 0) {
                        item.likeCount = String.valueOf((Integer.parseInt(item.likeCount) - 1));
                    } else {
                        item.likeCount = "0";
                    }
                } else {
                    item.likeCount = "0";
                }
            }
            ToastHelper.show(getContext(), R.string.suc);
            // The flag flips only after the count update, because the branch above reads the old
            // value.
            item.liked = !item.liked;

            mAdapter.notifyItemChanged(position);
            dismissRunningDialog();
        });
    }

    private void collecte(FastGoodsResponse bean, int position) {
        showRunningDialog();
        // Collecting uses the id-and-type form with "6" and the same count rules: "12" becomes
        // "13" when collected, and a zero or non-digit count becomes "0" when uncollected.
        startTask(CommonBiz.getInstance().followOrCancelFollow(bean.getId(), "6"), res -> {
            FastGoodsResponse item = mAdapter.getData().get(position);
            if (!item.collected) {
                if (!TextUtils.isEmpty(item.getCollectCount()) && TextUtils.isDigitsOnly(item.getCollectCount())) {
                    item.setCollectCount(String.valueOf((Integer.parseInt(item.getCollectCount()) + 1)));
                } else {
                    item.setCollectCount("1");
                }
            } else {
                if (!TextUtils.isEmpty(item.getCollectCount()) && TextUtils.isDigitsOnly(item.getCollectCount())) {
                    if (Integer.parseInt(item.getCollectCount()) > 0) {
                        item.setCollectCount(String.valueOf((Integer.parseInt(item.getCollectCount()) - 1)));
                    } else {
                        item.setCollectCount("0");
                    }
                } else {
                    item.setCollectCount("0");
                }
            }
            // As with likes, the flag flips after the count has been adjusted from its old value.
            item.collected = !item.collected;
            ToastHelper.show(getContext(), R.string.suc);
            mAdapter.notifyItemChanged(position);
            dismissRunningDialog();
        });
    }


}
