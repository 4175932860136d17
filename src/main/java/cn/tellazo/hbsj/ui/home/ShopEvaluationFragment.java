/*
 * Lists and posts comments for the store shown by the host ShopDetailActivity. It must be attached
 * to that activity, because it casts getActivity() to read mStoreId and to write the host's fans,
 * views and comment counts. Each getData call fetches one page of comments and, alongside it, the
 * store detail whose counts fill the host's header. Posting takes two steps: tapping the gold area
 * checks canCommentStore before opening the input bar, then the send button posts the trimmed text
 * and refreshes the list. loadPoint fills the gold label once when the view is set up.
 */
package cn.tellazo.hbsj.ui.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.adapter.ShopEvaluationAdapter;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.biz.UserManager;
import cn.tellazo.hbsj.data.request.AddCommentReq;
import cn.tellazo.hbsj.data.response.CommentResponse;
import cn.tellazo.hbsj.data.response.PointRuleResponse;
import cn.tellazo.hbsj.data.response.StoreDetailResponse;
import cn.tellazo.hbsj.data.response.UserInfoResponse;
import cn.tellazo.hbsj.widget.NoneGoldDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyb.library.PreventKeyboardBlockUtil;
import com.ralnoria.common.base.BaseListFragment;
import com.ralnoria.common.exception.AppException;
import com.ralnoria.common.util.CommonUtils;
import com.ralnoria.common.widget.EmptyView;
import com.ralnoria.common.widget.ToastHelper;

import java.util.List;

/**
 * 店铺评论
 */
public class ShopEvaluationFragment extends BaseListFragment<CommentResponse> {

    /**
     * Input bar; it is shown only after canCommentStore succeeds and hidden again after a
     * successful post.
     */
    @BindView(R.id.layout_bottom)
    View layoutBottom;

    @BindView(R.id.et_content)
    EditText etContent;

    /**
     * Shows the point value of the first rule returned in loadPoint, or 0 when that rule is
     * disabled.
     */
    @BindView(R.id.tv_gold)
    TextView tvGold;

    @BindView(R.id.tv_all_comment_count)
    TextView tvAllCommentCount;

    public static ShopEvaluationFragment newInstance() {
        return new ShopEvaluationFragment();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_shop_evaluation;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // The adapter starts with no data, and doSuc supplies records as pages arrive.
        return new ShopEvaluationAdapter(null);
    }

    @Override
    public void itemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

    }

    @Override
    public void itemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

    }

    /**
     * Fetches page mPageIndex with page size 10 and comment type 2, the same type used when
     * posting. It then passes the records and the total page count to doSuc for paging, and shows
     * the overall total in tvAllCommentCount.
     */
    @Override
    public void getData() {
        ShopDetailActivity shopDetailActivity = (ShopDetailActivity) getActivity();

        startTask(CommonBiz.getInstance().getCommentPage(mPageIndex,
                10, 2, shopDetailActivity.mStoreId), dataPageResponseDataResponse -> {

            tvAllCommentCount.setText(getString(R.string.all_comment_count2,
                    dataPageResponseDataResponse.data.getTotal()));

            doSuc(dataPageResponseDataResponse.data.getRecords(),
                    dataPageResponseDataResponse.data.getPages());
        });

        //获取商铺页数据
        startTask(CommonBiz.getInstance().storesDetail(shopDetailActivity.mStoreId),
                objectDataResponse -> {

                    // This store-detail request repeats on every getData call, so the host's fans,
                    // views and comment counts update with each page load; a null detail leaves
                    // them as they were.
                    dismissRunningDialog();
                    ShopDetailActivity shopDetailActivity1 = (ShopDetailActivity) getActivity();
                    StoreDetailResponse storeDetailResponse = objectDataResponse.data;
                    if (storeDetailResponse != null) {
                        shopDetailActivity1.tvFans.setText(String.valueOf(storeDetailResponse.getFansCount()));
                        shopDetailActivity1.tvBrowse.setText(String.valueOf(storeDetailResponse.getViewCount()));
                        shopDetailActivity1.tvEvaluation.setText(String.valueOf(storeDetailResponse.getCommentCount()));
                    }
                }, throwable -> defOnError(throwable));
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        // Empty view shown when the store has no comments to list.
        mAdapter.setEmptyView(new EmptyView(getActivity(), R.mipmap.ic_none, R.string.shop_un_comment));
        loadPoint();
    }

    /**
     * Requests point rules of type "3" and uses only the first one. An enabled rule (isEnable 1)
     * shows its point value and any other value shows 0; an empty or null list leaves the label as
     * laid out.
     */
    private void loadPoint() {
        startTask(CommonBiz.getInstance().listPointRuleByType("3"), pointRuleResponseDataResponse -> {
            dismissRunningDialog();
            List<PointRuleResponse> pointRuleResponses = pointRuleResponseDataResponse.data;
            if (CommonUtils.isEmpty(pointRuleResponses)) {
                return;
            }
            if (pointRuleResponses.size() >= 1) {
                PointRuleResponse pointRuleResponse = pointRuleResponses.get(0);
                if (pointRuleResponse.getIsEnable() == 1) { //1开启
                    tvGold.setText(pointRuleResponse.getPoint() + "");
                } else {
                    tvGold.setText("0");
                }
            }
        });
    }

    @OnClick({R.id.layout_gold, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_gold: //点金币

                // Login is required; otherwise the host's authLogin runs and no check is sent.
                if (!UserManager.getInstance().isLogin(getActivity())) {
                    ShopDetailActivity activity = (ShopDetailActivity) getActivity();
                    activity.authLogin();
                    return;
                }

                showRunningDialog();

                // Server-side permission check before the input bar opens. On success the bar is
                // shown and registered with PreventKeyboardBlockUtil so the keyboard does not
                // cover it, then cleared, focused and given the keyboard.
                startTask(CommonBiz.getInstance().canCommentStore(), objectDataResponse -> {

                    dismissRunningDialog();

                    layoutBottom.setVisibility(View.VISIBLE);

                    PreventKeyboardBlockUtil.getInstance(getActivity())
                            .setBtnView(layoutBottom)
                            .register();

                    etContent.setText("");
                    etContent.requestFocus();
                    CommonUtils.showSoftInput(getActivity(), etContent);

                }, throwable -> {
                    // An AppException with code "1032" shows NoneGoldDialog, which back and
                    // outside touches cannot dismiss; every other error goes to defOnError.
                    if (throwable instanceof AppException) {
                        AppException appException = (AppException) throwable;
                        if ("1032".equals(appException.getCode())) {
                            dismissRunningDialog();
                            new NoneGoldDialog(getActivity())
                                    .builder()
                                    .setCancelable(false)
                                    .setCanceledOnTouchOutside(false)
                                    .setTitle(getString(R.string.none_gold_title_tip))
                                    .setMsg(getString(R.string.none_gold_message_tip))
                                    .setPositiveButton("", null)
                                    .show();
                        } else {
                            defOnError(throwable);
                        }
                    } else {
                        defOnError(throwable);
                    }
                });
                break;
            case R.id.tv_send:
                // Text is trimmed, so empty or whitespace-only input is rejected with a toast
                // before any request.
                String content = etContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastHelper.show(getActivity(), R.string.please_input_content);
                    return;
                }

                ShopDetailActivity shopDetailActivity = (ShopDetailActivity) getActivity();

                showRunningDialog();
                // The request carries comment type 2 to match the list query, the store id as
                // object id, and the logged-in user's nickname as title.
                AddCommentReq addCommentReq = new AddCommentReq();
                addCommentReq.setCommentType(2);
                addCommentReq.setContent(content);
                addCommentReq.setObjectId(shopDetailActivity.mStoreId);
                UserInfoResponse userInfoResponse = UserManager.getInstance().getUserInfo(getActivity());
                addCommentReq.setTitle(userInfoResponse.getNickName());


                // On success the input bar and keyboard are hidden and the list reloads through
                // refresh.
                startTask(CommonBiz.getInstance().comments(addCommentReq), objectDataResponse -> {
                    dismissRunningDialog();
                    ToastHelper.show(getActivity(), R.string.suc);
                    layoutBottom.setVisibility(View.GONE);

                    CommonUtils.hideSoftInput(getActivity(), etContent);

                    refresh();
                });
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters the keyboard helper that the gold click registers, before the base view
        // teardown.
        PreventKeyboardBlockUtil.getInstance(getActivity()).unRegister();
        super.onDestroyView();
    }
}
