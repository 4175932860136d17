/*
 * Lists the user's fans page by page. Each record carries a follow type, "1", "2" or "3", that
 * chooses which nested detail it uses: store, product or user. Tapping a row opens the matching
 * detail screen. Tapping its tv_attention view sends a follow-or-cancel request for that target
 * and then flips the record's mutual-concern flag locally. The header view viewTop is hidden
 * whenever the loaded list is empty.
 */
package cn.tellazo.hbsj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.adapter.MyFansAdapter;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.data.response.MyFollowResponse;
import cn.tellazo.hbsj.data.response.ProductDetailResponse;
import cn.tellazo.hbsj.data.response.StoreResponse3;
import cn.tellazo.hbsj.data.response.UserInfoResponse;
import cn.tellazo.hbsj.ui.circle.HeHomePageActivity;
import cn.tellazo.hbsj.ui.home.GoodsDetailActivity;
import cn.tellazo.hbsj.ui.home.ShopDetailActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoria.common.base.BaseListActivity;
import com.ralnoria.common.util.CommonUtils;
import com.ralnoria.common.widget.EmptyView;

public class MyFansActivity extends BaseListActivity<MyFollowResponse> {
    /**
     * Hidden in getData while the adapter holds no items, and shown otherwise.
     */
    @BindView(R.id.view_top)
    View viewTop;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, MyFansActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_list_bg_gray;
    }


    @Override
    public String getNewTitle() {
        return getString(R.string.my_fans);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new MyFansAdapter(null);
    }

    @Override
    public void itemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_attention: {
                MyFollowResponse myFollowResponse = (MyFollowResponse) baseQuickAdapter.getData().get(position);
                // String.valueOf turns the follow type into a string so it can be matched against
                // the case labels. Any value other than "1", "2" or "3" leaves the tap with no
                // effect.
                switch (String.valueOf(myFollowResponse.getFollowType())) {
                    //店铺
                    case "1": {
                        StoreResponse3 storeResponse2 = myFollowResponse.getStoreDetail();
                        // A missing store detail returns before the progress dialog is shown, so
                        // no request is sent for an incomplete record.
                        if (storeResponse2 == null) {
                            return;
                        }
                        // The same code, "1", is passed on as the type for the follow request, so
                        // the type string and the id's entity must agree.
                        followOrCancelFollow(baseQuickAdapter, position, myFollowResponse, storeResponse2.getId(), "1");

                    }
                    break;
                    //单品
                    case "2": {
                        ProductDetailResponse productDetailResponse = myFollowResponse.getProductDetail();
                        if (productDetailResponse == null) {
                            return;
                        }
                        // Sends the product id with type "2". A missing product detail has already
                        // returned above.
                        followOrCancelFollow(baseQuickAdapter, position, myFollowResponse, productDetailResponse.getId(), "2");
                    }
                    break;
                    //个人
                    case "3": {
                        UserInfoResponse userInfoResponse = myFollowResponse.getUserDetail();
                        if (userInfoResponse == null) {
                            return;
                        }
                        // Sends the user id with type "3" for a personal follow.
                        followOrCancelFollow(baseQuickAdapter, position, myFollowResponse, userInfoResponse.getId(), "3");
                    }
                    break;
                }
            }
            break;
        }
    }

    @Override
    public void itemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        MyFollowResponse myFollowResponse = (MyFollowResponse) baseQuickAdapter.getData().get(position);
        // Uses the same type dispatch as itemChildClick. A record whose matching detail is null is
        // ignored rather than opening a screen with no id.
        switch (String.valueOf(myFollowResponse.getFollowType())) {
            //店铺
            case "1": {
                StoreResponse3 storeResponse2 = myFollowResponse.getStoreDetail();
                if (storeResponse2 == null) {
                    return;
                }
                startActivity(ShopDetailActivity.newIntent(this, storeResponse2.getId()));
            }
            break;
            //单品
            case "2": {
                ProductDetailResponse productDetailResponse = myFollowResponse.getProductDetail();
                if (productDetailResponse == null) {
                    return;
                }
                startActivity(GoodsDetailActivity.newIntent(this, productDetailResponse.getId()));
            }
            break;
            //个人
            case "3": {
                UserInfoResponse userInfoResponse = myFollowResponse.getUserDetail();
                if (userInfoResponse == null) {
                    return;
                }
                startActivity(HeHomePageActivity.newIntent(this, userInfoResponse.getId()));
            }
            break;
        }
    }


    /**
     * Shows the dialog, then in the task callback dismisses it and inverts isMutualConcern instead
     * of reading the new state from the response. For example, a row showing false becomes true
     * after one tap and false again after a second. notifyItemChanged(pos) redraws just that row.
     */
    private void followOrCancelFollow(BaseQuickAdapter baseQuickAdapter, int pos, MyFollowResponse myFollowResponse, String id, String type) {
        showRunningDialog();
        startTask(CommonBiz.getInstance().followOrCancelFollow(id, type), objectDataResponse -> {
            dismissRunningDialog();
            myFollowResponse.setMutualConcern(!myFollowResponse.isMutualConcern());
            baseQuickAdapter.notifyItemChanged(pos);
        });
    }


    @Override
    public void getData() {
        // Requests page mPageIndex of fans. doSuc receives the records and the total page count.
        startTask(CommonBiz.getInstance().myFans(mPageIndex), dataPageResponseDataResponse -> {
            doSuc(dataPageResponseDataResponse.data.getRecords(), dataPageResponseDataResponse.data.getPages());
            // Checked after doSuc against all the adapter's data, so the header hides only when
            // nothing at all is loaded, for example an empty first page.
            viewTop.setVisibility(CommonUtils.isEmpty(mAdapter.getData()) ? View.GONE : View.VISIBLE);
        });

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // mAdapter exists only after super.initView, which is why the empty view is attached after
        // that call.
        mAdapter.setEmptyView(new EmptyView(this, R.mipmap.ic_empty_fans, R.string.none_fans));

    }
}
