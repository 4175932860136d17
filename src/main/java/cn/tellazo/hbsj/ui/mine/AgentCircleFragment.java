/*
 * Shows a paged list of circle posts, filtered by the status and type passed in through
 * `newInstance`, plus an optional keyword and time range set through `doSearch`. Rows can be
 * selected with check buttons, switched between status values one at a time or in a batch, opened,
 * or deleted after a confirmation dialog. The selection lives in each `CircleResponse`'s selected
 * flag. The hosting activity reads and sets that flag through `isAllItemSelected`,
 * `selecteAllItem` and `changeItemsStatus`, and is told about changes by an `EventBus` event.
 */
package cn.tellazo.hbsj.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.adapter.AgentCircleAdapter;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.biz.UserManager;
import cn.tellazo.hbsj.data.event.ChangeSelectBtnCheckStatusEvent;
import cn.tellazo.hbsj.data.request.CircleChangeStatusBatchReq;
import cn.tellazo.hbsj.data.request.CircleChangeStatusReq;
import cn.tellazo.hbsj.data.response.CircleResponse;
import cn.tellazo.hbsj.data.response.ProductResponse;
import cn.tellazo.hbsj.data.response.UserInfoResponse;
import cn.tellazo.hbsj.ui.circle.HeHomePageActivity;
import cn.tellazo.hbsj.ui.circle.SellDetailActivity;
import cn.tellazo.hbsj.ui.home.GoodsDetailActivity;
import cn.tellazo.hbsj.utils.AppUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoria.common.base.BaseListFragment;
import com.ralnoria.common.data.entity.DataPageResponse;
import com.ralnoria.common.data.entity.DataResponse;
import com.ralnoria.common.data.event.DeleteCircleEvent;
import com.ralnoria.common.widget.MyAlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AgentCircleFragment extends BaseListFragment<CircleResponse> {

  /**
   * Status and type filters from the arguments; they stay fixed for the fragment's life and go
   * into every list request.
   */
  private String mStatus, mType;
  /**
   * Search filters, null until `doSearch` first runs; they persist across page loads and
   * refreshes.
   */
  private String keyword, startTime, endTime;
  /**
   * Kept as the concrete adapter type so `showCheckBtns` can reach `setShowCheckBtn`; it is null
   * until `getAdapter` has run.
   */
  private AgentCircleAdapter adapter;

  public static AgentCircleFragment newInstance(String status, String type) {
    AgentCircleFragment fragment = new AgentCircleFragment();
    Bundle argument = new Bundle();
    argument.putString("status", status);
    argument.putString("type", type);
    fragment.setArguments(argument);
    return fragment;
  }

  @Override
  protected int getLayoutResID() {
    return R.layout.fragment_agent_circle;
  }

  @Override
  protected void initView(View contentView) {
    // The filters are read from the arguments before the base setup runs, so anything that setup
    // triggers already sees them.
    mStatus = getArguments().getString("status");
    mType = getArguments().getString("type");
    super.initView(contentView);
  }

  @Override
  public BaseQuickAdapter getAdapter() {
    adapter = new AgentCircleAdapter(null);
    return adapter;
  }

  @Override
  public void itemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
    final CircleResponse circleResponse = (CircleResponse) baseQuickAdapter.getData().get(i);

    switch (view.getId()) {
      case R.id.checkBtn:
        // check btn onclick event

        // change its status
        circleResponse.setSelected(!circleResponse.isSelected());
        // Only this row is rebound, so its check button shows the new state.
        mAdapter.notifyItemChanged(i);

        // notify the parent activity to change the check status of select all button
        EventBus.getDefault().post(new ChangeSelectBtnCheckStatusEvent(isAllItemSelected()));
        break;

      case R.id.layout_related_product:
        // Opens the goods detail of the first product attached to the post.
        ProductResponse productResponse = circleResponse.getProductList().get(0);
        startActivity(GoodsDetailActivity.newIntent(getActivity(), productResponse.getId()));
        break;

      case R.id.iv_avatar:
        startActivity(HeHomePageActivity.newIntent(getActivity(), circleResponse.getUserDetail().getId()));
        break;

      case R.id.SaleBtn:
        showRunningDialog();
        CircleChangeStatusReq changeStatusReq = new CircleChangeStatusReq();
        changeStatusReq.setId(circleResponse.getId());
        // Flips the row's own status: 1 becomes "0", and any other value such as 0 becomes "1".
        changeStatusReq.setStatus(circleResponse.getStatus() == 1 ? "0" : "1");
        startTask(CommonBiz.getInstance().changeStatus(changeStatusReq), objectDataResponse -> {
          dismissRunningDialog();
          // On success the row is dropped from the adapter locally instead of reloading the list.
          baseQuickAdapter.remove(i);
        });
        break;

      case R.id.deleteBtn:
        String msg = getString(R.string.confirm_del_recruitment);
        // Type "2" asks about deleting buying info; every other type uses the recruitment wording.
        if (mType.equals(String.valueOf(2))) {
          msg = getString(R.string.confirm_del_buy_info);
        }
        new MyAlertDialog(getContext()).builder().setTitle(getString(R.string.warm_tip)).setMsg(msg)
          .setCanceledOnTouchOutside(false).setCancelable(false)
          .setPositiveButton(getString(R.string.confirm), v -> {
            showRunningDialog();
            startTask(CommonBiz.getInstance().delCircleposts(circleResponse.getId()), objectDataResponse -> {
              dismissRunningDialog();
              // The deleted post's id is broadcast so other screens listening for
              // `DeleteCircleEvent` can drop it too, and then the row is removed here.
              EventBus.getDefault().post(new DeleteCircleEvent(circleResponse.getId()));
              baseQuickAdapter.remove(i);
            });
          }).setNegativeButton(getString(R.string.cancel), null).show();
        break;
    }
  }

  @Override
  public void itemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
    CircleResponse circleResponse = (CircleResponse) baseQuickAdapter.getData().get(i);
    startActivity(SellDetailActivity.newIntent(getActivity(), 1, circleResponse.getId()));
  }

  @Override
  public boolean itemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
    // Returning true consumes the long press, so it does nothing.
    return true;
  }

  @Override
  public void getData() {
    UserInfoResponse response = UserManager.getInstance().getUserInfo(getContext());
    // The city comes from the stored app city, unless user info exists, in which case the user's
    // city id wins even when it is empty. If the result is empty, the province id is used. For
    // example, a logged-in user with an empty city id queries by province.
    String cityId;
    cityId = AppUtil.getCityId(getContext());
    if (response != null) {
      cityId = response.getCityId();
    }
    if (TextUtils.isEmpty(cityId)) {
      cityId = AppUtil.getProvinceId(getContext());
    }
    // Only page, keyword, status, type, region and time range are sent; every other filter is
    // null.
    startTask(CommonBiz.getInstance()
        .circlePosts(mPageIndex, keyword, mStatus, mType, null,
          cityId, null, null
          , startTime, endTime, null, null, null, null, null), new DoSuccess<DataPageResponse<List<CircleResponse>>>() {
        @Override
        public void doSuccess(DataResponse<DataPageResponse<List<CircleResponse>>> objectDataResponse) {
          // Passes the page records and the total page count to the base list handling.
          doSuc(objectDataResponse.data.getRecords(), objectDataResponse.data.getPages());
        }
      });

  }

  public void doSearch(String keyword, String startTime, String endTime) {
    this.keyword = keyword;
    this.startTime = startTime;
    this.endTime = endTime;
    // Stores the filters first, so the refreshed request and later pages use them.
    refresh();
  }

  public void showCheckBtns(boolean b) {
    adapter.setShowCheckBtn(b);
  }

  public void selecteAllItem(boolean b) {
    for (CircleResponse item : (ArrayList<CircleResponse>) mAdapter.getData()) {
      item.setSelected(b);
    }

    mAdapter.notifyDataSetChanged();
  }

  /**
   * Returns true for an empty list, since no row is unselected.
   */
  public boolean isAllItemSelected() {
    for (CircleResponse item : (ArrayList<CircleResponse>) mAdapter.getData()) {
      if (!item.isSelected())
        return false;
    }
    return true;
  }

  /**
   * Sends the selected items, and flips status from the fragment's filter: "1" becomes "0",
   * anything else "1".
   */
  public void changeItemsStatus() {
    // Collects the ids of the checked loaded rows; with nothing checked, an empty array is still
    // sent.
    List<String> ids = new ArrayList<>();
    for (CircleResponse item : (ArrayList<CircleResponse>) mAdapter.getData()) {
      if (item.isSelected()) ids.add(item.getId());
    }

    CircleChangeStatusBatchReq req = new CircleChangeStatusBatchReq();
    req.setIds(ids.toArray(new String[0]));
    // The new status is derived from the fragment's filter, not from each row, so every selected
    // row gets the same value.
    req.setStatus(mStatus.equals("1") ? "0" : "1");
    showRunningDialog();
    startTask(CommonBiz.getInstance().changeStatus(req), new DoSuccess<Object>() {
      @Override
      public void doSuccess(DataResponse<Object> objectDataResponse) {
        dismissRunningDialog();
        // reload the page
        refresh();
      }
    });
  }
}
