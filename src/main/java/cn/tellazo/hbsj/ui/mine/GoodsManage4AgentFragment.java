/*
 * Lists the agent's quick goods with paging and filters, and handles each item's menu. getData
 * picks a city id, maps the status tab to a request code, then passes the page's records and page
 * count to doSuc. The on sale, off sale and delete actions each open a confirmation dialog that
 * can only be closed by its buttons. A confirmed action calls the server and then refresh() on
 * success.
 */
package cn.tellazo.hbsj.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.adapter.FastGoodsAdapter;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.biz.UserManager;
import cn.tellazo.hbsj.data.response.FastGoodsResponse;
import cn.tellazo.hbsj.data.response.UserInfoResponse;
import cn.tellazo.hbsj.utils.AppUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoria.common.widget.MyAlertDialog;
import com.ralnoria.common.widget.ToastHelper;

public class GoodsManage4AgentFragment extends GoodsManageFragment {

    /**
     * getData recognises "all", "onSale" and "offSale"; any other status value sends no status
     * filter.
     */
    public static GoodsManage4AgentFragment newInstance(String status){
        GoodsManage4AgentFragment fragment = new GoodsManage4AgentFragment();
        Bundle args = new Bundle();
        args.putString("status",status);
        fragment.setArguments(args);
        return fragment;
    }

    private String mCityId;

    @Override
    public BaseQuickAdapter getAdapter() {
        return new FastGoodsAdapter(null,"agent");
    }

    @Override
    public void getData() {
        // The logged-in user's city id wins; AppUtil's value is used only when there is no user
        // info or its city id is empty.
        UserInfoResponse userInfoResponse = UserManager.getInstance().getUserInfo(getContext());
        if(userInfoResponse!=null){
            mCityId = userInfoResponse.getCityId();
        }
        if (TextUtils.isEmpty(mCityId)) mCityId = AppUtil.getCityId(getContext());

        String status = null;
        // Maps tabs to status codes: "onSale" gives "1", "offSale" gives "0", and "all" or any
        // other value leaves null.
        switch (mStatus){
            case "all":
                status = null;
                break;
            case "onSale":
                status = "1";
                break;
            case "offSale":
                status = "0";
                break;
        }

        // The page index and filter fields come from GoodsManageFragment; the second argument is
        // always sent as null.
        startTask(CommonBiz.getInstance().agentFastGoodsList(mPageIndex, null,
                status,mStartTimeStr,mEndTiemStr,mPriceLowStr,mPriceHighStr,mFirstCategoryId,mKey
                ,mCityId), response -> {
            doSuc(response.data.getRecords(),response.data.getPages());
        });
    }

    /**
     * Menu items are matched by their displayed text, so the labels must equal these string
     * resources exactly.
     */
    @Override
    protected void menuBtnClicked(int pos,String menuStr, FastGoodsResponse bean) {
        //根据标题处理相应的操作
        if (menuStr.equals(getString(R.string.on_sale))){
            new MyAlertDialog(getContext()).builder()
                    .setTitle(getString(R.string.warm_tip))
                    .setMsg(getString(R.string.on_sale_goods_tip))
                    .setCanceledOnTouchOutside(false).setCancelable(false)
                    .setPositiveButton(getString(R.string.confirm), v -> changeStatus(true,bean,getString(R.string.on_sale_success)))
                    .setNegativeButton(getString(R.string.cancel), null)
                    .show();
        }else if (menuStr.equals(getString(R.string.off_sale))){
            new MyAlertDialog(getContext()).builder()
                    .setTitle(getString(R.string.warm_tip))
                    .setMsg(getString(R.string.off_sale_goods_tip))
                    .setCanceledOnTouchOutside(false).setCancelable(false)
                    .setPositiveButton(getString(R.string.confirm), v -> changeStatus(false,bean,getString(R.string.off_sale_success)))
                    .setNegativeButton(getString(R.string.cancel), null)
                    .show();
        }else if (menuStr.equals(getString(R.string.edit))){

        }else if (menuStr.equals(getString(R.string.del))){
            new MyAlertDialog(getContext()).builder()
                    .setTitle(getString(R.string.warm_tip))
                    .setMsg(getString(R.string.delete_goods_tip))
                    .setCanceledOnTouchOutside(false).setCancelable(false)
                    .setPositiveButton(getString(R.string.confirm), v -> {
                        // Deletes by the item's id, then reloads the list so the row disappears.
                        startTask(CommonBiz.getInstance().agentFastGoodsDel(bean.getId()), response -> {
                            ToastHelper.show(getContext(),getString(R.string.del_success));
                            refresh();
                        });
                    }).setNegativeButton(getString(R.string.cancel), null)
                    .show();
        }
    }

    private void changeStatus(boolean isOnSale,FastGoodsResponse bean,String msg){
        // isOnSale chooses the target state: true puts the goods on sale and false takes it off.
        // msg is the toast shown once the request succeeds, before the list reloads.
        startTask(CommonBiz.getInstance().agentFastGoodsChangeStatus(isOnSale,bean.getId()), response -> {
            ToastHelper.show(getContext(),msg);
            refresh();
        });
    }
}
