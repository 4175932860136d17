/*
 * Shows the user's followed goods as a paged list, and lets them open, select and cancel follow
 * records. getData loads pages into the base list fragment. Selection is a flag on each
 * MyFollowResponse in the adapter data. The owning activity switches manage mode through
 * setVisDel, which shows the bottom bar with select-all and batch-delete controls. Batch delete
 * sends the ids of flagged records and then reloads the list, while a long press cancels one
 * record after confirmation and removes only that row.
 */
package cn.tellazo.hbsj.ui.mine;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.adapter.MYCollectionGoodsAdapter;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.data.request.BatchCancelFollowReq;
import cn.tellazo.hbsj.data.response.MyFollowResponse;
import cn.tellazo.hbsj.data.response.ProductDetailResponse;
import cn.tellazo.hbsj.ui.home.GoodsDetailActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoria.common.base.BaseListFragment;
import com.ralnoria.common.widget.EmptyView;
import com.ralnoria.common.widget.MyAlertDialog;
import com.ralnoria.common.widget.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class MYCollectionGoodsFragment extends BaseListFragment<MyFollowResponse> {


    @BindView(R.id.iv_all)
    ImageView ivAll;
    @BindView(R.id.layout_bottom)
    View layoutBottom;

    public static MYCollectionGoodsFragment newInstance() {
        return new MYCollectionGoodsFragment();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_my_collection_goods;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        // Depends on the base initView having set up mAdapter, since mAdapter is used straight
        // after it.
        mAdapter.setEmptyView(new EmptyView(getActivity(), R.mipmap.ic_none_collection, R.string.empty_collection));
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // Passing null starts the adapter with no rows; getData fills it later through doSuc.
        return new MYCollectionGoodsAdapter(null);
    }

    @Override
    public void itemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        MyFollowResponse followResponse = (MyFollowResponse) baseQuickAdapter.getData().get(i);
        switch (view.getId()) {
            case R.id.iv_select:
                followResponse.setSelect(!followResponse.isSelect());
                baseQuickAdapter.notifyItemChanged(i);
                break;
        }
    }

    @Override
    public void itemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        MyFollowResponse followResponse = (MyFollowResponse) baseQuickAdapter.getData().get(i);
        ProductDetailResponse productDetailResponse = followResponse.getProductDetail();
        // Records with no product detail are ignored, so no detail page opens for them.
        if (productDetailResponse == null)
            return;
        startActivity(GoodsDetailActivity.newIntent(getActivity(), productDetailResponse.getId()));
    }

    @Override
    public boolean itemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        MyFollowResponse followResponse = (MyFollowResponse) baseQuickAdapter.getData().get(i);
        MyAlertDialog dialog = new MyAlertDialog(getActivity()).builder()
                .setTitle(getString(R.string.warm_tip))
                .setMsg(getString(R.string.confirm_del))
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.confirm), v -> {
                    // The running dialog stays up until the request succeeds. On success it is
                    // dismissed, a toast is shown, and position i, captured when the long press
                    // happened, is removed from the adapter.
                    showRunningDialog();
                    List<String> ids = new ArrayList<>();
                    ids.add(followResponse.getId());
                    BatchCancelFollowReq batchCancelFollowReq = new BatchCancelFollowReq();
                    batchCancelFollowReq.setFollowRecordIds(ids);
                    startTask(CommonBiz.getInstance().batchCancelFollow(batchCancelFollowReq), result -> {
                        dismissRunningDialog();
                        ToastHelper.show(getActivity(), R.string.suc);
                        baseQuickAdapter.remove(i);
                    });
                }).setNegativeButton(getString(R.string.cancel), null);

        dialog.show();
        // Returning true consumes the event, so the normal click does not also fire.
        return true;
    }

    @Override
    public void getData() {
        // Each call fetches the page at mPageIndex, which the base list fragment keeps. doSuc
        // receives that page's records together with the total page count.
        startTask(CommonBiz.getInstance().myFollow(mPageIndex, "2", null), response -> {
            doSuc(response.data.getRecords(), response.data.getPages());
        });
    }


    public void setVisDel(boolean visDel) {
        // Assumes the host is MyCollectionActivity, whose right title text switches between the
        // complete and manage labels.
        MyCollectionActivity activity = (MyCollectionActivity) getActivity();
        MYCollectionGoodsAdapter adapter = (MYCollectionGoodsAdapter) mAdapter;
        if (visDel) {
            layoutBottom.setVisibility(View.VISIBLE);
            activity.tvRight.setText(R.string.complete);
        } else {
            layoutBottom.setVisibility(View.GONE);
            activity.tvRight.setText(R.string.manager);
        }
        // The adapter is given the same mode and every row is rebound so it matches.
        adapter.setVisDel(visDel);
        adapter.notifyDataSetChanged();
    }


    /**
     * Manage mode has no flag of its own; the bottom bar's visibility is the state, so this
     * reflects setVisDel or the layout's initial visibility.
     */
    public boolean isVisDel() {
        return layoutBottom.getVisibility() == View.VISIBLE;
    }

    @OnClick({R.id.iv_all, R.id.tv_all_del, R.id.tv_all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_all:
            case R.id.iv_all:
                // The select-all icon's selected state drives the toggle. Tapping either the icon
                // or its label inverts that state and writes the same value to every loaded
                // record.
                if (ivAll.isSelected()) {
                    ivAll.setSelected(false);
                    setSelectAllItem(false);
                } else {
                    ivAll.setSelected(true);
                    setSelectAllItem(true);
                }
                break;
            case R.id.tv_all_del:
                List<MyFollowResponse> responseList = mAdapter.getData();
                showRunningDialog();
                List<String> ids = new ArrayList<>();
                for (MyFollowResponse followResponse : responseList) {
                    // Only flagged records are sent; with none flagged, the request carries an
                    // empty id list.
                    if (followResponse.isSelect())
                        ids.add(followResponse.getId());
                }
                BatchCancelFollowReq batchCancelFollowReq = new BatchCancelFollowReq();
                batchCancelFollowReq.setFollowRecordIds(ids);
                startTask(CommonBiz.getInstance().batchCancelFollow(batchCancelFollowReq), result -> {
                    dismissRunningDialog();
                    ToastHelper.show(getActivity(), R.string.suc);
                    // The whole list is reloaded instead of removing rows one by one, since the
                    // deleted records can sit anywhere in the loaded pages.
                    refresh();
                });
                break;
        }
    }

    /**
     * Sets the flag on every loaded record, then redraws all rows in one pass.
     */
    private void setSelectAllItem(boolean isSelect) {
        List<MyFollowResponse> responseList = mAdapter.getData();
        for (MyFollowResponse followResponse : responseList) {
            followResponse.setSelect(isSelect);
        }
        mAdapter.notifyDataSetChanged();
    }
}
