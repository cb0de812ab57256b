package com.zendeza.progress.utilities

import android.icu.util.ChineseCalendar
import java.util.GregorianCalendar

/**
 * The lunar date of the solar date [year]-[month]-[day] (month 1 to 12), in the form the task
 * list shows it: "农历3月5日", or "农历闰4月1日" in a leap month.
 */
fun formatLunarDate(year: Int, month: Int, day: Int): String {
    val lunar = ChineseCalendar()
    lunar.timeInMillis = GregorianCalendar(year, month - 1, day, 12, 0).timeInMillis
    val leap = if (lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1) "闰" else ""
    val lunarMonth = lunar.get(ChineseCalendar.MONTH) + 1
    val lunarDay = lunar.get(ChineseCalendar.DAY_OF_MONTH)
    return "农历$leap${lunarMonth}月${lunarDay}日"
}
