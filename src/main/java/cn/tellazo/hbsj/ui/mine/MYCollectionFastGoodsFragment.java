/*
 * Lists the user's followed items of type 6, page by page. Tapping a row opens the product detail.
 * A long press asks for confirmation, cancels that one follow and removes the row locally.
 * setVisDel switches a manage mode that shows a bottom bar with select-all and batch delete; the
 * batch delete gathers the selected ids, sends one request, then reloads. The host activity must
 * be MyCollectionActivity, whose right title button tracks the mode.
 */
package cn.tellazo.hbsj.ui.mine;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.adapter.MYCollectionFastGoodsAdapter;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.data.request.BatchCancelFollowReq;
import cn.tellazo.hbsj.data.response.MyFollowResponse;
import cn.tellazo.hbsj.data.response.ProductDetailResponse;
import cn.tellazo.hbsj.ui.home.GoodsDetailActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ralnoria.common.base.BaseListFragment;
import com.ralnoria.common.widget.EmptyView;
import com.ralnoria.common.widget.MyAlertDialog;
import com.ralnoria.common.widget.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class MYCollectionFastGoodsFragment extends BaseListFragment<MyFollowResponse> {

    /**
     * Select-all icon; its selected state is the flag that onClick flips.
     */
    @BindView(R.id.iv_all)
    ImageView ivAll;
    @BindView(R.id.layout_bottom)
    View layoutBottom;

    public static MYCollectionFastGoodsFragment newInstance() {
        return new MYCollectionFastGoodsFragment();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_my_collection_fast_goods;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        // An empty-collection picture and message appear when no followed items are loaded.
        mAdapter.setEmptyView(new EmptyView(getActivity(),
                R.mipmap.ic_none_collection,
                R.string.empty_collection));
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new MYCollectionFastGoodsAdapter(null);
    }

    @Override
    public void itemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        MyFollowResponse myFollowResponse = (MyFollowResponse) baseQuickAdapter.getData().get(position);
        int vid = view.getId();
        switch (vid) {
//            选中删除的
            case R.id.iv_select:
                // Flips the per-item selection that the batch delete reads, and redraws only that
                // row.
                myFollowResponse.setSelect(!myFollowResponse.isSelect());
                baseQuickAdapter.notifyItemChanged(position);
                break;
            default:
                break;
        }
    }

    @Override
    public void itemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        MyFollowResponse response = (MyFollowResponse) baseQuickAdapter.getData().get(position);
        ProductDetailResponse productDetailResponse = response.getProductDetail();
        // Records without a product detail do nothing on tap.
        if (productDetailResponse == null) {
            return;
        }
        startActivity(GoodsDetailActivity.newIntent(getActivity(), productDetailResponse.getId()));
    }

    @Override
    public boolean itemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        MyFollowResponse myFollowResponse = (MyFollowResponse) baseQuickAdapter.getData().get(position);
        new MyAlertDialog(getActivity()).builder()
                .setTitle(getString(R.string.warm_tip))
                .setMsg(getString(R.string.confirm_del))
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.confirm), v -> {
                    // The running dialog stays up until the request succeeds. The single id is
                    // sent in the same batch request that the bulk delete uses.
                    showRunningDialog();
                    List<String> ids = new ArrayList<>();
                    ids.add(myFollowResponse.getId());
                    BatchCancelFollowReq req = new BatchCancelFollowReq();
                    req.setFollowRecordIds(ids);
                    startTask(CommonBiz.getInstance().batchCancelFollow(req), response -> {
                        dismissRunningDialog();
                        ToastHelper.show(getActivity(), R.string.suc);
                        // The row is removed locally at the pressed position instead of reloading
                        // the page.
                        baseQuickAdapter.remove(position);
                    });
                })
                .setNegativeButton(getString(R.string.cancel), null)
                .show();
        // Returning true consumes the long press.
        return true;
    }

    @Override
    public void getData() {
        // The type argument is fixed to 6 for this list. Each record is also logged as JSON before
        // the page goes to doSuc.
        startTask(CommonBiz.getInstance().myFollow(mPageIndex, "6", null), (response) -> {
            for (MyFollowResponse item : response.data.getRecords()) {
                Log.e("aaa","OkHttp item = " + new Gson().toJson(item));
            }
            doSuc(response.data.getRecords(), response.data.getPages());
        });
    }

    public void setVisDel(boolean visDel) {
        // The host must be MyCollectionActivity, whose right title button switches between
        // complete and manager.
        MyCollectionActivity myCollectionActivity = (MyCollectionActivity) getActivity();

        MYCollectionFastGoodsAdapter myCollectionGoodsAdapter = (MYCollectionFastGoodsAdapter) mAdapter;
        if (visDel) {
            layoutBottom.setVisibility(View.VISIBLE);
            myCollectionActivity.tvRight.setText(R.string.complete);
        } else {
            layoutBottom.setVisibility(View.GONE);
            myCollectionActivity.tvRight.setText(R.string.manager);
        }

        // The adapter gets the new mode, and every row is redrawn so the per-row controls appear
        // or hide together.
        myCollectionGoodsAdapter.setVisDel(visDel);
        myCollectionGoodsAdapter.notifyDataSetChanged();
    }

    public boolean isVisDel() {
        // Delete mode is read from the bottom bar's visibility; in this class only setVisDel
        // changes that visibility.
        return layoutBottom.getVisibility() == View.VISIBLE;
    }

    @OnClick({R.id.iv_all, R.id.tv_all, R.id.tv_all_del})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_all:
            case R.id.tv_all:
                // The icon and its label both toggle select-all. The icon's selected state holds
                // the current choice, and every loaded item is set to match it.
                if (ivAll.isSelected()) {
                    ivAll.setSelected(false);
                    setSelectAllItem(false);
                } else {
                    ivAll.setSelected(true);
                    setSelectAllItem(true);
                }
                break;
            case R.id.tv_all_del:
                List<MyFollowResponse> myFollowResponses = mAdapter.getData();
                showRunningDialog();
                List<String> ids = new ArrayList<>();
                // Collects the ids of selected items only; with none selected, the request carries
                // an empty list.
                for (MyFollowResponse myFollowResponse : myFollowResponses) {
                    if (myFollowResponse.isSelect()) {
                        ids.add(myFollowResponse.getId());
                    }
                }
                BatchCancelFollowReq req = new BatchCancelFollowReq();
                req.setFollowRecordIds(ids);

                startTask(CommonBiz.getInstance().batchCancelFollow(req), response -> {
                    dismissRunningDialog();
                    ToastHelper.show(getActivity(), R.string.suc);
                    // After success the list is reloaded from the server rather than edited
                    // locally.
                    refresh();
                });
                break;
            default:
        }
    }

    /**
     * Sets the flag on every item already in the adapter and redraws the list.
     */
    private void setSelectAllItem(boolean isSelect) {
        List<MyFollowResponse> myFollowResponses = mAdapter.getData();
        for (MyFollowResponse myFollowResponse : myFollowResponses) {
            myFollowResponse.setSelect(isSelect);
        }
        mAdapter.notifyDataSetChanged();
    }
}
