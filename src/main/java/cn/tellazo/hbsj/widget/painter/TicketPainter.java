/*
 * Draws each day cell of a calendar from the calendar library: a marked date shows a bitmap in
 * place of its number, today gets a yellow ring, and other dates show only their day number. The
 * calendar calls one onDraw method per cell, and each calls drawSelectBg then drawSolar with flags
 * for current month or week and for today. Marks live in mSignMap, which setSignMap replaces
 * before asking the calendar to redraw. Holiday and workday dates are parsed from the library's
 * lists in the constructor and read only by drawHolidays.
 */
package cn.tellazo.hbsj.widget.painter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.utils.sy.AbScreenUtils;

import com.necer.calendar.ICalendar;
import com.necer.painter.CalendarPainter;
import com.necer.utils.CalendarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;

public class TicketPainter implements CalendarPainter {

    /**
     * Kept so setSignMap can trigger a redraw.
     */
    private ICalendar mICalendar;
    protected Paint mTextPaint;
    protected Paint mBgPaint;

    protected Paint mBgPaintYellow;

    /**
     * Filled once in the constructor; contains() relies on LocalDate equality.
     */
    protected List<LocalDate> mHolidayList;
    protected List<LocalDate> mWorkdayList;
    /**
     * 15 dp converted to pixels; both the mark bitmap and today's ring are sized from it.
     */
    private int mCircleRadius;
    /**
     * Only its keys decide which cells are drawn as marked.
     */
    private Map<LocalDate, String> mSignMap;
    private Context mContext;

    public TicketPainter(Context context, ICalendar iCalendar) {
        mContext = context;
        mICalendar = iCalendar;

        // Three separate paints, so changing one's color or size leaves the others alone.
        mTextPaint = getPaint();
        mBgPaint = getPaint();
        mBgPaintYellow = getPaint();

        mBgPaint.setColor(context.getResources().getColor(R.color.colorPrimary));
        mCircleRadius = AbScreenUtils.dp2px(context, 15);
        mSignMap = new HashMap<>();

        mHolidayList = new ArrayList<>();
        mWorkdayList = new ArrayList<>();

        List<String> holidayList = CalendarUtil.getHolidayList();
        for (int i = 0; i < holidayList.size(); i++) {
            // Each string is parsed by Joda's LocalDate string constructor; a string it cannot
            // parse throws here and stops construction.
            mHolidayList.add(new LocalDate(holidayList.get(i)));
        }

        List<String> workdayList = CalendarUtil.getWorkdayList();
        for (int i = 0; i < workdayList.size(); i++) {
            mWorkdayList.add(new LocalDate(workdayList.get(i)));
        }
    }


    /**
     * 创建画笔
     */
    private Paint getPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // Center alignment makes the x passed to drawText the middle of the text, so cells can
        // draw at rectF.centerX().
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }

    @Override
    public void onDrawToday(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> selectedDateList) {
        boolean isSelected = selectedDateList.contains(localDate);//是否是选中日期

        // Passing true twice gives today full alpha and the yellow styling.
        drawSelectBg(canvas, rectF, localDate, isSelected, true, true);
        drawSolar(canvas, rectF, localDate, isSelected, true, true);
    }

    @Override
    public void onDrawCurrentMonthOrWeek(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> selectedDateList) {
        boolean isSelected = selectedDateList.contains(localDate);
        drawSelectBg(canvas, rectF, localDate, isSelected, true, false);
        drawSolar(canvas, rectF, localDate, isSelected, true, false);
    }

    @Override
    public void onDrawLastOrNextMonth(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> selectedDateList) {
        boolean isSelected = selectedDateList.contains(localDate);
        // Days outside the shown month or week get false for both flags, so their numbers are
        // drawn at alpha 100 of 255.
        drawSelectBg(canvas, rectF, localDate, isSelected, false, false);
        drawSolar(canvas, rectF, localDate, isSelected, false, false);
    }

    @Override
    public void onDrawDisableDate(Canvas canvas, RectF rectF, LocalDate localDate) {

    }


    /**
     * 绘制背景
     *
     * @param canvas                 画布
     * @param rectF                  矩形
     * @param localDate              当前日期
     * @param isSelected             是否是选中
     * @param isCurrectMonthOrWeek   是否是当前月或者周
     * @param isToday                是否是今天
     */
    private void drawSelectBg(Canvas canvas, RectF rectF, LocalDate localDate, boolean isSelected, boolean isCurrectMonthOrWeek, boolean isToday) {
        // A mark takes priority over today's ring, so a marked today shows only the bitmap.
        if (mSignMap.containsKey(localDate)) {//有标记，绘制标记背景
            // The bitmap is decoded on every call and scaled into a square two radii wide around
            // the cell center; the null source rectangle draws the whole bitmap.
            Bitmap bitmapPaint = BitmapFactory.decodeResource(mContext.getResources(),
                    R.mipmap.ic_radio_selected2);
            RectF src = new RectF(rectF.centerX()-mCircleRadius, rectF.centerY()-mCircleRadius,
                    rectF.centerX()+mCircleRadius, rectF.centerY()+mCircleRadius);

            canvas.drawBitmap(bitmapPaint,null,src,mBgPaint);
        } else {
            if(isToday) {//今天绘制背景

                // The yellow disc is drawn first and a white disc 4 pixels smaller on top, leaving
                // a 4-pixel yellow ring; with a 30-pixel radius the white disc has radius 26.
                mBgPaintYellow.setColor(mContext.getResources().getColor(R.color.yellow));
                canvas.drawCircle(rectF.centerX(), rectF.centerY(), mCircleRadius, mBgPaintYellow);

                mBgPaintYellow.setColor(mContext.getResources().getColor(R.color.white));
                canvas.drawCircle(rectF.centerX(), rectF.centerY(), mCircleRadius-4, mBgPaintYellow);
            }

        }

    }

    /**
     * 绘制公历
     *
     * @param canvas               画布
     * @param rectF                 矩形
     * @param localDate             当前日期
     * @param isSelected            是否是选中
     * @param isCurrectMonthOrWeek  是否是当前月或者周
     * @param isToday               是否是今天
     */
    private void drawSolar(Canvas canvas, RectF rectF, LocalDate localDate, boolean isSelected, boolean isCurrectMonthOrWeek, boolean isToday) {
        // Matches drawSelectBg, so marked cells show only the bitmap.
        if(mSignMap.containsKey(localDate)){//有标记时不再绘制日期文字
            return ;
        }
        if (isToday) {
            // Size and color are set on every call because mTextPaint is shared between cells and
            // drawHolidays changes its size.
            mTextPaint.setTextSize(AbScreenUtils.dp2px(mContext, 14));
            mTextPaint.setColor(mContext.getResources().getColor(isToday?R.color.yellow:R.color.text_black));
        } else {
            mTextPaint.setTextSize(AbScreenUtils.dp2px(mContext, 14));
            mTextPaint.setColor(mContext.getResources().getColor(R.color.text_black));
        }
        // Out-of-range days are dimmed to about 39 percent opacity (100 of 255).
        mTextPaint.setAlpha(isCurrectMonthOrWeek ? 255 : 100);

        // The y given to drawText is the baseline, so it is moved 6 dp below the center to bring
        // the 14 dp digits roughly into the middle of the cell.
        canvas.drawText(localDate.getDayOfMonth() + "", rectF.centerX(), rectF.centerY() + AbScreenUtils.dp2px(mContext, 6), mTextPaint);
    }

    /**
     * 绘制法定节假日
     *
     * @param canvas                 画布
     * @param rectF                  矩形
     * @param localDate              日期
     * @param isSelected             是否是选中
     * @param isCurrectMonthOrWeek   是否是当前月或者周
     */
    private void drawHolidays(Canvas canvas, RectF rectF, LocalDate localDate, boolean isSelected, boolean isCurrectMonthOrWeek) {
        // Draws a 10 dp tag up and to the right of the day number, green for a holiday and red for
        // a workday, white when selected.
        mTextPaint.setTextSize(AbScreenUtils.dp2px(mContext, 10));
        if (mHolidayList.contains(localDate)) {
            mTextPaint.setColor(isSelected ? Color.WHITE : Color.GREEN);
            mTextPaint.setAlpha(isCurrectMonthOrWeek ? 255 : 100);
            canvas.drawText("休", rectF.centerX() + AbScreenUtils.dp2px(mContext, 10), rectF.centerY() - AbScreenUtils.dp2px(mContext, 5), mTextPaint);
        }
        if (mWorkdayList.contains(localDate)) {
            mTextPaint.setColor(isSelected ? Color.WHITE : Color.RED);
            mTextPaint.setAlpha(isCurrectMonthOrWeek ? 255 : 100);
            canvas.drawText("班", rectF.centerX() + AbScreenUtils.dp2px(mContext, 10), rectF.centerY() - AbScreenUtils.dp2px(mContext, 5), mTextPaint);
        }
    }

    /**
     * 设置标记map
     *
     * @param signMap 标记map
     */
    public void setSignMap(Map<LocalDate, String> signMap) {
        // Clearing first drops marks absent from the new map; the entries are copied, so later
        // changes to the caller's map need another call, and notifyCalendar then redraws so the
        // new marks show.
        mSignMap.clear();
        mSignMap.putAll(signMap);
        mICalendar.notifyCalendar();
    }

}
