// Stand-in for android-pickers (cn.addapp.pickers.picker.DatePicker): year / month (/ day) wheels.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class DatePicker extends WheelPicker {
    private final int mode; // 0 年月日, 1 年月
    private int startYear = 2010, endYear = 2030, selectedYear = 2010, selectedMonth = 1, selectedDay = 1;
    private String[] labels = {"年", "月", "日"};
    private OnDatePickListener onDatePickListener;
    private NumberPicker yearWheel, monthWheel, dayWheel;

    public DatePicker(Activity activity) {
        this(activity, 0);
    }

    public DatePicker(Activity activity, int mode) {
        super(activity);
        this.mode = mode;
    }

    // 范围按整年：调用方都是从 1 月（1 日）到 12 月（31 日）
    public void setRangeStart(int year, int month) {
        startYear = year;
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
    }

    public void setRangeEnd(int year, int month) {
        endYear = year;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
    }

    public void setSelectedItem(int year, int month) {
        setSelectedItem(year, month, 1);
    }

    public void setSelectedItem(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    public void setLabel(String yearLabel, String monthLabel, String dayLabel) {
        labels = new String[]{yearLabel, monthLabel, dayLabel};
    }

    /**
     * Empty in this stub, because wheel() always gives every wheel an equal weight of 1. In the
     * library this flag chooses whether the wheels are weighted.
     */
    public void setWeightEnable(boolean weightEnable) {
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        onDatePickListener = listener;
    }

    @Override
    protected void makeWheels(LinearLayout row) {
        String[] years = new String[endYear - startYear + 1];
        for (int i = 0; i < years.length; i++) years[i] = String.valueOf(startYear + i);
        yearWheel = wheel(row, years, selectedYear - startYear);
        label(row, 0);
        String[] months = new String[12];
        for (int i = 0; i < 12; i++) months[i] = fillZero(i + 1);
        monthWheel = wheel(row, months, selectedMonth - 1);
        label(row, 1);
        // Only mode 0 adds a day wheel. Any other mode, including the library's month-and-day
        // mode, gets year and month wheels here.
        if (mode == 0) {
            dayWheel = wheel(row, days(), selectedDay - 1);
            label(row, 2);
            NumberPicker.OnValueChangeListener l = (picker, oldVal, newVal) -> setValues(dayWheel, days(), dayWheel.getValue());
            yearWheel.setOnValueChangedListener(l);
            monthWheel.setOnValueChangedListener(l);
        }
    }

    private void label(LinearLayout row, int i) {
        TextView tv = new TextView(activity);
        tv.setText(labels[i]);
        row.addView(tv);
    }

    private String[] days() {
        int max = new GregorianCalendar(startYear + yearWheel.getValue(), monthWheel.getValue(), 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        String[] days = new String[max];
        for (int i = 0; i < max; i++) days[i] = fillZero(i + 1);
        return days;
    }

    private static String fillZero(int n) {
        return String.format(Locale.US, "%02d", n);
    }

    @Override
    protected void onSubmit() {
        String year = String.valueOf(startYear + yearWheel.getValue());
        String month = fillZero(monthWheel.getValue() + 1);
        if (onDatePickListener instanceof OnYearMonthDayPickListener) {
            ((OnYearMonthDayPickListener) onDatePickListener).onDatePicked(year, month, fillZero(dayWheel.getValue() + 1));
        } else if (onDatePickListener instanceof OnYearMonthPickListener) {
            ((OnYearMonthPickListener) onDatePickListener).onDatePicked(year, month);
        }
    }

    public interface OnDatePickListener {
    }

    public interface OnYearMonthPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month);
    }

    public interface OnYearMonthDayPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month, String day);
    }
}
