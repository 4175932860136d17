// Stand-in for ncalendar (com.necer): called when the page or the checked date changes (single mode).
package com.necer.listener;

import com.necer.calendar.ICalendar;
import com.necer.enumeration.DateChangeBehavior;

import org.joda.time.LocalDate;

public interface OnCalendarChangedListener {
    void onCalendarChange(ICalendar calendar, int year, int month, LocalDate localDate, DateChangeBehavior dateChangeBehavior);
}
