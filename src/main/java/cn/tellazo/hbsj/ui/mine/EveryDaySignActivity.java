/*
 * Daily check-in screen that combines a month calendar with check-in statistics and a list of
 * earned rewards. On start it sets up the calendar and reward list, then loads whether today is
 * checked, the rewards, and the stats for the current month. The year and month fields track the
 * month shown in the calendar; calendar listeners update them and reload that month's data. A
 * check-in response is only painted onto the calendar if it still matches those fields. The sign
 * button's selected state means "check-in still possible" and gates the check-in request.
 */
package cn.tellazo.hbsj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.adapter.SignAdapter;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.data.response.CheckInResponse;
import cn.tellazo.hbsj.data.response.CheckinRewardsResponse;
import cn.tellazo.hbsj.data.response.FinishedBean;
import cn.tellazo.hbsj.widget.painter.TicketPainter;

import com.necer.calendar.MonthCalendar;
import com.necer.enumeration.CheckModel;
import com.ralnoria.common.base.BaseActivity;
import com.ralnoria.common.util.DateTimeUtils;
import com.ralnoria.common.widget.MyGridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;

/**
 * <p>签到列表 Activity </p>
 */
public class EveryDaySignActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.month_calendar)
    MonthCalendar monthCalendar;
    @BindView(R.id.tv_year_month)
    TextView tvYearMonth;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.tv_continue_days)
    TextView tvContinueDays;
    @BindView(R.id.tv_next_bonus_day)
    TextView tvNextBonusDay;
    @BindView(R.id.tv_current_score)
    TextView tvCurrentScore;

    /**
     * Start at the current month and are overwritten by the calendar listeners, so they always
     * name the month on screen.
     */
    private int year = DateTimeUtils.getCurrentYear();
    private int month = DateTimeUtils.getCurrentMonth();

    private SignAdapter mSignAdapter;

    public static Intent newIntent(Context context) {
        return new Intent(context, EveryDaySignActivity.class);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_every_day_sign;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack.setVisibility(View.VISIBLE);
        tvTitleName.setText(R.string.every_day_sign);
        initCalendar();
        initSign();
        loadIsCheck();
        loadCheckinRewards();
        // First stats and calendar load for the current month, which the calendar listeners then
        // keep up to date.
        loadCheckInList(year, month);
    }

    private void initCalendar() {
        monthCalendar.setCheckMode(CheckModel.SINGLE_DEFAULT_CHECKED);
        // Fires when the shown month changes. It updates the header and the year and month fields,
        // then reloads that month.
        monthCalendar.setOnCalendarChangedListener((baseCalendar, year1, month1, localDate, dateChangeBehavior) -> {
            String yearMonth = getString(R.string.year_month_data, year1, month1);
            tvYearMonth.setText(yearMonth);

            year = year1;
            month = month1;
            loadCheckInList(year, month);
        });
        // Kept identical to the single-change listener so either callback path updates the header
        // and data the same way.
        monthCalendar.setOnCalendarMultipleChangedListener(
                (baseCalendar, year1, month1, currPagerCheckedList, totalCheckedList, dateChangeBehavior) -> {
                    String yearMonth = getString(R.string.year_month_data, year1, month1);
                    tvYearMonth.setText(yearMonth);

                    year = year1;
                    month = month1;
                    loadCheckInList(year, month);
                });
    }

    @OnClick({R.id.iv_back, R.id.tv_sign, R.id.iv_left_month, R.id.iv_right_month, R.id.iv_sign_tip, R.id.layout_sign_detail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sign:
                // Selected means today is not yet checked in (see loadIsCheck), so a tap on a
                // deselected button does nothing.
                if (!tvSign.isSelected()) {
                    return;
                }
                showRunningDialog();
                startTask(CommonBiz.getInstance().checkin(), response -> {
                    dismissRunningDialog();
                    // Deselecting after success makes further taps no-ops, and the rewards and
                    // month stats are reloaded to show the new check-in.
                    tvSign.setSelected(false);

                    loadCheckinRewards();
                    loadCheckInList(year, month);
                });
                break;
            case R.id.iv_left_month:
                // Paging the calendar fires the change listener, which reloads the data. These
                // clicks don't fetch anything themselves.
                monthCalendar.toLastPager();
                break;
            case R.id.iv_right_month:
                monthCalendar.toNextPager();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_sign_tip:
                startActivity(new Intent(this, SignTipActivity.class));
                break;
            case R.id.layout_sign_detail:
                startActivity(SignDetailActivity.newIntent(this));
                break;
            default:
                break;
        }
    }

    private void initSign() {
        MyGridLayoutManager myGridLayoutManager = new MyGridLayoutManager(this, 1);
        rvData.setLayoutManager(myGridLayoutManager);
        mSignAdapter = new SignAdapter(null);
        rvData.setAdapter(mSignAdapter);
        // The click listener is set but does nothing.
        mSignAdapter.setOnItemClickListener((adapter, view, position) -> {
        });
    }

    /**
     * Builds a new painter each time from a map of checked dates to a label and installs it on the
     * calendar. Days are resolved against the year and month fields. A null day ends the method
     * before the painter is set, so the calendar keeps its previous painter.
     */
    private void loadCalendar(List<Integer> alreadyCheckedDays) {
        TicketPainter ticketPainter = new TicketPainter(this, monthCalendar);

        //日历中将签到的日期以签到价显示
        final Map<LocalDate, String> priceMap = new HashMap<>();
        for (Integer alreadyCheckedDay : alreadyCheckedDays) {
            if (alreadyCheckedDay == null) {
                return;
            }

            // The date string built from year, month and day is parsed by joda LocalDate to key
            // the map.
            String date = DateTimeUtils.getDateByYearMonthDay(year, month, alreadyCheckedDay);
            // Each checked day gets the same fixed label.
            priceMap.put(new LocalDate(date), "￥350");
        }

        ticketPainter.setSignMap(priceMap);
        monthCalendar.setCalendarPainter(ticketPainter);
    }

    private void loadIsCheck() {
        showRunningDialog();
        startTask(CommonBiz.getInstance().isChecked(), response -> {
            dismissRunningDialog();
            // response.data is true when today is already checked, so the button is selected only
            // when it is false.
            tvSign.setSelected(!response.data);
        });
    }

    /**
     * 获取已领取的奖励。
     */
    private void loadCheckinRewards() {
        // Collects up to four reward entries in the fixed order 3, 7, 15, 30 and skips any that
        // are null. If none are present the list is empty.
        startTask(CommonBiz.getInstance().checkinRewards(), response -> {
            CheckinRewardsResponse checkinRewardsResponse = response.data;
            List<FinishedBean> finishedBeans = new ArrayList<>();

            if (checkinRewardsResponse.getFinished3() != null) {
                finishedBeans.add(checkinRewardsResponse.getFinished3());
            }
            if (checkinRewardsResponse.getFinished7() != null) {
                finishedBeans.add(checkinRewardsResponse.getFinished7());
            }
            if (checkinRewardsResponse.getFinished15() != null) {
                finishedBeans.add(checkinRewardsResponse.getFinished15());
            }
            if (checkinRewardsResponse.getFinished30() != null) {
                finishedBeans.add(checkinRewardsResponse.getFinished30());
            }

            // setNewData replaces the whole list, so repeat loads don't duplicate entries.
            mSignAdapter.setNewData(finishedBeans);
        });
    }

    private void loadCheckInList(int year, int month) {
        startTask(CommonBiz.getInstance().checkinList(year, month), response -> {
            CheckInResponse checkInResponse = response.data;
            // The stats are applied for every response, whatever month it was requested for.
            tvContinueDays.setText(String.valueOf(checkInResponse.getContinueDays()));
            tvNextBonusDay.setText(getString(R.string.next_bonus_day, checkInResponse.getNextBonusDay()));
            tvCurrentScore.setText(String.valueOf(checkInResponse.getCurrentScore()));

            // The parameters are compared with the fields to drop stale responses. Example: the
            // user pages from month 3 to month 4 before the month 3 reply arrives. this.month is
            // then 4, so month 3's checked days are not painted.
            if (year == this.year && month == this.month) {
                loadCalendar(checkInResponse.getAlreadyCheckedDays());
            }
        });
    }
}
