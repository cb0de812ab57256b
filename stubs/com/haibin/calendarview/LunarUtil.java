// Stand-in for haibin CalendarView (com.haibin.calendarview), which no registry serves: the
// Gregorian to Chinese lunar date conversion, done with ICU's ChineseCalendar.
package com.haibin.calendarview;

import android.icu.util.ChineseCalendar;
import android.icu.util.GregorianCalendar;

public final class LunarUtil {
    private static final String[] MONTHS =
            {"正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] TENS = {"初", "十", "廿", "三"};
    private static final String[] UNITS = {"十", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    private LunarUtil() {}

    /** Returns {lunar year, lunar month (1-12), lunar day, 1 if the month is a leap month else 0}. */
    public static int[] solarToLunar(int year, int month, int day) {
        ChineseCalendar lunar = toLunar(year, month, day);
        return new int[]{
                lunar.get(ChineseCalendar.EXTENDED_YEAR) - 2637,
                lunar.get(ChineseCalendar.MONTH) + 1,
                lunar.get(ChineseCalendar.DAY_OF_MONTH),
                lunar.get(ChineseCalendar.IS_LEAP_MONTH)
        };
    }

    /** The text a calendar cell shows under the day: the month's name on its first day, else the day. */
    static String lunarText(int year, int month, int day) {
        int[] lunar = solarToLunar(year, month, day);
        if (lunar[2] == 1) return (lunar[3] == 1 ? "闰" : "") + MONTHS[lunar[1] - 1];
        int d = lunar[2];
        if (d == 10) return "初十";
        if (d == 20) return "二十";
        if (d == 30) return "三十";
        return TENS[d / 10] + UNITS[d % 10];
    }

    private static ChineseCalendar toLunar(int year, int month, int day) {
        GregorianCalendar solar = new GregorianCalendar(year, month - 1, day);
        ChineseCalendar lunar = new ChineseCalendar();
        lunar.setTimeInMillis(solar.getTimeInMillis());
        return lunar;
    }
}
