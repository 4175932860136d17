// Stand-in for ncalendar (com.necer): one month as a 6 x 7 grid starting on Sunday, each day drawn by
// the painter; one checked date (today in the current month, else the 1st), paged by toLast/NextPager
// or by tapping a day of another month.
package com.necer.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.necer.enumeration.CheckModel;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.listener.OnCalendarMultipleChangedListener;
import com.necer.painter.CalendarPainter;

import java.util.Collections;
import java.util.List;

import org.joda.time.LocalDate;

public class MonthCalendar extends View implements ICalendar {
    private LocalDate mChecked = new LocalDate();
    private CalendarPainter mPainter;
    private OnCalendarChangedListener mListener;

    public MonthCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        post(() -> check(mChecked, DateChangeBehavior.INITIALIZE));
    }

    /**
     * Ignored, so one date is always checked whatever mode is passed, unlike the library, where
     * the mode decides how many dates may be checked.
     */
    public void setCheckMode(CheckModel checkModel) {
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        mListener = listener;
    }

    /** Called back only in multiple mode, which is not offered. */
    public void setOnCalendarMultipleChangedListener(OnCalendarMultipleChangedListener listener) {
    }

    public void setCalendarPainter(CalendarPainter painter) {
        mPainter = painter;
        invalidate();
    }

    @Override
    public void notifyCalendar() {
        invalidate();
    }

    public void toLastPager() {
        toPage(mChecked.withDayOfMonth(1).minusMonths(1));
    }

    public void toNextPager() {
        toPage(mChecked.withDayOfMonth(1).plusMonths(1));
    }

    private void toPage(LocalDate first) {
        LocalDate today = new LocalDate();
        check(today.withDayOfMonth(1).equals(first) ? today : first, DateChangeBehavior.PAGE);
    }

    private void check(LocalDate date, DateChangeBehavior behavior) {
        mChecked = date;
        invalidate();
        if (mListener != null) {
            mListener.onCalendarChange(this, date.getYear(), date.getMonthOfYear(), date, behavior);
        }
    }

    private LocalDate firstCell() {
        LocalDate first = mChecked.withDayOfMonth(1);
        return first.minusDays(first.getDayOfWeek() % 7);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), resolveSize((int) (300 * getResources().getDisplayMetrics().density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPainter == null) {
            return;
        }
        float w = getWidth() / 7f, h = getHeight() / 6f;
        List<LocalDate> checked = Collections.singletonList(mChecked);
        LocalDate today = new LocalDate(), first = firstCell();
        for (int i = 0; i < 42; i++) {
            LocalDate date = first.plusDays(i);
            RectF rectF = new RectF(i % 7 * w, i / 7 * h, (i % 7 + 1) * w, (i / 7 + 1) * h);
            if (date.getMonthOfYear() != mChecked.getMonthOfYear()) {
                mPainter.onDrawLastOrNextMonth(canvas, rectF, date, checked);
            } else if (date.equals(today)) {
                mPainter.onDrawToday(canvas, rectF, date, checked);
            } else {
                mPainter.onDrawCurrentMonthOrWeek(canvas, rectF, date, checked);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the lifting of a touch is read, as a tap on the cell under it, so a swipe does not
        // turn the page as in the library's paged month view; it checks the day where the finger
        // lifts, and a day of another month moves the grid to that month.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int col = Math.min(6, (int) (event.getX() * 7 / getWidth())), row = Math.min(5, (int) (event.getY() * 6 / getHeight()));
            check(firstCell().plusDays(row * 7 + col), DateChangeBehavior.CLICK);
        }
        return true;
    }
}
