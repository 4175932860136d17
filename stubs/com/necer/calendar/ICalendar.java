// Stand-in for ncalendar (com.necer): what a painter may ask of its calendar.
package com.necer.calendar;

public interface ICalendar {
    /** Redraws the calendar. */
    void notifyCalendar();
}
