/*
 * Stateless helpers for an Android app that do date arithmetic on "yyyy-MM-dd" strings and
 * millisecond timestamps, convert between weekday numbering schemes, format durations, show styled
 * toasts, drive the soft keyboard and night mode, and build a gradient drawable. Date helpers
 * create a new Calendar and formatter on every call, so calls share no mutable state. Parsing
 * through SimpleDateFormat or TimeUtils uses the device default time zone, so the returned
 * timestamps are local midnights. Two weekday schemes are in use: 1-7 for Monday to Sunday, and
 * 0-6 with 0 for Sunday; getChineseWeek and the weeks table in getDayOfWeek turn the second into
 * the first.
 */
package com.zendeza.progress.utilities

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.zendeza.progress.R

import java.lang.reflect.ParameterizedType
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.Month
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone

object MyUtils {

    /**
     * Calendar转Date
     */
    fun calendarToDate(calendar: Calendar): Date {
        return calendar.time
    }

    /**
     * 根据两个日期时间间隔是年月日
     * isPositiveDay为true时在天数上加一天
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun calculateTimeDifference(context: Context, fromDateString: String, toDateString: String, isPositiveDay: Boolean): String {
        // Both inputs are read as local midnights of the given yyyy-MM-dd dates.
        val fromDate: Date? = TimeUtils.string2Date(fromDateString, "yyyy-MM-dd")
        val toDate: Date? = TimeUtils.string2Date(toDateString, "yyyy-MM-dd")

        //java.util.date=>java8.LocalDateTime
        val zoneId = ZoneId.systemDefault()
        val from = LocalDateTime.ofInstant(fromDate?.toInstant(), zoneId)
        val to = LocalDateTime.ofInstant(toDate?.toInstant(), zoneId)

        // Whole years are taken off first, then whole months, then days, and tempDateTime moves
        // forward after each step so the next unit counts only the rest. Example: 2020-01-15 to
        // 2021-03-20 gives years=1 (2021-01-15), months=2 (2021-03-15), days=5.
        var tempDateTime: LocalDateTime = LocalDateTime.from(from)

        //计算年
        val years: Long = tempDateTime.until(to, ChronoUnit.YEARS)
        tempDateTime = tempDateTime.plusYears(years)

        //计算月
        val months: Long = tempDateTime.until(to, ChronoUnit.MONTHS)
        tempDateTime = tempDateTime.plusMonths(months)

        //计算天
        val days: Long = tempDateTime.until(to, ChronoUnit.DAYS)
        tempDateTime = tempDateTime.plusDays(days)

        //计算小时
        val hours: Long = tempDateTime.until(to, ChronoUnit.HOURS)
        tempDateTime = tempDateTime.plusHours(hours)

        //计算分钟
        val minutes: Long = tempDateTime.until(to, ChronoUnit.MINUTES)
        tempDateTime = tempDateTime.plusMinutes(minutes)
        //计算秒
        val seconds: Long = tempDateTime.until(to, ChronoUnit.SECONDS)

        //计算结果
        val spacingTime: StringBuilder = StringBuilder()
        // A unit whose count is zero or negative is left out, so equal dates, or a to-date before
        // the from-date, can give an empty string.
        if (years > 0) {
            spacingTime.append(years).append(context.getString(R.string.year))
        }
        if (months > 0) {
            spacingTime.append(months).append(context.getString(R.string.month))
        }
        //开始日期+1，比实际大一天
        if (isPositiveDay) {
            if (days+1 > 0) {
                spacingTime.append(days+1).append(context.getString(R.string.day))
            }
        } else {
            if (days > 0) {
                spacingTime.append(days).append(context.getString(R.string.day))
            }
        }
        return spacingTime.toString()
    }

    /**
     *  获取今天零点的时间戳
     */
    fun getTodayTimestamp(): Long {
        // Formatting now as a date-only string and parsing it back drops the time of day, which
        // leaves today's local midnight.
        return TimeUtils.string2Millis(TimeUtils.date2String(Date(), "yyyy-MM-dd"), "yyyy-MM-dd")
    }

    /**
     *  返回日期对应的周几
     *  dateTime: 2021-12-22
     *  1-7 周一到周日
     */
    fun getDayOfWeek(dateTime: String): Int {
        // Indexed by DAY_OF_WEEK-1, where 0 is Sunday and 6 is Saturday. Index 0 maps to 7, and
        // each other index maps to itself, so the result is 1-7 for Monday to Sunday.
        val weeks = intArrayOf(7, 1, 2, 3, 4, 5, 6)
        val calendar = Calendar.getInstance()
        calendar.firstDayOfWeek = Calendar.MONDAY
        // An empty string means today.
        if (dateTime == "") {
            calendar.time = Date(System.currentTimeMillis())
        } else {
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            var date: Date? = null
            try {
                date = format.parse(dateTime)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            // If parsing fails, the stack trace is printed and the calendar keeps the current
            // time, so the result is today's weekday.
            if (date != null) {
                calendar.time = Date(date.time)
            }
        }
        // DAY_OF_WEEK does not depend on firstDayOfWeek. For 2021-12-22, a Wednesday, it is 4, so
        // week=3 and the result is 3.
        val week = calendar[Calendar.DAY_OF_WEEK] - 1
        val i = if (week >= 0) week else 0
        return weeks[i]
    }

    /**
     * 获取一个月的最大时间戳
     *  dateTime: 2021-12-22
     */
    fun getMaxMonthTimestamp(date: String): Long {
        val format = SimpleDateFormat("yyyy-MM-dd")
        val cale = Calendar.getInstance()
        // A malformed string makes parse throw ParseException to the caller.
        cale.time = format.parse(date)
        // The actual maximum follows the month's real length: 2024-02-10 becomes 2024-02-29 and
        // 2023-02-10 becomes 2023-02-28.
        cale[Calendar.DAY_OF_MONTH] = cale.getActualMaximum(Calendar.DATE) // 获取月份最大的某天
        // Formatting and parsing back gives the local midnight at the start of that last day, not
        // the end of the month.
        return TimeUtils.string2Millis(format.format(cale.time), "yyyy-MM-dd")
    }

    /**
     * 获取一个月的最小时间戳
     *  dateTime: 2021-12-22
     */
    fun getMinMonthTimestamp(date: String): Long {
        val format = SimpleDateFormat("yyyy-MM-dd")
        val cale: Calendar = Calendar.getInstance()
        cale.time = format.parse(date)
        // The actual minimum is always day 1, so the result is local midnight on the first of the
        // month.
        cale[Calendar.DAY_OF_MONTH] = cale.getActualMinimum(Calendar.DATE) // 获取月份最小的某天
        return TimeUtils.string2Millis(format.format(cale.time), "yyyy-MM-dd")
    }

    /**
     * 通过日期获取本周开始结束的时间戳集合
     *  dateTime: 2021-12-22
     */
    fun getWeekDateTimestamp(date: String): Map<String, Long>? {
        // Holds two keys, "mondayDate" and "sundayDate", each the local midnight of that day.
        var values = HashMap<String, Long>()
        val format = SimpleDateFormat("yyyy-MM-dd")
        val cale: Calendar = Calendar.getInstance()
        cale.time = format.parse(date)
        // 将每周第一天设为星期一，默认是星期天
        cale.firstDayOfWeek = Calendar.MONDAY

        // 获得当前日期是一个星期的第几天
        var day = cale[Calendar.DAY_OF_WEEK]
        // 如果当前日期是星期日则按第8天计算
        if (day == 1) {
            day = day + 7
        }
        // firstDayOfWeek is MONDAY (2), so this adds 2-day. For Wednesday 2021-12-22, day=4, it
        // steps back 2 days to 2021-12-20. For Sunday 2021-12-26, day=8, it steps back 6 days to
        // the same Monday.
        cale.add(Calendar.DATE, cale.firstDayOfWeek - day)
        val mondayDate = format.format(cale.time)

        // Adds 2+4=6 days to the Monday, so 2021-12-20 becomes Sunday 2021-12-26.
        cale.add(Calendar.DATE, cale.firstDayOfWeek + 4)
        val sundayDate = format.format(cale.time)

        values["mondayDate"] = TimeUtils.string2Millis(mondayDate, "yyyy-MM-dd")
        values["sundayDate"] = TimeUtils.string2Millis(sundayDate, "yyyy-MM-dd")
        return values
    }

    /**
     * 时间戳格式化输出yyyy
     */
    fun getYear(timestamp: Long): Int {
        val date = TimeUtils.millis2Date(timestamp)
        val calendar = Calendar.getInstance()
        calendar.time = date
        return calendar[Calendar.YEAR]
    }

    /**
     * 时间戳格式化输出MM
     */
    fun getMonth(timestamp: Long): Int {
        val date = TimeUtils.millis2Date(timestamp)
        val calendar = Calendar.getInstance()
        calendar.time = date
        // Calendar.MONTH counts from 0, so +1 gives 1-12.
        return calendar[Calendar.MONTH] + 1
    }

    /**
     * 时间戳格式化输出dd
     */
    fun getDay(timestamp: Long): Int {
        val date: Date = TimeUtils.millis2Date(timestamp)
        val calendar: Calendar = Calendar.getInstance()
        calendar.time = date
        return calendar[Calendar.DAY_OF_MONTH]
    }

    /**
     * 时间戳格式化输出weekdays
     * 返回1-7，7代表周日
     */
    fun getWeekString(timestamp: Long): Int {
        val date: Date = TimeUtils.millis2Date(timestamp)
        val calendar: Calendar = Calendar.getInstance()
        calendar.time = date
        // Sunday gives 0 here and is changed to 7, so the result is 1-7 for Monday to Sunday.
        var weeks = calendar[Calendar.DAY_OF_WEEK] - 1
        if (weeks == 0) {
            weeks = 7
        }
        return weeks
    }

    /**
     * Any label that is not one of the seven, including an empty string, gives 0. The result is
     * never null.
     */
    fun getWeekInt(week: String): Int? {
        return when (week) {
            "周一" -> 1
            "周二" -> 2
            "周三" -> 3
            "周四" -> 4
            "周五" -> 5
            "周六" -> 6
            "周日" -> 7
            else -> {
                0
            }
        }
    }

    /**
     * 获取当前时间的零点数
     */
    fun getZeroTime(timeMills: Long): Long {
        val oneDayMills = (24 * 60 * 60 * 1000).toLong() // 每一天的毫秒数
        val offset = TimeZone.getDefault().rawOffset.toLong() // 当前时区与UTC的时差（毫秒）
        // Adding the raw offset moves the timestamp to local wall-clock time. The remainder modulo
        // one day is the time since local midnight, and subtracting it gives that midnight.
        // Example in UTC+8: 36,000,000 + 28,800,000 = 64,800,000 ms since midnight, so the result
        // is -28,800,000, which is 1970-01-01 00:00 local.
        return timeMills - (timeMills + offset) % oneDayMills
    }


    /**
     * 根据日期字符串计算相差月份数目
     */
    fun monthSpace(fromDateString: String, toDateString: String): String {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        val c1 = Calendar.getInstance()
        val c2 = Calendar.getInstance()
        c1.time = simpleDateFormat.parse(fromDateString)
        c2.time = simpleDateFormat.parse(toDateString)
        // Only the month and year fields count; the day of month is ignored. The variable named
        // day holds the year difference. Example: 2020-11-05 to 2021-02-20 gives 1-10 = -9, plus
        // 1*12, which is 3.
        val month = c2[Calendar.MONTH] - c1[Calendar.MONTH]
        val day = c2[Calendar.YEAR] - c1[Calendar.YEAR]
        return "" + (month + day * 12)
    }

    /**
     * 根据出生年月日计算出周岁
     */
    fun getBetweenYear(context: Context, type: Int, currentTime: String, selectTime: String): Int {
        val startDate: LocalDate
        val endDate: LocalDate

        // With type 7, selectTime is the birth date and currentTime is the start. Otherwise
        // selectTime is the birth date and currentTime is the end. LocalDate.parse needs ISO
        // yyyy-MM-dd and otherwise throws DateTimeParseException.
        if (type == 7) {
            startDate = LocalDate.parse(currentTime)
            endDate = LocalDate.parse(selectTime)  //生日日期
        } else {
            startDate = LocalDate.parse(selectTime) //生日日期
            endDate = LocalDate.parse(currentTime)
        }

        var year: Int = (endDate.year - startDate.year)
        var month: Int = endDate.month.value - startDate.month.value
        val day: Int = endDate.dayOfMonth - startDate.dayOfMonth
        if (day < 0) {
            month--
            val numberOfDays = if (endDate.month == Month.JANUARY) { // 一月时按上一年判断闰年
                if ((endDate.year - 1) % 4 == 0) {
                    endDate.month.minus(1L).length(true) // 借位
                } else {
                    endDate.month.minus(1L).length(false)
                }
            } else if (endDate.year % 4 == 0) {
                endDate.month.minus(1L).length(true) // 借位
            } else {
                endDate.month.minus(1L).length(false)
            }
        }
        // One year is taken off only when the month difference, after borrowing for a day
        // shortfall, is negative. Birth 2000-05-20 on 2021-05-19 gives day=-1 and month=-1, so the
        // result is 20. On 2021-05-20 it is 21.
        if (month < 0) {
            year -= 1
        }
        return year
    }

    fun joinQQGroup(context: Context, value: String, key: String): Boolean {
        var result = false
        // If either part is empty, a toast is shown and false is returned without launching
        // anything.
        if ("" == value || "" == key) {
            ToastUtils.showShort("暂时无法加入qq群")
            return result
        }
        val intent = Intent()
        // The URI is value and key joined directly. Only the data field is set on the intent, so
        // the system picks a handler by URI alone.
        intent.data = Uri.parse(value + key)
        // Any failure from startActivity, such as no app handling the URI, is shown as a toast and
        // reported as false.
        try {
            context.startActivity(intent)
            result = true
        } catch (e: java.lang.Exception) {
            ToastUtils.showShort("未安装手Q或安装的版本不支持")
            result = false
        }
        return result
    }

    fun formatDate(year: Int, monthOfYear: Int, dayOfMonth: Int): String {
        // monthOfYear is used as given, so 0-based months must be shifted first. Example: (2021,
        // 3, 5) gives "2021-03-05".
        return "$year-" + String.format(Locale.getDefault(), "%02d-%02d", monthOfYear, dayOfMonth)
    }

    /**
     * 判断输入框是否被点击，或是否需要隐藏键盘
     */
    fun isShouldHideKeyBord(v: View?, ev: MotionEvent): Boolean {
        // Only EditText views count. A null or non-EditText view always gives false.
        if (v != null && (v is EditText)) {
            //获取输入框当前的location位置
            val leftTop = intArrayOf(0, 0)
            // The bounds are in window coordinates, so ev must use the same coordinate space, as
            // events reaching an activity's dispatchTouchEvent do.
            v.getLocationInWindow(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + v.getHeight()
            val right = left + v.getWidth()
            // The comparisons are strict, so a touch exactly on the border counts as outside and
            // returns true.
            return !(ev.x > left && ev.x < right //点击的位置不能在是编辑框的区域内（点击范围）
                    && ev.y > top && ev.y < bottom)
        }
        return false
    }

    fun isNowMonth(date: String): Boolean {
        val nowMonth = Calendar.getInstance().get(Calendar.MONTH)
        val format = SimpleDateFormat("yyyy-MM-dd")
        val cale = Calendar.getInstance()
        // A malformed date makes parse throw ParseException.
        cale.time = format.parse(date)
        val thisMonth = cale.get(Calendar.MONTH)
        // Both the year and the month fields are compared.
        return nowMonth + 1 == thisMonth + 1 && Calendar.getInstance().get(Calendar.YEAR) == cale.get(Calendar.YEAR)
    }

    /**
     * 日期格式化输出 MM月
     */
    fun getCurrentDate(): String {
        // The month is padded to two digits, for example "03月".
        var currentDate = TimeUtils.date2String(Date(), "MM月")
        return currentDate
    }

    fun getDateTimestamp(date: String): Long {
        return  TimeUtils.string2Millis(date, "yyyy-MM-dd")
    }

    /**
     * 获取对象父类的第一个泛型参数类型
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getClass(t: Any): Class<T> {
        // Works only when t's direct superclass is parameterized with a concrete class, as in a
        // subclass of Base<Foo> giving Foo's Class. Otherwise a cast throws ClassCastException.
        return (t.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<T>
    }

    fun showShort(text: String) {
        // Centered toast moved 100 px down, with a blue background and white text. The Int
        // overloads below take a string resource id instead of text.
        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 100)
            .setBgColor(Color.parseColor("#3D7CF3"))
            .setTextColor(Color.WHITE)
            .show(text)
    }

    fun showLong(text: String) {
        ToastUtils.getDefaultMaker().setDurationIsLong(true)
            .setGravity(Gravity.CENTER, 0, 100)
            .setBgColor(Color.parseColor("#3D7CF3"))
            .setTextColor(Color.WHITE)
            .show(text)
    }

    fun showShort(text: Int) {
        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 100)
            .setBgColor(Color.parseColor("#3D7CF3"))
            .setTextColor(Color.WHITE)
            .show(text)
    }

    fun showLong(text: Int) {
        ToastUtils.getDefaultMaker().setDurationIsLong(true)
            .setGravity(Gravity.CENTER, 0, 100)
            .setBgColor(Color.parseColor("#3D7CF3"))
            .setTextColor(Color.WHITE)
            .show(text)
    }

    fun generateTime(time: Long): String? {
        // Milliseconds are cut down to whole seconds, and hours do not wrap at 24. Example:
        // 3,725,000 ms gives "01 : 02 : 05".
        val totalSeconds = (time / 1000).toInt()
        val second = totalSeconds % 60
        val minute = totalSeconds / 60 % 60
        val hour = totalSeconds / 3600
        return String.format("%02d : %02d : %02d", hour, minute, second)
    }

    fun secondToMinute(second: Int): String{
        // Integer division cuts off the remainder: 119 gives "1".
        return (second / 60).toString()
    }

    fun sumSecondToTime(sumSecond: Int): String? {
        // Zero or negative totals give "00:00:00". Example: 3725 gives hour=1,
        // minute=(3725-3600)/60=2 and second=5, so "01:02:05". Hours can exceed two digits.
        if (sumSecond <= 0) return "00:00:00"
        val hour  = sumSecond / 3600
        val minute = (sumSecond - hour * 3600) / 60
        val second = (sumSecond - hour * 3600 - minute * 60)
        return String.format("%02d:%02d:%02d", hour, minute, second)
    }

    fun getTypeString(context: Context, type: Int): String {
        // Types 0 and 6 share the progress label and 2 and 3 share the anim label. Any other type
        // gives an empty string.
        return when (type) {
            0 -> context.getString(R.string.progress)
            1 -> context.getString(R.string.count)
            2, 3 -> context.getString(R.string.anim)
            6 -> context.getString(R.string.progress)
            else -> ""
        }
    }

    /**
     * 返回当前主题的名称
     */
    fun getThemeName(color: Int, context: Context): String {
        // Branches are checked in order against COLOR_LIST entries 0-5, so a color listed twice
        // takes the first match. Any color that is not listed falls back to the blue label.
        return when (color) {
            //蓝色
            COLOR_LIST[0] -> { context.getString(R.string.blue) }
            //红色
            COLOR_LIST[1] -> { context.getString(R.string.red) }
            //橙色
            COLOR_LIST[2] -> { context.getString(R.string.orange) }
            //绿色
            COLOR_LIST[3] -> { context.getString(R.string.green) }
            //灰色
            COLOR_LIST[4] -> { context.getString(R.string.grey) }
            //粉色
            COLOR_LIST[5] -> { context.getString(R.string.pink) }
            //默认蓝色主题
            else -> context.getString(R.string.blue)
        }
    }

    fun showKeyboard(view: View) {
        val systemService = view.context.getSystemService(Context.INPUT_METHOD_SERVICE)
        val inputMethodManager = systemService as InputMethodManager
        // showSoftInput acts on the focused view, so focus is requested first.
        view.requestFocus()
        inputMethodManager.showSoftInput(view, 0)
    }

    fun hintKeyBoards(view: View) {
        // Only the view's window token is used, so any view attached to that window works.
        val systemService = view.context.getSystemService(Context.INPUT_METHOD_SERVICE)
        val inputMethodManager = systemService as InputMethodManager
        // 关闭软键盘
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun changeNightMode(isNightMode: Boolean, context: Context) {
        // Sets the activity's local night mode to the opposite of the current configuration. When
        // the night bits are undefined, nothing changes. The context must be an AppCompatActivity,
        // or the cast throws ClassCastException.
        when (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> {
                //深色主题
                (context as AppCompatActivity).delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_NO
            }
            Configuration.UI_MODE_NIGHT_NO -> {
                //浅色主题
                (context as AppCompatActivity).delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_YES
            }
        }
    }

    fun isNightMode(context: Context): Boolean {
        // An undefined night mode counts as not night.
        return when (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> true
            Configuration.UI_MODE_NIGHT_NO -> false
            else -> false
        }
    }

    fun generateGradientDrawable(context: Context, color: Int): GradientDrawable? {
        // color is a color resource id, resolved through ContextCompat, not a color int. The
        // gradient runs from that color at the top to white at the bottom.
        val colors = intArrayOf(
            ContextCompat.getColor(context, color),
            Color.WHITE
        )
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.colors = colors
        //设置渐变类型，线性渐变
        drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        //设置渐变的方向
        drawable.orientation = GradientDrawable.Orientation.TOP_BOTTOM
        return drawable
    }

    /**
     * 将带时区的时间字符串转换为HH:mm
     */
    @Throws(ParseException::class)
    fun getRise(time: String): String {
        // "+08:00" is matched literally, not read as an offset. Input must end with it, or parse
        // throws ParseException. Parsing and formatting both use the default zone, so the clock
        // digits are kept: "2021-12-22T06:45:00+08:00" gives "06:45".
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss+08:00")
        val rise = SimpleDateFormat("HH:mm")
        val date = sdf.parse(time)
        val cale = Calendar.getInstance()
        cale.time = date
        return rise.format(cale.time)
    }

    /**
     * 将浮点型四舍五入转为整型（例如20.55变成21）
     */
    fun floatToInt(float: Float): Int {
        // (f*10±5)/10 equals f±0.5, and toInt cuts toward zero, so halves round away from zero.
        // For example, 20.55 becomes 21, 20.4 becomes 20 and -2.5 becomes -3.
        return if (float > 0) {
            ((float * 10 + 5) / 10).toInt()
        } else if (float < 0) {
            ((float * 10 - 5) / 10).toInt()
        } else 0
    }

    // 0-6 -> 1-7, 0表示星期天
    fun getChineseWeek(week: Int): Int {
        // Values other than 0 pass through unchanged, including values outside 0-6.
        return if (week == 0) {
            7
        } else {
            week
        }
    }

    // 0-6 -> 周几, 0表示星期天
    fun getWeekString(week: Int): String? {
        // This overload takes an Int, while getWeekString(Long) reads a timestamp and returns 1-7.
        // Which one runs depends on the argument's type. Values outside 0-6 give an empty string.
        return when (week) {
            0 -> "周日"
            1 -> "周一"
            2 -> "周二"
            3 -> "周三"
            4 -> "周四"
            5 -> "周五"
            6 -> "周六"
            else -> ""
        }
    }


}
