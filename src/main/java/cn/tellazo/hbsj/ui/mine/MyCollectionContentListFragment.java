/*
 * Shows one page-loaded list of followed circle posts, filtered by a type passed in through the
 * arguments. Tapping a row opens the post detail. A long press confirms and then cancels that
 * single follow record. A delete mode shows a bottom bar with select-all and batch delete. Delete
 * mode is stored only as the visibility of layoutBottom, which isVisDel reads. setVisDel mirrors
 * the mode into the adapter and into the hosting MyCollectionActivity's right-hand label, so this
 * fragment must be hosted by that activity. Row selection lives on the MyFollowResponse items
 * themselves, and the batch delete reads it back from them.
 */
package cn.tellazo.hbsj.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.adapter.MyCollectionContentListAdapter;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.data.request.BatchCancelFollowReq;
import cn.tellazo.hbsj.data.response.CircleResponse;
import cn.tellazo.hbsj.data.response.MyFollowResponse;
import cn.tellazo.hbsj.ui.circle.SellDetailActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoria.common.base.BaseListFragment;
import com.ralnoria.common.widget.EmptyView;
import com.ralnoria.common.widget.MyAlertDialog;
import com.ralnoria.common.widget.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionContentListFragment extends BaseListFragment<MyFollowResponse> {


    @BindView(R.id.iv_all)
    ImageView ivAll;

    @BindView(R.id.layout_bottom)
    View layoutBottom;

    /**
     * Set from the "type" argument in initView and sent with every page request in getData.
     */
    private String mPostType;

    /**
     * The type string is stored under the "type" key and read back in initView. A fragment created
     * without this factory has no arguments there.
     */
    public static MyCollectionContentListFragment newInstance(String type) {
        MyCollectionContentListFragment fragment = new MyCollectionContentListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_my_collection_content_child;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new MyCollectionContentListAdapter(null);
    }

    @Override
    public void itemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        MyFollowResponse myFollowResponse = (MyFollowResponse) baseQuickAdapter.getData().get(position);
        switch (view.getId()) {
            case R.id.iv_select: {
                // Selection is kept on the data item rather than in the view, so it survives
                // rebinding. notifyItemChanged redraws only this row.
                myFollowResponse.setSelect(!myFollowResponse.isSelect());
                baseQuickAdapter.notifyItemChanged(position);
            }
            break;
        }
    }

    @Override
    public void itemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        MyFollowResponse myFollowResponse = (MyFollowResponse) baseQuickAdapter.getData().get(position);
        CircleResponse circleResponse = myFollowResponse.getCirclePostDetail();
        // Records without a post detail have nothing to open, so the tap is ignored.
        if (circleResponse == null) {
            return;
        }
        startActivity(SellDetailActivity.newIntent(getActivity(), 2, circleResponse.getId()));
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
                    showRunningDialog();
                    // A single record is cancelled through the batch endpoint by wrapping its id
                    // in a one-element list.
                    List<String> ids = new ArrayList<>();
                    ids.add(myFollowResponse.getId());
                    BatchCancelFollowReq req = new BatchCancelFollowReq();
                    req.setFollowRecordIds(ids);
                    startTask(CommonBiz.getInstance().batchCancelFollow(req), objectDataResponse -> {
                        dismissRunningDialog();
                        ToastHelper.show(getActivity(), R.string.suc);
                        // The row is removed at the position captured when the long press
                        // happened, instead of reloading the list.
                        baseQuickAdapter.remove(position);
                    });
                })
                .setNegativeButton(getString(R.string.cancel), null).show();
        // Returning true consumes the long click so the item click does not also fire.
        return true;
    }

    @Override
    public void getData() {
        // Each call asks for page mPageIndex. The constant "5" and mPostType are passed as they
        // stand. doSuc receives that page's records and the total page count.
        startTask(CommonBiz.getInstance().myFollow(mPageIndex, "5", mPostType), dataPageResponseDataResponse -> {
            doSuc(dataPageResponseDataResponse.data.getRecords(), dataPageResponseDataResponse.data.getPages());
        });
    }


    @Override
    protected void initView(View contentView) {
        // Read before super.initView, so mPostType is already set when the base class does its own
        // setup.
        mPostType = getArguments().getString("type");
        super.initView(contentView);
        // mAdapter is used only after super.initView has run.
        mAdapter.setEmptyView(new EmptyView(getActivity(), R.mipmap.ic_none_collection, R.string.empty_collection));

    }

    public void setVisDel(boolean visDel) {
        // The host is cast directly, so hosting this fragment in any other activity throws
        // ClassCastException here. tvRight is read as a field of that activity.
        MyCollectionActivity myCollectionActivity = (MyCollectionActivity) getActivity();
        MyCollectionContentListAdapter myCollectionContentListAdapter = (MyCollectionContentListAdapter) mAdapter;

        if (visDel) {
            layoutBottom.setVisibility(View.VISIBLE);
            myCollectionActivity.tvRight.setText(R.string.complete);
        } else {
            layoutBottom.setVisibility(View.GONE);
            myCollectionActivity.tvRight.setText(R.string.manager);
        }
        // The adapter gets the new mode before a full redraw, so every visible row is rebound with
        // it, not just one.
        myCollectionContentListAdapter.setVisDel(visDel);
        myCollectionContentListAdapter.notifyDataSetChanged();
    }

    public boolean isVisDel() {
        // Visibility doubles as the mode flag. Only VISIBLE counts as delete mode, so GONE and
        // INVISIBLE both read as false.
        return layoutBottom.getVisibility() == View.VISIBLE;
    }

    @OnClick({R.id.iv_all, R.id.tv_all, R.id.tv_all_del})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_all:
            case R.id.tv_all: {
                // The selected state of ivAll is the select-all flag. Each tap flips it and
                // applies the new value to every loaded item.
                if (ivAll.isSelected()) {
                    ivAll.setSelected(false);
                    setSelectAllItem(false);
                } else {
                    ivAll.setSelected(true);
                    setSelectAllItem(true);
                }
            }
            break;
            case R.id.tv_all_del: {
                // Only items currently loaded in the adapter are checked, and only those marked
                // selected contribute ids. If none are selected, the request is still sent with an
                // empty id list.
                List<MyFollowResponse> myFollowResponses = mAdapter.getData();
                showRunningDialog();
                List<String> ids = new ArrayList<>();
                for (MyFollowResponse myFollowResponse : myFollowResponses) {
                    if (myFollowResponse.isSelect()) {
                        ids.add(myFollowResponse.getId());
                    }
                }
                BatchCancelFollowReq req = new BatchCancelFollowReq();
                req.setFollowRecordIds(ids);
                startTask(CommonBiz.getInstance().batchCancelFollow(req), objectDataResponse -> {
                    dismissRunningDialog();
                    ToastHelper.show(getActivity(), R.string.suc);
                    // After a batch cancel the list is refreshed as a whole rather than having
                    // rows removed one by one.
                    refresh();
                });
            }
            break;
        }
    }

    private void setSelectAllItem(boolean isSelect) {
        // Covers only the pages already loaded. Items on pages not yet fetched are not marked.
        List<MyFollowResponse> myFollowResponses = mAdapter.getData();
        for (MyFollowResponse myFollowResponse : myFollowResponses) {
            myFollowResponse.setSelect(isSelect);
        }
        mAdapter.notifyDataSetChanged();
    }
}
