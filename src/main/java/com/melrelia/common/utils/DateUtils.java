package com.melrelia.common.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * 时间工具类
 */
public class DateUtils {

    /**
     * 当前时间
     */
    public static Date getNowDate() {
        return new Date();
    }

    /**
     * 日期加天数, e.g. the expiry date from the production date and the days of validity
     */
    public static Date getDateAdr(Date date, Long days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Negative days go backwards, and the month rolls over, so the last day of a month plus 1
        // gives the first of the next. A null date or null days throws.
        calendar.add(Calendar.DATE, days.intValue());
        return calendar.getTime();
    }
}
