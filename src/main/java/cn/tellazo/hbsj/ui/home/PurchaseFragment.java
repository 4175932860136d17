/*
 * Lists circle posts for the store shown by the host ShopDetailActivity, paged through
 * BaseListFragment, with a picker that narrows the list by post type. Each load also fetches the
 * store's details and writes its fans, view and comment counts into text views owned by the host
 * activity. Choosing a picker option stores a type code in mPostType and calls refresh, so the
 * next getData call sends that code. The fragment works only inside ShopDetailActivity, because it
 * casts getActivity() to that class to read mStoreId and reach those views.
 */
package cn.tellazo.hbsj.ui.home;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.adapter.PurchaseAdapter;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.data.response.CircleResponse;
import cn.tellazo.hbsj.data.response.StoreDetailResponse;
import cn.tellazo.hbsj.ui.circle.SellDetailActivity;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoria.common.base.BaseListFragment;

import java.util.ArrayList;
import java.util.List;

public class PurchaseFragment extends BaseListFragment<CircleResponse> {
    @BindView(R.id.tv_type)
    TextView tvType;
    /**
     * Built once in initType from initView; onClick shows it, so initView must have run before the
     * type label can be tapped.
     */
    private OptionsPickerView mPvType;
    /**
     * Post-type code sent to circlePosts; null, the starting value, sends no type filter.
     */
    private String mPostType;

    public static PurchaseFragment newInstance() {
        PurchaseFragment purchaseFragment = new PurchaseFragment();
        return purchaseFragment;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_purchase;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new PurchaseAdapter(null);
    }

    @Override
    public void itemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        switch (view.getId()) {

        }
    }

    @Override
    public void itemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Tapping a row opens the post's detail screen, passing 1 and the post id taken from the
        // adapter's data at that position.
        CircleResponse circleResponse = (CircleResponse) baseQuickAdapter.getData().get(position);
        startActivity(SellDetailActivity.newIntent(getActivity(), 1, circleResponse.getId()));
    }

    @Override
    public void getData() {
        String status = "1";
        // The cast fails unless the host is ShopDetailActivity; mStoreId is read from it for both
        // requests below.
        ShopDetailActivity shopDetailActivity = (ShopDetailActivity) getActivity();
        // Requests page mPageIndex of posts with status "1", the current mPostType and the host's
        // store id; doSuc receives the records and the total page count for paging.
        startTask(CommonBiz.getInstance().circlePosts(mPageIndex, null, status, mPostType, null, null, shopDetailActivity.mStoreId, null, null, null, null, null, null, null, "1"), dataResponse -> {
            doSuc(dataResponse.data.getRecords(), dataResponse.data.getPages());
        });
        // Runs alongside the posts request on every load, including each further page, so the
        // store counts are fetched again each time.
        startTask(CommonBiz.getInstance().storesDetail(shopDetailActivity.mStoreId), dataResponse -> {
            dismissRunningDialog();
            // The host is fetched again inside the callback to write into its fan, view and
            // comment text views.
            ShopDetailActivity activity = (ShopDetailActivity) getActivity();
            StoreDetailResponse data = dataResponse.data;
            // A null payload leaves the previously shown counts unchanged.
            if (data != null)
                {
                activity.tvFans.setText(String.valueOf(data.getFansCount()));
                activity.tvBrowse.setText(String.valueOf(data.getViewCount()));
                activity.tvEvaluation.setText(String.valueOf(data.getCommentCount()));
            }
        }, throwable -> {
            // Only this request passes an error handler; failures go to the base class's
            // defOnError.
            defOnError(throwable);
        });
    }

    @OnClick({R.id.tv_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_type:
                // Opens the picker built in initType.
                mPvType.show();
                break;
        }
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        // super.initView runs first, then the picker is built so it exists before any click on the
        // type label.
        initType();
    }

    private void initType() {
        // Label order fixes the picker positions that the switch below maps to type codes.
        List<String> sexs = new ArrayList<>();
        sexs.add(getString(R.string.all));
        sexs.add(getString(R.string.recruitment));
        sexs.add(getString(R.string.sell));
        sexs.add(getString(R.string.ask_to_buy));

        // The builder's callback gets the chosen index as options1; only one level is used, since
        // setPicker receives a single list.
        mPvType = new OptionsPickerBuilder(getActivity(), (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            switch (options1) {
                case 0:
                    mPostType = null;
                    break;
                case 1:
                    mPostType = String.valueOf(3);
                    break;
                case 2:
                    mPostType = String.valueOf(1);
                    break;
                case 3:
                    mPostType = String.valueOf(2);
                    break;
            }
            // The label shown is taken from the same list index that was chosen.
            tvType.setText(sexs.get(options1));
            // Restarts loading so the list reflects the new filter.
            refresh();
        }).setContentTextSize(17)
                .setDividerColor(getResources().getColor(R.color.line))
                .setSelectOptions(1)
                .setBgColor(getResources().getColor(R.color.white))
                .setTitleBgColor(getResources().getColor(R.color.white))
                .setTitleColor(getResources().getColor(R.color.text_black))
                .setCancelColor(getResources().getColor(R.color.text_black))
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setSubmitText(getString(R.string.complete))
                .setTextColorCenter(getResources().getColor(R.color.text_black)).isRestoreItem(true)
                .isCenterLabel(false)
                .setOutSideColor(getResources().getColor(R.color.translucent))
                .build();
        // Supplies the four labels as the picker's only level.
        mPvType.setPicker(sexs);
    }
}
