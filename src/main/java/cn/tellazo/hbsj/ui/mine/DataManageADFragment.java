/*
 * Shows a paged ad report for a date range and lets the user change that range. startTimeStr and
 * endTimeStr hold the range as "yyyy-MM-dd HH:mm:ss" strings. setDays, the quick-range bottom
 * sheet, the single-day pickers and refreshData all write them. getData sends them with the
 * current page index to CommonBiz.adDataReport and hands the records and page count to doSuc. The
 * range starts as today, and data loads on creation only when the initData argument is true;
 * otherwise a caller starts it through refreshData.
 */
package cn.tellazo.hbsj.ui.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.adapter.DataManage4AdAdapter;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.data.response.DataManageAdReportDataResponse;
import cn.tellazo.hbsj.widget.AlertDialogUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ralnoria.common.base.BaseListFragment;
import com.ralnoria.common.util.DateTimeUtils;
import com.ralnoria.common.util.ScreenUtils;

import java.util.Calendar;

public class DataManageADFragment extends BaseListFragment<DataManageAdReportDataResponse> {


    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.selectDays)
    TextView selectDays;
    @BindView(R.id.startTime)
    TextView startTime;
    @BindView(R.id.endTime)
    TextView endTime;

    /**
     * Copied from the arguments in initView. When true, the fragment loads right away instead of
     * waiting for refreshData.
     */
    boolean initData;

    String startTimeStr;
    String endTimeStr;
    String key;

    /**
     * Built on the first open and reused after that, so the chosen tile and the tile sizes carry
     * over between openings.
     */
    private BottomSheetDialog daysSelectDialog = null;

    private TextView today;
    private TextView sevenDay;
    private TextView thirtyDay;
    private TextView ninetyDay;


    public static DataManageADFragment newInstance(boolean initData) {
        DataManageADFragment fragment = new DataManageADFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("initData", initData);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_data_manage_ad;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);

        initData = getArguments().getBoolean("initData");


        name.setText(getString(R.string.category));

        // Fills both date labels and strings with today before any request, so the first load
        // covers exactly today.
        setDays(1);
        if (initData) {
            getData();
        }
    }

    @Override
    protected boolean isFirstLoad() {
        return false;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new DataManage4AdAdapter(null);
    }

    @Override
    public void itemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void itemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void getData() {
        // Uses the base list's mPageIndex, so every page of a listing is requested with the same
        // stored range.
        startTask(CommonBiz.getInstance().adDataReport(mPageIndex, startTimeStr, endTimeStr), response -> {
            doSuc(response.data.getRecords(), response.data.getPages());
        });
    }

    @OnClick({R.id.daysSelectBtn, R.id.startTime, R.id.endTime})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.daysSelectBtn:
                showDaysSelectDialog();
                break;
            case R.id.startTime:
                showDaySelectDialog(true);
                break;
            case R.id.endTime:
                showDaySelectDialog(false);
                break;
        }
    }


    /**
     * Replaces the stored range and key, then reloads. A null start or end passed here overwrites
     * the current range instead of keeping it.
     */
    public void refreshData(String startTimeStr, String endTimeStr, String key) {
        this.startTimeStr = startTimeStr;
        this.endTimeStr = endTimeStr;
        this.key = key;

        getData();
    }

    private void showDaysSelectDialog() {
        if (daysSelectDialog == null) {
            daysSelectDialog = new BottomSheetDialog(getContext());
            View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_data_manage_dads_select, null);

            // Four square tiles share the screen width with five 15dp gaps. For example, on a 1080
            // px screen where 15dp is 45 px, w = (1080 - 225) / 4 = 213 px after integer division.
            int sw = ScreenUtils.getScreenWidth(getContext());
            int margin = ScreenUtils.dip2px(getContext(), 15);
            int w = (sw - margin * 5) / 4;

            today = dialogView.findViewById(R.id.today);
            sevenDay = dialogView.findViewById(R.id.sevenDay);
            thirtyDay = dialogView.findViewById(R.id.thirtyDay);
            ninetyDay = dialogView.findViewById(R.id.ninetyDay);

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) today.getLayoutParams();
            lp.width = w;
            lp.height = w;
            today.setLayoutParams(lp);
            // When the sheet is first built, "today" starts selected and the range is reset to
            // today to match it.
            today.setSelected(true);

            setDays(1);

            lp = (LinearLayout.LayoutParams) sevenDay.getLayoutParams();
            lp.width = w;
            lp.height = w;
            sevenDay.setLayoutParams(lp);

            lp = (LinearLayout.LayoutParams) thirtyDay.getLayoutParams();
            lp.width = w;
            lp.height = w;
            thirtyDay.setLayoutParams(lp);

            lp = (LinearLayout.LayoutParams) ninetyDay.getLayoutParams();
            lp.width = w;
            lp.height = w;
            ninetyDay.setLayoutParams(lp);


            // Each tile clears all four selections, marks itself and updates the label. It then
            // closes the sheet, recomputes the range and reloads with the current key.
            today.setOnClickListener(v -> {
                resetDaysSelectStatus();
                v.setSelected(true);
                selectDays.setText(getString(R.string.today));
                daysSelectDialog.dismiss();
                setDays(1);
                refreshData(startTimeStr, endTimeStr, key);
            });

            sevenDay.setOnClickListener(v -> {
                resetDaysSelectStatus();
                v.setSelected(true);
                selectDays.setText(getString(R.string.last_seven_day));
                daysSelectDialog.dismiss();
                setDays(7);
                refreshData(startTimeStr, endTimeStr, key);
            });

            thirtyDay.setOnClickListener(v -> {
                resetDaysSelectStatus();
                v.setSelected(true);
                selectDays.setText(getString(R.string.last_thirty_day));
                daysSelectDialog.dismiss();
                setDays(30);
                refreshData(startTimeStr, endTimeStr, key);
            });

            ninetyDay.setOnClickListener(v -> {
                resetDaysSelectStatus();
                v.setSelected(true);
                selectDays.setText(getString(R.string.last_ninety));
                daysSelectDialog.dismiss();
                setDays(90);
                refreshData(startTimeStr, endTimeStr, key);
            });

            daysSelectDialog.setContentView(dialogView);
        }
        daysSelectDialog.show();
        // Makes the window background transparent each time the sheet is shown.
        daysSelectDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Picks one day for either end of the range. The start gets 00:00:00 and the end gets
     * 23:59:59, so both chosen days are covered in full. The date text joins the bean's year,
     * month and day fields exactly as they are, and each pick reloads at once.
     */
    private void showDaySelectDialog(boolean isStartTime) {
        AlertDialogUtils.showDayChoseDialog(getActivity(), getString(isStartTime ? R.string.begin_time : R.string.end_time), new AlertDialogUtils.CallBackWithValue() {
            @Override
            public void run(Object object) {
                AlertDialogUtils.YearMonthDayBean bean = (AlertDialogUtils.YearMonthDayBean) object;

                String message = bean.year + "-" + bean.month + "-" + bean.day;

                if (isStartTime) {
                    startTimeStr = message + " 00:00:00";
                    startTime.setText(message);
                } else {
                    endTimeStr = message + " 23:59:59";
                    endTime.setText(message);
                }

                refreshData(startTimeStr, endTimeStr, key);
            }
        }, true);


    }

    /**
     * Sets the end to today at 23:59:59, formatted before the calendar is moved. The start moves
     * back num days only when num is above 1. With num 1 both ends are today; with num 7 the start
     * is seven days earlier, so the range spans eight calendar dates.
     */
    private void setDays(int num) {

        Calendar calendar = Calendar.getInstance();
        String endTime = DateTimeUtils.getTime("yyyy-MM-dd", calendar.getTime());


        // Qualified with DataManageADFragment.this because the local strings shadow the startTime
        // and endTime views.
        DataManageADFragment.this.endTime.setText(endTime);
        endTimeStr = endTime + " 23:59:59";

        if (num > 1) {
            calendar.add(Calendar.DAY_OF_MONTH, -num);
        }
        String startTime = DateTimeUtils.getTime("yyyy-MM-dd", calendar.getTime());
        DataManageADFragment.this.startTime.setText(startTime);
        startTimeStr = startTime + " 00:00:00";
    }

    /**
     * Called before a tile marks itself, so only one of the four tiles is ever selected.
     */
    private void resetDaysSelectStatus() {
        today.setSelected(false);
        sevenDay.setSelected(false);
        thirtyDay.setSelected(false);
        ninetyDay.setSelected(false);
    }
}
