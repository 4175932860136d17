// Stand-in for ncalendar (com.necer): its statutory holiday tables, which are not kept here.
package com.necer.utils;

import java.util.Collections;
import java.util.List;

public class CalendarUtil {
    public static List<String> getHolidayList() {
        return Collections.emptyList();
    }

    public static List<String> getWorkdayList() {
        return Collections.emptyList();
    }
}
