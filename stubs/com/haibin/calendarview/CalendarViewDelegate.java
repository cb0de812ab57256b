// Stand-in for haibin CalendarView (com.haibin.calendarview), which no registry serves: the state a
// CalendarView shares with its month view: colours, today, the selected day and the marked days.
package com.haibin.calendarview;

import android.graphics.Color;

import java.util.HashMap;
import java.util.Map;

final class CalendarViewDelegate {
    // Colours, read by name by the app's theme code.
    int mCurDayTextColor = 0xFF3D7CF3;
    int mCurrentMonthTextColor = 0xFF333333;
    int mOtherMonthTextColor = 0xFFE1E1E1;
    int mCurMonthLunarTextColor = 0xFF999999;
    int mOtherMonthLunarTextColor = 0xFFE1E1E1;
    int mSelectedThemeColor = 0x503D7CF3;
    int mSelectedTextColor = 0xFF111111;
    int mSelectedLunarTextColor = 0xFF111111;
    int mWeekBackground = Color.TRANSPARENT;
    int mWeekTextColor = 0xFF333333;
    int mSchemeThemeColor = 0xFF3D7CF3;
    int mSchemeTextColor = 0xFF333333;
    int mSchemeLunarTextColor = 0xFF999999;

    Calendar mCurrentDate;
    Calendar mSelectedCalendar;
    /** The month on screen. */
    int mShowYear;
    int mShowMonth;
    boolean mWeekMode;
    final Map<String, Calendar> mSchemeDatesMap = new HashMap<>();

    CalendarViewDelegate() {
        updateCurrentDate();
        mSelectedCalendar = mCurrentDate;
        mShowYear = mCurrentDate.getYear();
        mShowMonth = mCurrentDate.getMonth();
    }

    void updateCurrentDate() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        mCurrentDate = create(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
    }

    /** A day as the calendar shows it: week day, today flag, lunar text and any marks set for it. */
    Calendar create(int year, int month, int day) {
        java.util.Calendar date = java.util.Calendar.getInstance();
        date.clear();
        date.set(year, month - 1, day);
        Calendar calendar = new Calendar();
        calendar.setYear(date.get(java.util.Calendar.YEAR));
        calendar.setMonth(date.get(java.util.Calendar.MONTH) + 1);
        calendar.setDay(date.get(java.util.Calendar.DAY_OF_MONTH));
        calendar.setWeek(date.get(java.util.Calendar.DAY_OF_WEEK) - 1);
        calendar.setCurrentDay(calendar.isSameDay(mCurrentDate));
        calendar.setCurrentMonth(calendar.getYear() == mShowYear && calendar.getMonth() == mShowMonth);
        calendar.setLunar(LunarUtil.lunarText(calendar.getYear(), calendar.getMonth(), calendar.getDay()));
        Calendar marked = mSchemeDatesMap.get(calendar.toString());
        if (marked != null) {
            calendar.setScheme(marked.getScheme());
            calendar.setSchemeColor(marked.getSchemeColor());
            calendar.setSchemes(marked.getSchemes());
        }
        return calendar;
    }
}
