// Stand-in for ncalendar (com.necer): called when the page or the checked dates change (multiple mode).
package com.necer.listener;

import com.necer.calendar.ICalendar;
import com.necer.enumeration.DateChangeBehavior;

import java.util.List;

import org.joda.time.LocalDate;

public interface OnCalendarMultipleChangedListener {
    void onCalendarChange(ICalendar calendar, int year, int month, List<LocalDate> currPagerCheckedList,
                          List<LocalDate> totalCheckedList, DateChangeBehavior dateChangeBehavior);
}
