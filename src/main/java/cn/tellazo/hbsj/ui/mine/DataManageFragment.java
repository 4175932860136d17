/*
 * Shows an interaction report for either stores or goods in a selectable date range, as a grouped
 * bar chart and a list below it. A preset-day sheet and per-day pickers update the shared start
 * and end strings, and each change calls refreshData, which stores the query fields and calls
 * getData. getData clears the shared list, requests page 1 of the matching report and converts
 * each record into a common row type. Its callback redraws the chart from the first eight rows and
 * then fills the adapter through seeDefault. The "type" argument decides both which request is
 * sent and how many bar series are drawn.
 */
package cn.tellazo.hbsj.ui.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.adapter.DataManageAdapter;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.biz.UserManager;
import cn.tellazo.hbsj.data.response.DataManageDataResponse;
import cn.tellazo.hbsj.data.response.DataManageGoodsDataResponse;
import cn.tellazo.hbsj.data.response.DataManageStoreDataReportResponse;
import cn.tellazo.hbsj.data.response.UserTypeResponse;
import cn.tellazo.hbsj.widget.AlertDialogUtils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ralnoria.common.base.BaseFragment;
import com.ralnoria.common.util.DateTimeUtils;
import com.ralnoria.common.util.ScreenUtils;
import com.ralnoria.common.widget.EmptyView;
import com.ralnoria.common.widget.ToastHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Fragment whose layout, bound views and date filter all serve one report, selected by the "type"
 * argument.
 */
public class DataManageFragment extends BaseFragment {

    @BindView(R.id.ll_has_no_data_frame)
    LinearLayout llHasNoDataFrame;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.seeMoreBtn)
    LinearLayout seeMoreBtn;
    /**
     * List adapter; it holds either the first four rows or all rows of the list, depending on the
     * see-more state.
     */
    private DataManageAdapter adapter;
    @BindView(R.id.barChart)
    BarChart barChart;
    /**
     * Built on the first tap of the days button and reused afterwards, so the cell views below
     * stay null until then.
     */
    private BottomSheetDialog daysSelectDialog = null;
    /**
     * The four preset cells live in the sheet's layout, so they are looked up when the sheet is
     * built rather than bound with the fragment.
     */
    private TextView today;
    private TextView sevenDay;
    private TextView thirtyDay;
    private TextView ninetyDay;
    @BindView(R.id.startTime)
    TextView startTime;
    @BindView(R.id.endTime)
    TextView endTime;
    @BindView(R.id.selectDays)
    TextView selectDays;
    @BindView(R.id.name)
    TextView name;
    /**
     * Either "merchant" or "goods"; it picks the name label, the request in getData and the series
     * set in setBarChart.
     */
    private String mType;
    /**
     * Rows shared by the chart, its axis label formatter and the adapter; getData clears it before
     * each request and the callback refills it.
     */
    ArrayList<DataManageDataResponse> list = new ArrayList<>();
    /**
     * When false, nothing loads until a caller invokes refreshData.
     */
    boolean initData;
    /**
     * When true, getData may use the store-scoped report for a merchant user; otherwise the
     * general store report is used.
     */
    boolean isMerchant;

    /**
     * The three bundle keys written here are the ones initView reads back, so any rename has to
     * change both places.
     */
    public static DataManageFragment newInstance(String type, boolean initData,boolean isMerchant) {
        DataManageFragment myPublicFragment = new DataManageFragment();
        Bundle b = new Bundle();
        b.putString("type", type);
        b.putBoolean("initData", initData);
        b.putBoolean("isMerchant", isMerchant);
        myPublicFragment.setArguments(b);
        return myPublicFragment;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_data_manage;
    }

    @Override
    protected void initView(View contentView) {
        // getArguments() must be non-null here, which newInstance ensures, and mType must be
        // non-null because a switch on a null String throws NullPointerException.
        mType = getArguments().getString("type");
        initData = getArguments().getBoolean("initData");
        isMerchant = getArguments().getBoolean("isMerchant");
        switch (mType) {
            case "merchant":
                name.setText(getString(R.string.merchant_name));
                break;
            case "goods":
                name.setText(getString(R.string.goods_name));
                break;
        }
        // Sets the default range to today before any request, so startTimeStr and endTimeStr are
        // filled when getData runs.
        setDays(1);
        RecyclerView.LayoutManager lm = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(lm);
        // Starts with no rows; the empty view shows until seeDefault or seeMore adds data.
        adapter = new DataManageAdapter(null);
        adapter.setEmptyView(new EmptyView(getActivity(), R.mipmap.ic_data_manage_search_empty, R.string.blank));
        recyclerView.setAdapter(adapter);
        // The first load uses a null key, because key is only set through refreshData.
        if (initData) {
            getData();
        }
    }

    /**
     * One handler covers the preset-days button, both date fields and the see-more button, and
     * chooses the action by view id.
     */
    @OnClick({R.id.daysSelectBtn, R.id.startTime, R.id.endTime, R.id.seeMoreBtn})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.daysSelectBtn:
                showDaysSelectDialog();
                break;
            case R.id.startTime:
                showDaySelectDialog(true);
                break;
            case R.id.endTime:
                showDaySelectDialog(false);
                break;
            case R.id.seeMoreBtn:
                // The button is hidden before every row is shown; only seeDefault makes it visible
                // again.
                seeMoreBtn.setVisibility(View.GONE);
                seeMore();
                break;
        }
    }

    /**
     * Stores the three query values and reloads. Calls made inside this fragment pass its own
     * fields back in, so only an outside caller actually changes key.
     */
    public void refreshData(String startTime, String endTime, String key) {
        this.startTimeStr = startTime;
        this.endTimeStr = endTime;
        this.key = key;
        getData();
    }

    /**
     * Builds the sheet only once. Later calls only show it again, keeping the last selected cell
     * highlighted.
     */
    private void showDaysSelectDialog() {
        if (daysSelectDialog == null) {
            daysSelectDialog = new BottomSheetDialog(getContext());
            View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_data_manage_dads_select, null);
            final int width = ScreenUtils.getScreenWidth(getContext());
            final int margin = ScreenUtils.dip2px(getContext(), 15);
            // Four square cells share the width with five 15 dp gaps. For example, a 1080 px
            // screen with a 45 px gap gives (1080 − 225) / 4 = 213 px per side.
            final int cellWith = (width - margin * 5) / 4;
            today = rootView.findViewById(R.id.today);
            sevenDay = rootView.findViewById(R.id.sevenDay);
            thirtyDay = rootView.findViewById(R.id.thirtyDay);
            ninetyDay = rootView.findViewById(R.id.ninetyDay);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) today.getLayoutParams();
            lp.width = cellWith;
            lp.height = cellWith;
            today.setLayoutParams(lp);
            // On the first build, "today" is marked as selected and the range is reset to today,
            // but nothing is reloaded at this point.
            today.setSelected(true);
            setDays(1);
            lp = (LinearLayout.LayoutParams) sevenDay.getLayoutParams();
            lp.width = cellWith;
            lp.height = cellWith;
            sevenDay.setLayoutParams(lp);
            lp = (LinearLayout.LayoutParams) thirtyDay.getLayoutParams();
            lp.width = cellWith;
            lp.height = cellWith;
            thirtyDay.setLayoutParams(lp);
            lp = (LinearLayout.LayoutParams) ninetyDay.getLayoutParams();
            lp.width = cellWith;
            lp.height = cellWith;
            ninetyDay.setLayoutParams(lp);

            // Each preset clears the other highlights, labels the button, closes the sheet,
            // recomputes the range and reloads. The four handlers differ only in label and day
            // count.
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

            daysSelectDialog.setContentView(rootView);
        }
        daysSelectDialog.show();
        // The background is set after show(), once the dialog window exists, so the layout's own
        // rounded background shows through.
        daysSelectDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Query parameters sent with every report request. The two time strings carry full timestamps,
     * while the date fields show only the date part.
     */
    String endTimeStr;
    String startTimeStr;
    String key;

    /**
     * Sets the end to today at 23:59:59 and the start to today minus days at 00:00:00. With days =
     * 7, the start falls seven calendar days back, so eight dates are covered. With days ≤ 1, both
     * ends fall on today.
     */
    private void setDays(int days) {
        Calendar calendar = Calendar.getInstance();
        String startTimeDay = DateTimeUtils.getTime("yyyy-MM-dd", calendar.getTime());
        endTime.setText(startTimeDay);
        endTimeStr = startTimeDay + " " + "23:59:59";
        if (days > 1) {
            // Values of 0 or 1 skip the subtraction, so a one-day preset means just today, not
            // yesterday through today.
            calendar.add(Calendar.DATE, -days);
        }

        String dateStr = DateTimeUtils.getTime("yyyy-MM-dd", calendar.getTime());
        startTime.setText(dateStr);
        startTimeStr = dateStr + " " + "00:00:00";
    }

    /**
     * Opens a date picker for one end of the range, checks it against the date already shown for
     * the other end, then stores the new bound and reloads.
     */
    private void showDaySelectDialog(boolean isStartTime) {

        AlertDialogUtils.showDayChoseDialog(getActivity(), getString(isStartTime ? R.string.begin_time : R.string.end_time),
                new AlertDialogUtils.CallBackWithValue() {
                    @Override
                    public void run(Object o) {
                        AlertDialogUtils.YearMonthDayBean yearMonthDayBean = (AlertDialogUtils.YearMonthDayBean) o;
                        // The picked date is built as year-month-day text without the time part.
                        // The time part is added only when the field is stored.
                        String dateStr = yearMonthDayBean.year + "-" + yearMonthDayBean.month + "-" + yearMonthDayBean.day;
                        if (isStartTime) {
                            if (!TextUtils.isEmpty(endTime.getText())) {
                                // The check is a text comparison against the other field's
                                // displayed date. For zero-padded yyyy-MM-dd strings this matches
                                // calendar order, and an equal date is accepted, so start and end
                                // may be the same day.
                                if (endTime.getText().toString().compareTo(dateStr) >= 0) {
                                    startTimeStr = dateStr + " " + "00:00:00";
                                    startTime.setText(dateStr);
                                    refreshData(startTimeStr, endTimeStr, key);
                                } else {
                                    // A rejected pick leaves both the field and the stored time
                                    // unchanged, and no reload happens.
                                    ToastHelper.show(getContext(), getResources().getString(R.string.start_time_must_smaller));
                                }
                            } else {
                                startTimeStr = dateStr + " " + "00:00:00";
                                startTime.setText(dateStr);
                                refreshData(startTimeStr, endTimeStr, key);
                            }
                        } else {
                            if (!TextUtils.isEmpty(startTime.getText())) {
                                // Mirror of the start-time rule: the end is accepted when the
                                // displayed start is the same or an earlier date.
                                if (startTime.getText().toString().compareTo(dateStr) <= 0) {
                                    endTimeStr = dateStr + " " + "23:59:59";
                                    endTime.setText(dateStr);
                                    refreshData(startTimeStr, endTimeStr, key);
                                } else {
                                    ToastHelper.show(getContext(), getResources().getString(R.string.end_time_must_bigger));
                                }
                            } else {
                                endTimeStr = dateStr + " " + "23:59:59";
                                endTime.setText(dateStr);
                                refreshData(startTimeStr, endTimeStr, key);
                            }
                        }
                    }
                }, true);
    }

    /**
     * Called only from the sheet's click handlers, which exist only after showDaysSelectDialog has
     * assigned all four cells.
     */
    private void resetDaysSelectStatus() {
        today.setSelected(false);
        sevenDay.setSelected(false);
        thirtyDay.setSelected(false);
        ninetyDay.setSelected(false);
    }

    /**
     * The list is cleared at once, before the request returns; every branch then refills it and
     * redraws in the same order: chart first, then list.
     */
    private void getData() {
        list.clear();
        switch (mType) {
            case "goods":
                startTask(CommonBiz.getInstance().goodsDataReport(1,startTimeStr,endTimeStr,key), dataPageResponseDataResponse -> {
                    // Each record becomes one common row. A null or empty name becomes "", and a
                    // count is parsed only if it is non-empty and digits only, so "12" gives 12
                    // while "", "-3" or "1.5" give 0.
                    for (DataManageGoodsDataResponse data : dataPageResponseDataResponse.data.getRecords()) {
                        DataManageDataResponse item = new DataManageDataResponse();
                        item.id = data.getId();
                        item.name = TextUtils.isEmpty(data.getProductNameCn())?"":data.getProductNameCn();
                        if (!TextUtils.isEmpty(data.getCollectNum()) && TextUtils.isDigitsOnly(data.getCollectNum()))
                            item.collectTimes = Integer.parseInt(data.getCollectNum());
                        else
                            item.collectTimes = 0;
                        if (!TextUtils.isEmpty(data.getViewNum()) && TextUtils.isDigitsOnly(data.getViewNum()))
                            item.readTimes = Integer.parseInt(data.getViewNum());
                        else
                            item.readTimes = 0;
                        if (!TextUtils.isEmpty(data.getFansNum()) && TextUtils.isDigitsOnly(data.getFansNum()))
                            item.fansCount = Integer.parseInt(data.getFansNum());
                        else
                            item.fansCount = 0;
                        list.add(item);
                    }
                    // The chart is built before the list, and both read the same list that was
                    // just filled.
                    setBarChart();

                    seeDefault();
                });
                break;
            case "merchant":
                // Only the merchant report depends on the user's role; the goods report is always
                // the general request.
                if (isMerchant) {
                    UserTypeResponse userTypeResponse = UserManager.getInstance().getUserType(getContext());
                    // The store-scoped report is used only for a stored user type equal to 3 that
                    // has a non-empty store id. Any other case falls back to the general store
                    // report below.
                    if (userTypeResponse != null && userTypeResponse.getUserType() == 3 && !TextUtils.isEmpty(userTypeResponse.getStoreId())) {
                        startTask(CommonBiz.getInstance().merchantDataReport4Merchant(1, startTimeStr, endTimeStr, key, userTypeResponse.getStoreId()), dataPageResponseDataResponse -> {
                            for (DataManageStoreDataReportResponse data : dataPageResponseDataResponse.data.getRecords()) {
                                DataManageDataResponse item = new DataManageDataResponse();
                                item.id = data.getId();
                                item.name = TextUtils.isEmpty(data.getStoreNameCn())?"":data.getStoreNameCn();
                                if (!TextUtils.isEmpty(data.getCollectNum()) && TextUtils.isDigitsOnly(data.getCollectNum()))
                                    item.collectTimes = Integer.parseInt(data.getCollectNum());
                                else
                                    item.collectTimes = 0;
                                if (!TextUtils.isEmpty(data.getViewNum()) && TextUtils.isDigitsOnly(data.getViewNum()))
                                    item.readTimes = Integer.parseInt(data.getViewNum());
                                else
                                    item.readTimes = 0;
                                if (!TextUtils.isEmpty(data.getFansNum()) && TextUtils.isDigitsOnly(data.getFansNum()))
                                    item.fansCount = Integer.parseInt(data.getFansNum());
                                else
                                    item.fansCount = 0;
                                list.add(item);
                            }
                            setBarChart();
                            seeDefault();
                        });
                    } else {
                        // Same request and conversion as the non-merchant path, used when the
                        // stored user does not qualify for the store-scoped report.
                        startTask(CommonBiz.getInstance().merchantDataReport(1, startTimeStr, endTimeStr, key), dataPageResponseDataResponse -> {
                            for (DataManageStoreDataReportResponse data : dataPageResponseDataResponse.data.getRecords()) {
                                DataManageDataResponse item = new DataManageDataResponse();
                                item.id = data.getId();
                                item.name = TextUtils.isEmpty(data.getStoreNameCn())?"":data.getStoreNameCn();
                                if (!TextUtils.isEmpty(data.getCollectNum()) && TextUtils.isDigitsOnly(data.getCollectNum()))
                                    item.collectTimes = Integer.parseInt(data.getCollectNum());
                                else
                                    item.collectTimes = 0;
                                if (!TextUtils.isEmpty(data.getViewNum()) && TextUtils.isDigitsOnly(data.getViewNum()))
                                    item.readTimes = Integer.parseInt(data.getViewNum());
                                else
                                    item.readTimes = 0;
                                if (!TextUtils.isEmpty(data.getFansNum()) && TextUtils.isDigitsOnly(data.getFansNum()))
                                    item.fansCount = Integer.parseInt(data.getFansNum());
                                else
                                    item.fansCount = 0;
                                list.add(item);
                            }
                            setBarChart();
                            seeDefault();
                        });
                    }
                } else
                    startTask(CommonBiz.getInstance().merchantDataReport(1, startTimeStr, endTimeStr, key), dataPageResponseDataResponse -> {
                        for (DataManageStoreDataReportResponse data : dataPageResponseDataResponse.data.getRecords()) {
                            DataManageDataResponse item = new DataManageDataResponse();
                            item.id = data.getId();
                            item.name = TextUtils.isEmpty(data.getStoreNameCn())?"":data.getStoreNameCn();
                            if (!TextUtils.isEmpty(data.getCollectNum()) && TextUtils.isDigitsOnly(data.getCollectNum()))
                                item.collectTimes = Integer.parseInt(data.getCollectNum());
                            else
                                item.collectTimes = 0;
                            if (!TextUtils.isEmpty(data.getViewNum()) && TextUtils.isDigitsOnly(data.getViewNum()))
                                item.readTimes = Integer.parseInt(data.getViewNum());
                            else
                                item.readTimes = 0;
                            if (!TextUtils.isEmpty(data.getFansNum()) && TextUtils.isDigitsOnly(data.getFansNum()))
                                item.fansCount = Integer.parseInt(data.getFansNum());
                            else
                                item.fansCount = 0;
                            list.add(item);
                        }
                        setBarChart();

                        seeDefault();
                    });
                break;
        }
    }


    /**
     * Redraws the chart from the first eight rows of the list. It toggles the no-data frame,
     * configures the axes, sets the left-axis ceiling and builds two series for goods or three for
     * merchants.
     */
    private void setBarChart() {
        // The no-data frame is only shown on top; the chart below is still configured and drawn
        // with zero entries.
        if (list == null || list.size() == 0) {
            llHasNoDataFrame.setVisibility(View.VISIBLE);
        } else {
            llHasNoDataFrame.setVisibility(View.GONE);
        }

        // Touch is turned off, so the chart cannot be zoomed or panned; that is why at most eight
        // groups are drawn.
        barChart.setTouchEnabled(false);
        barChart.setDrawBorders(false);
        barChart.setBorderColor(R.color.transparent);
        barChart.setDrawBorders(false );
        barChart.setDrawGridBackground(false);
        barChart.getXAxis().setDrawAxisLine(false);  //不绘制轴线
        barChart.getXAxis().setDrawGridLines(false);  //不绘制网格线
        barChart.getXAxis().setDrawLabels(true);//显示线上的文字
        barChart.getAxisRight().setDrawAxisLine(false);  //不绘制右侧轴线
        barChart.getAxisRight().setDrawGridLines(false);
        barChart.getAxisRight().setDrawLabels(false);  //不显示右侧
        barChart.getAxisLeft().setDrawAxisLine(true);
        barChart.getAxisLeft().setDrawGridLines(true); //绘制网格线
        barChart.getAxisLeft().setDrawLabels(true);//显示左侧
        Description description = new Description();
        description.setEnabled(false);
        barChart.setDescription(description);
        barChart.getLegend().setPosition(Legend.LegendPosition.ABOVE_CHART_RIGHT);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Label count and axis maximum both cap at eight to match the eight groups drawn. For
        // example, 3 rows give an axis from 0 to 3 with 3 labels.
        xAxis.setLabelCount(list.size() > 8 ? 8 : list.size());
        xAxis.setAxisMinimum(0);
        xAxis.setAxisMaximum(list.size() > 8 ? 8 : list.size());
        xAxis.setTextSize(8);
        // Labels are centred because the bars are grouped from x = 0, so each label falls in the
        // middle of its group rather than on a group edge.
        xAxis.setCenterAxisLabels(true);
        // Turns an axis value into its row name, truncated to four characters plus "..." ("Coffee
        // Shop" becomes "Coff..."). Values below 0 or past the end are clamped to the first or
        // last row, so edge labels never index out of range.
        xAxis.setValueFormatter((v, axisBase) -> {
            if (list != null && list.size() > 0) {
                if ((int) v < 0) {
                    return list.get(0).name.length() > 4 ? list.get(0).name.substring(0, 4) + "..." : list.get(0).name;
                }
                if ((int) v >= list.size()) {
                    return list.get(list.size() - 1).name.length() > 4 ? list.get(list.size() - 1).name.substring(0, 4) + "..." : list.get(list.size() - 1).name;
                }
                return list.get((int) v).name.length() > 4 ? list.get((int) v).name.substring(0, 4) + "..." : list.get((int) v).name;
            }
            return "";
        });

        // The peak is taken only over read and collect counts of the first eight rows. Fans counts
        // are left out, so a fans bar taller than this peak can go past the axis ceiling.
        int max = 0;
        for (int i = 0; i < list.size(); i++) {
            if (i < 8) {
                if (list.get(i).readTimes > max)
                    max = list.get(i).readTimes;

                if (list.get(i).collectTimes > max)
                    max = list.get(i).collectTimes;
            }
        }

        YAxis yAxis = barChart.getAxisLeft();
        // Adds headroom above the tallest bar so its value label fits: a peak of 7 becomes 9, 25
        // becomes 29, and 100 becomes 110. An empty list gives a ceiling of 2.
        if (max < 10) {
            max += 2;
        } else if (max < 30) {
            max += 4;
        } else {
            max += 10;
        }
        yAxis.setAxisMaximum(max);
        barChart.setHighlightFullBarEnabled(false);
        barChart.setDrawValueAboveBar(true);
        barChart.setDrawBarShadow(false);
        switch (mType) {
            case "goods":
                // The entry lists are fields reused on every redraw, so they must be cleared
                // first, or earlier rows would pile up.
                entriesCollect.clear();
                entriesRead.clear();

                for (int i = 0; i < list.size(); i++) {
                    // Rows past the eighth are left out of the chart but still appear in the list
                    // when see-more is used.
                    if (i < 8) {
                        BarEntry entriesReadItem = new BarEntry(i, list.get(i).readTimes);
                        BarEntry entriesCollectItem = new BarEntry(i, list.get(i).collectTimes);
                        entriesCollect.add(entriesCollectItem);
                        entriesRead.add(entriesReadItem);
                    }
                }

                BarDataSet dataSetRead = new BarDataSet(entriesRead, getString(R.string.read_num2));
                dataSetRead.setAxisDependency(YAxis.AxisDependency.LEFT);

                BarDataSet dataSetCollect = new BarDataSet(entriesCollect, getString(R.string.collection_count));
                dataSetCollect.setAxisDependency(YAxis.AxisDependency.LEFT);

                dataSetRead.setColor(Color.parseColor("#6495F9"));
                dataSetCollect.setColor(Color.parseColor("#65DAAB"));
                dataSetRead.setDrawValues(true);
                dataSetRead.setHighlightEnabled(false);
                dataSetCollect.setDrawValues(true);
                dataSetCollect.setHighlightEnabled(false);
                // Two series of bars 0.3 wide: groupBars gives each group 0.2 + 2 × (0.3 + 0.1) =
                // 1.0 x units, so group i starts at x = i.
                BarData data = new BarData(dataSetRead, dataSetCollect);
                data.setBarWidth(0.3f);
                barChart.setData(data);
                // groupBars must run after setData, because it repositions the entries already
                // attached to the chart.
                barChart.groupBars(0, 0.2f, 0.1f);
                barChart.invalidate();
                break;
            case "merchant":
                // The merchant chart adds a third series, so all three shared entry lists are
                // cleared.
                entriesCollect.clear();
                entriesRead.clear();
                entriesFans.clear();

                for (int i = 0; i < list.size(); i++) {
                    if (i < 8) {
                        BarEntry entriesReadItem = new BarEntry(i, list.get(i).readTimes);
                        BarEntry entriesCollectItem = new BarEntry(i, list.get(i).collectTimes);
                        BarEntry entriesFansItem = new BarEntry(i, list.get(i).fansCount);
                        entriesCollect.add(entriesCollectItem);
                        entriesRead.add(entriesReadItem);
                        entriesFans.add(entriesFansItem);
                    }
                }

                BarDataSet dataSetRead1 = new BarDataSet(entriesRead, getString(R.string.read_num2));
                dataSetRead1.setAxisDependency(YAxis.AxisDependency.LEFT);

                BarDataSet dataSetCollect1 = new BarDataSet(entriesCollect, getString(R.string.collection_count));
                dataSetCollect1.setAxisDependency(YAxis.AxisDependency.LEFT);

                BarDataSet dataSetFans1 = new BarDataSet(entriesFans, getString(R.string.fans_num2));
                dataSetFans1.setAxisDependency(YAxis.AxisDependency.LEFT);

                dataSetRead1.setColor(Color.parseColor("#6495F9"));
                dataSetCollect1.setColor(Color.parseColor("#65DAAB"));
                dataSetFans1.setColor(Color.parseColor("#657798"));
                dataSetRead1.setDrawValues(true);
                dataSetRead1.setHighlightEnabled(false);
                dataSetCollect1.setDrawValues(true);
                dataSetCollect1.setHighlightEnabled(false);
                dataSetFans1.setDrawValues(true);
                dataSetFans1.setHighlightEnabled(false);
                BarData data1 = new BarData(dataSetRead1, dataSetCollect1, dataSetFans1);
                // Three series of bars 0.2 wide: groupBars gives each group 0.18 + 3 × (0.2 +
                // 0.08) = 1.02 x units.
                data1.setBarWidth(0.2f);
                barChart.setData(data1);
                barChart.groupBars(0, 0.18f, 0.08f);
                barChart.invalidate();
                break;
        }
    }

    /**
     * Backing lists for the bar data sets. setBarChart clears and refills them, and the fans list
     * is used only by the merchant chart.
     */
    List<BarEntry> entriesFans = new ArrayList<>();
    List<BarEntry> entriesRead = new ArrayList<>();
    List<BarEntry> entriesCollect = new ArrayList<>();


    /**
     * Replaces the adapter's rows with the whole list, including rows past the eighth that the
     * chart leaves out.
     */
    private void seeMore() {
        adapter.getData().clear();
        adapter.addData(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Fills the adapter for the collapsed view. With fewer than five rows all are shown and the
     * button is hidden; with five or more only the first four are shown and the button appears.
     * For example, 4 rows show 4, and 6 rows show 4 plus the button.
     */
    private void seeDefault() {
        adapter.getData().clear();
        if (list.size() < 5) {
            adapter.addData(list);
            seeMoreBtn.setVisibility(View.GONE);
        } else {
            seeMoreBtn.setVisibility(View.VISIBLE);
            // The bound of four is safe here because this branch runs only when the list holds at
            // least five rows.
            for (int i = 0; i < 4; i++) {
                adapter.addData(list.get(i));
            }
        }
        adapter.notifyDataSetChanged();
    }
}
