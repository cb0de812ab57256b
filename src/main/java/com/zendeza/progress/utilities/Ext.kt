/*
 * Top-level helpers shared across the app: date and time arithmetic built on SimpleDateFormat,
 * Calendar and Joda-Time; duration and number formatting; toasts, vibration and sounds gated on
 * user preferences; keyboard and night-mode control; file copying and sharing through
 * FileProvider; and logout. Most date helpers parse in the default locale and time zone, and many
 * turn a day into a timestamp by formatting it as yyyy-MM-dd and passing it to string2MillisLocal,
 * which yields local midnight or -1 on failure. The file keeps no state of its own; the preference
 * checks read UserSp.instance on every call. Many parsers throw on malformed input rather than
 * returning a fallback, so callers must pass the patterns each function expects.
 */
package com.zendeza.progress.utilities

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.biometric.BiometricManager
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider.getUriForFile

import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.zendeza.base.util.MyToastUtils
import com.zendeza.progress.R
import com.zendeza.progress.base.App
import com.zendeza.progress.common.EventMessage
import com.zendeza.progress.ext.CheckUtil
import com.zendeza.progress.preferences.UserSp
import com.zendeza.progress.ui.login.LoginActivity
import com.zendeza.progress.ui.mine.AccountSetActivity

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.ParameterizedType
import java.math.BigDecimal
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import kotlin.math.abs

import org.greenrobot.eventbus.EventBus
import org.joda.time.Interval
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

/**
 * 查询本机指纹识别功能是否可用
 */
fun isFingerprintAvailable(context: Context): Int {
    val biometricManager = BiometricManager.from(context)
    // Returns the BiometricManager status code rather than a boolean; callers compare it against
    // BiometricManager.BIOMETRIC_SUCCESS and treat any other code as unavailable for weak-class
    // biometrics.
    return biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)
}

/**
 * Expects yyyy-MM-dd and throws ParseException otherwise; returns the same pattern for the day
 * seven days earlier.
 */
fun getLastWeekDay(time:String):String{
    val calendar = Calendar.getInstance()
    val dateFormat = SimpleDateFormat("yyyy-MM-dd")
    val date: Date = dateFormat.parse(time)
    calendar.time = date
    // Adding to DAY_OF_YEAR lets Calendar carry across month and year boundaries, so a date early
    // in January lands in December of the previous year.
    calendar.add(Calendar.DAY_OF_YEAR, -7)
    return dateFormat.format(calendar.time)
}
fun getNextWeekDay(time:String):String{
    val calendar = Calendar.getInstance()
    val dateFormat = SimpleDateFormat("yyyy-MM-dd")
    val date: Date = dateFormat.parse(time)
    calendar.time = date
    calendar.add(Calendar.DAY_OF_YEAR, 7)
    return dateFormat.format(calendar.time)
}
// 获取指定日期所在月份的最后一天
fun getMaxMonthTimestamp(date: String): Long {
    // Returns the local-midnight timestamp of the last day of the month containing the given
    // yyyy-MM-dd date, for example the 29th in a leap-year February.
    val dateFormat = SimpleDateFormat("yyyy-MM-dd")
    val calendar = Calendar.getInstance()
    calendar.time = dateFormat.parse(date)

    // 设置为该月的最后一天
    calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))

    // The string round trip throws away the Calendar's time of day, and string2MillisLocal then
    // pins the result to 00:00:00 in the default zone.
    val needTime =  dateFormat.format(calendar.time)
    return string2MillisLocal(needTime, "yyyy-MM-dd")
}

// 获取指定日期所在月份的第一天
fun getMinMonthTimestamp(date: String): Long {
    // Mirror of getMaxMonthTimestamp: local midnight of day 1 of the month containing the given
    // date.
    val dateFormat = SimpleDateFormat("yyyy-MM-dd")
    val calendar = Calendar.getInstance()
    calendar.time = dateFormat.parse(date)

    // 设置为该月的第一天
    calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH))

    val needTime =  dateFormat.format(calendar.time)
    return string2MillisLocal(needTime,"yyyy-MM-dd")
}
/**
 * 屏幕常亮
 */
fun screenAlwaysLight(activity: Activity, light:Boolean){
    // FLAG_KEEP_SCREEN_ON only holds while this window is visible, so the effect ends on its own
    // when the activity leaves the screen; passing false clears it early.
    if (light){
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }else{
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}

/**
 * 亮屏幕
 */
fun wakeUpAndUnlock(context: Context) {
    //判断屏幕是否关闭状态，如果不是，则不需要亮屏
    if (isLockedOn(context)) {
        // The wake lock is acquired and released at once; ACQUIRE_CAUSES_WAKEUP turns the screen
        // on at acquire time, and the early release hands control back to the normal screen
        // timeout. Nothing here dismisses the keyguard.
        val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        val wl: PowerManager.WakeLock = pm.newWakeLock(
            PowerManager.ACQUIRE_CAUSES_WAKEUP or PowerManager.SCREEN_DIM_WAKE_LOCK,
            "bright"
        )
        wl.acquire() // 点亮屏幕
        wl.release() // 任务结束后释放
    }
}

/**
 * 判断是否在锁屏状态（这种方法有局限， 有些手机不能精确获取是否在锁屏， 建议用来判断是否停留在睡眠状态）
 */
fun isLockedOn(context: Context): Boolean {
    // True while the keyguard restricts input, which is the only condition under which
    // wakeUpAndUnlock does anything.
    val km: KeyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
    return km.inKeyguardRestrictedInputMode()
}

fun showLong(text: Int) {
    MyToastUtils.showLongToast(text)
}

fun showLong(text: String) {
    MyToastUtils.showLongToast(text)
}


/**
 * 震动（毫秒）
 */
fun Vibrate(milliseconds: Long) {
    // Gated on the user's vibration preference. The service comes from App.mContext, so no caller
    // context is needed, and the function returns silently on devices without a vibrator service.
    if (UserSp.instance.vibration) {
        val vibrator = App.mContext.getSystemService(Vibrator::class.java) ?: return
        // VibrationEffect exists from API 26; older devices use the deprecated duration overload
        // with the same length.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator.vibrate(milliseconds)
        }
    }
}

fun maskEmail(email: String): String {
    // An address with no '@', or with at most one character before it, is returned unchanged,
    // since there is nothing in between to hide.
    val atIndex = email.indexOf('@')
    if (atIndex == -1 || atIndex <= 1) return email

    // The last '.' splits off the suffix. For a four-character local part the result keeps the
    // first character, writes two stars, then copies the last local character, the '@' and the
    // domain name, then the suffix.
    val domainIndex = email.lastIndexOf('.')
    val masked = buildString {
        append(email[0]) // 首字符
        append("*".repeat(atIndex - 2)) // 掩盖中间部分
        append(email.substring(atIndex - 1, domainIndex)) // @ 前的字符
        append(email.substring(domainIndex)) // 域名后缀
    }
    return masked
}

fun showShort(text: String) {
    MyToastUtils.showShortToast(text)
}

fun showShort(text: Int) {
    MyToastUtils.showShortToast(text)
}

/**
 * Three accepted inputs: an empty string gives the default blue, a string containing '#' goes to
 * Color.parseColor, and anything else must be a decimal color int such as the output of
 * Int.toString(), else toInt throws NumberFormatException.
 */
fun getMyColor(color : String): Int {
    return if (color.isEmpty()){
        Color.parseColor("#3D7CF3")
    }else if (color.contains("#")){
        Color.parseColor(color)
    }else{
        color.toInt()
    }
}

/**
 * Both strings must be yyyy-MM-dd HH:mm. The result is negative when the end comes first; for
 * example 10:00 to 11:30 on the same day gives 5400.
 */
fun getBetweenSeconds(startDate:String,endDate:String):Int{
    val format = SimpleDateFormat("yyyy-MM-dd HH:mm")

    val mate1 = format.parse(startDate).time
    val mate2 = format.parse(endDate).time
    return ((mate2-mate1)/1000).toInt()
}

/**
 * Several type codes share one label; any code outside 0 to 6 yields an empty string.
 */
fun getTypeString(context: Context,type :Int):String{
    return when(type){
        0,6->{//计时器
            context.getString(R.string.progress)
        }
        1->{//计数器
            context.getString(R.string.count)
        }
        2,3->{//动画
            context.getString(R.string.anim)
        }
        4,5->{ //能量计时器
            context.getString(R.string.focus)
        }
        else ->""
    }
}
fun hintKeyBoards(view: View) {
    // Uses the view's window token, so the view has to be attached to a window for the request to
    // reach it.
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.RESULT_UNCHANGED_SHOWN)
}

fun addNum(num1: BigDecimal, num2: BigDecimal): BigDecimal {
    // BigDecimal addition is exact, and the result's scale is the larger of the two operands'
    // scales.
    return num1.add(num2)
}

fun reduceNum(num1: BigDecimal, num2: BigDecimal): BigDecimal {
    // Exact subtraction; as with addNum, the result's scale is the larger operand scale.
    return num1.subtract(num2)
}

/**
 * The receiver is a count of seconds. Only the two largest non-empty units are shown: 3725 gives
 * "1小时2分" with the seconds dropped, 125 gives "2分5秒", and 0 gives "0秒".
 */
fun Long.toHumanReadableTime(): String {
    fun to(value: Long, unit: String) = "$value$unit"
    val hours = this / 3600
    val minutes = (this % 3600) / 60
    val seconds = this % 60
    return when {
        hours > 0 -> {
            to(hours, "小时") + to(minutes, "分")
        }
        minutes > 0 -> to(minutes, "分") + to(seconds, "秒")
        else -> to(seconds, "秒")
    }
}

/**
 * 显示键盘
 */
fun showKeyboard(view: View) {
    val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager //获取InputMethodManager，此处默认是获取当前Activity上的输入法控制器
    // Focus is requested before showSoftInput because the input method only serves the focused
    // view.
    view.requestFocus() // 获取焦点
    inputMethodManager.showSoftInput(view, 0) // 显示输入法
}

// 获取由指定颜色到白色的渐变
fun generateGradientDrawable(context: Context, color: Int): GradientDrawable {
    // The color argument is a color resource id resolved through ContextCompat, not a raw color
    // int; the gradient runs from that color at the top to white at the bottom.
    val colorList = intArrayOf(
        ContextCompat.getColor(context, color),
        Color.WHITE
    )
    val gradientDrawable = GradientDrawable()
    gradientDrawable.shape = GradientDrawable.RECTANGLE
    gradientDrawable.colors = colorList
    gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
    gradientDrawable.orientation = GradientDrawable.Orientation.TOP_BOTTOM
    return gradientDrawable
}


/**
 * 获取当前日期
 */
fun getCurrentDate(): String {
    // Returns only the month followed by 月, without zero padding, for example "3月".
    return TimeUtils.date2String(Date(), "M月")
}

/**
 * Returns 1 to 7 with Monday as 1 and Sunday as 7. An empty string means today, and an unparsable
 * string also leaves the Calendar at the current time.
 */
fun getDayOfWeek(dateTime: String): Int {
    // 先以星期日为第一天
    val weekArray = arrayOf(7, 1, 2, 3, 4, 5, 6)
    val calendar = Calendar.getInstance()
    // Changing firstDayOfWeek does not renumber DAY_OF_WEEK, where Sunday is still 1, so the
    // lookup table below does the Monday-first remapping.
    calendar.firstDayOfWeek = Calendar.MONDAY // 重新设置第一天
    if (dateTime == "") {
        calendar.time = Date(System.currentTimeMillis()) // 当前时间
    } else {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        var date: Date? = null
        try {
            date = simpleDateFormat.parse(dateTime)
        } catch (e: ParseException) {
            e.printStackTrace()
            date = null
        }
        if (date != null) {
            calendar.time = Date(date.time)
        }
    }
    // DAY_OF_WEEK minus one gives an index from 0 to 6; index 0 (Sunday) maps to 7 and the rest
    // keep their value.
    var weekDay = calendar[Calendar.DAY_OF_WEEK] - 1
    weekDay = if (weekDay < 0) 0 else weekDay
    return weekArray[weekDay]
}

/**
 * 两个时间戳之间相隔的天数
 */
fun betweenDayString(startMillis: Long, endMillis: Long): String {
    // Rounded, not truncated: a span over a daylight-saving change is an hour off whole days.
    return abs(Math.round((endMillis - startMillis).toDouble() / TimeConstants.DAY)).toString()
}

/**
 * 两个日期之间差了几个月
 */
fun monthSpace(fromDateString: String, toDateString: String): String {
    // Counts month boundaries crossed, ignoring the day of month, so the last day of a month to
    // the first of the next gives "1". The result is negative when the second date comes first.
    val sdf = SimpleDateFormat("yyyy-MM-dd")
    val startDate = Calendar.getInstance()
    val endDate = Calendar.getInstance()
    startDate.time = sdf.parse(fromDateString)
    endDate.time = sdf.parse(toDateString)
    val monthTime = (endDate[Calendar.YEAR] - startDate[Calendar.YEAR]) * 12
    return "" + (monthTime + (endDate[Calendar.MONTH] - startDate[Calendar.MONTH]))
}

/***
 * 秒转时分秒
 */
fun secondTime(time: Long, context: Context): String {
    // 秒
    val second = time % 60
    // 分钟
    val minute = time / 60 % 60
    // 小时
    val hour = time / 3600
    // Zero components are skipped entirely: 3605 seconds gives hours and seconds with no minute
    // part, and 0 gives an empty string.
    val builder = StringBuilder()
    if (hour != 0L) {
        builder.append(hour).append(context.getString(R.string.hour2))
    }
    if (minute != 0L) {
        builder.append(minute).append(context.getString(R.string.minuteTitle))
    }
    if (second != 0L) {
        builder.append(second).append(context.getString(R.string.seconds))
    }
    return builder.toString()
}

fun secondTimeEng(time: Long): String {
    // 秒
    val second = time % 60
    // 分钟
    val minute = time / 60 % 60
    // 小时
    val hour = time / 3600
    val builder = StringBuilder()

    // Fields are not zero-padded, so 3605 seconds becomes "1:0:5".
    builder.append(hour).append(":").append(minute).append(":").append(second)

    return builder.toString()
}

/**
 * 将毫秒转化为秒
 */
fun millisToSeconds(time: Long): Long {
    // Integer division truncates toward zero, so 1999 ms gives 1.
    return time / 1000
}

/**
 * 将毫秒转化为时间
 */
fun millisToString(value: Long): String {
    // Formats in the default time zone, so the same instant can map to different days on devices
    // set to different zones.
    return TimeUtils.millis2String(value, "yyyy-MM-dd")
}

/**
 * 获取时间戳（精确到分钟）
 */
fun getMinutePrecisionTimestamp(): Long {
    // The current time with seconds and milliseconds cleared, so every call within the same minute
    // returns the same value.
    val calendar = Calendar.getInstance()
    val second = 0
    val ms = 0
    calendar[Calendar.SECOND] = second
    calendar[Calendar.MILLISECOND] = ms
    return calendar.timeInMillis
}

/**
 * 获取某一天的开始时间戳
 */
fun getDateTimestamp(date: String): Long {
    // Appends midnight to a yyyy-MM-dd string; the result is -1 when the date does not parse.
    return string2MillisLocal(date + " 00:00:00","yyyy-MM-dd HH:mm:ss")
}

/**
 * Tries the pattern with seconds first, then the one without; the first that parses wins. For
 * example "10:30" with no seconds fails the first pattern and is read by the second. Returns -1 if
 * neither matches.
 */
fun string2MillisLocal(time: String): Long {
    var pattern = arrayOf("yyyy-MM-dd HH:mm:ss","yyyy-MM-dd HH:mm")
    var millis = -1L
    try {
        for (i in pattern) {
            try {
                val format: DateFormat = SimpleDateFormat(i,Locale.getDefault())
                format.timeZone = TimeZone.getDefault()
                // Returning from inside the loop stops at the first matching pattern; a
                // ParseException moves on to the next one.
                return format.parse(time)?.time ?: millis
            } catch (e: Exception) {
                continue
            }
        }

    } catch (e: Exception) {
        e.printStackTrace()
    }
    return millis
}

/**
 * For yyyy-MM-dd the time is widened to 00:00:00 and the pattern to match, so the result is local
 * midnight. Other patterns are used as given, and any failure is logged and yields -1.
 */
fun string2MillisLocal(time: String, pattern: String): Long {
    var time = time
    var pattern = pattern

    var millis = -1L
    try {
        if (pattern == "yyyy-MM-dd") {
            time = "$time 00:00:00"
        }
        if (pattern == "yyyy-MM-dd") {
            pattern = "yyyy-MM-dd HH:mm:ss"
        }
        val format: DateFormat = SimpleDateFormat(pattern,Locale.getDefault())
        format.timeZone = TimeZone.getDefault()
        millis = format.parse(time)?.time ?: -1L
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return millis
}
/**
 * 获取当日零点毫秒值
 */
fun getZeroTime(timeMills: Long): Long {
    // Shifts by the default zone's raw offset so the modulo lands on local day boundaries. For a
    // zone at UTC+8, an instant one hour after local midnight leaves a remainder of 3600000, and
    // subtracting that gives midnight.
    val DAY_IN_MILL = 24 * 3600 * 1000L
    return timeMills - (TimeZone.getDefault().rawOffset + timeMills) % DAY_IN_MILL
}

/**
 * 获取指定时间戳星期
 */
fun getWeekString(l: Long): Int {
    // Returns 1 for Monday through 7 for Sunday: DAY_OF_WEEK counts Sunday as 1, so Sunday becomes
    // 0 after the subtraction and is mapped to 7.
    val date = TimeUtils.millis2Date(l)
    val cd = Calendar.getInstance()
    cd.time = date //设置时间
    val is_week = cd[Calendar.DAY_OF_WEEK] - 1
    return when (is_week == 0){
        true -> 7
        else -> is_week
    }
}

/**
 * 将星期日的 0 转为 7
 */
fun getChineseWeek(week : Int):Int{
    // Any value other than 0 passes through unchanged, including values outside 1 to 6.
    return when (week) {
        0-> 7
        else -> week
    }
}

/**
 * 获取本日时间戳
 */
fun getTodayTimestamp(): Long {
    // Local midnight of today: the day is formatted and then reparsed so the time of day is
    // dropped.
    val nowTimeStr = TimeUtils.date2String(Date(), "yyyy-MM-dd")
    return string2MillisLocal(nowTimeStr,"yyyy-MM-dd")
}

fun getYear(l: Long): Int {
    // Year of the instant in the device's default zone.
    val date = TimeUtils.millis2Date(l)
    val cd = Calendar.getInstance()
    cd.time = date //设置时间
    return cd[Calendar.YEAR]
}
fun getYear(time: String): Int {
    // Expects yyyy-MM-dd.
    val date = TimeUtils.string2Date(time, "yyyy-MM-dd")
    val cd = Calendar.getInstance()
    cd.time = date //设置时间
    return cd[Calendar.YEAR]
}

/**
 * Returns a map keyed "mondayDate" and "sundayDate" holding local-midnight timestamps for the
 * Monday-to-Sunday week that contains the given date. A map is returned on every successful parse;
 * a bad date throws ParseException.
 */
fun getWeekDateTimestamp(date: String): Map<String, Long>? {
    val map: MutableMap<String, Long> = HashMap()
    val dateFormat = SimpleDateFormat("yyyy-MM-dd")
    val cal = Calendar.getInstance()
    cal.time = dateFormat.parse(date)
    cal.firstDayOfWeek = Calendar.MONDAY
    val currentDay = cal[Calendar.DAY_OF_WEEK]
    // Sunday is 1 in Calendar, so it is treated as 8 to make it the last day of its week. Shifting
    // by 2 minus 8 then moves back six days to the preceding Monday; a Wednesday (4) moves back
    // two.
    val day = if (currentDay == 1) 8 else currentDay
    // 获取周一日期
    cal.add(Calendar.DATE, cal.firstDayOfWeek - day)
    val mondayDate = dateFormat.format(cal.time)
    // 获取周日日期
    cal.add(Calendar.DATE, cal.firstDayOfWeek + 4)
    val sundayDate = dateFormat.format(cal.time)
    map["mondayDate"] = string2MillisLocal(mondayDate, "yyyy-MM-dd")
    map["sundayDate"] = string2MillisLocal(sundayDate, "yyyy-MM-dd")
    return map
}

/**
 * Uses the Monday-first numbering, with 周日 as 7 and unknown labels as 0. getWeekString(Int)
 * instead treats 0 as Sunday, so a round trip turns Sunday's 0 into 7.
 */
fun getWeekInt(week: String): Int {
    return when(week) {
        "周日" -> 7
        "周一" -> 1
        "周二" -> 2
        "周三" -> 3
        "周四" -> 4
        "周五" -> 5
        "周六" -> 6
        else -> 0
    }
}

/**
 * Takes the zero-based, Sunday-first index (DAY_OF_WEEK minus one). An Int argument selects this
 * overload, while a Long selects the timestamp overload above, so an Int literal never resolves to
 * the timestamp version.
 */
fun getWeekString(week: Int): String {
    return when(week) {
        0->"周日"
        1->"周一"
        2->"周二"
        3->"周三"
        4->"周四"
        5->"周五"
        6->"周六"
        else -> ""
    }
}

fun getMonth(l: Long): Int {
    // Calendar.MONTH is zero-based, so one is added to give 1 to 12.
    val date = TimeUtils.millis2Date(l)
    val cd = Calendar.getInstance()
    cd.time = date //设置时间
    return cd[Calendar.MONTH] + 1
}
fun getMonth(time: String): Int {
    // Same month extraction for a yyyy-MM-dd string.
    val date = TimeUtils.string2Date(time, "yyyy-MM-dd")
    val cd = Calendar.getInstance()
    cd.time = date //设置时间
    return cd[Calendar.MONTH] + 1
}

fun getDay(l: Long): Int {
    // Day of month in the default zone.
    val date = TimeUtils.millis2Date(l)
    val cd = Calendar.getInstance()
    cd.time = date //设置时间
    return cd[Calendar.DAY_OF_MONTH]
}
fun getDay(time: String): Int {
    val date = TimeUtils.string2Date(time, "yyyy-MM-dd")
    val cd = Calendar.getInstance()
    cd.time = date //设置时间
    return cd[Calendar.DAY_OF_MONTH]
}

/**
 * 分享文件
 */
fun shareFile(context: Context, filePath: String) {
    // The authority passed to getUriForFile must match a FileProvider declared in the manifest, or
    // the call throws.
    val file = File(filePath)
    if (file.exists()) {
        val intent = Intent(Intent.ACTION_SEND)
        val imageUri =
            getUriForFile(context, "com.zendeza.progress.fileprovider", file) // 通过FileProvider创建一个content类型的Uri
        intent.putExtra(Intent.EXTRA_STREAM, imageUri)
        // The read grant lets the app the user picks open the content Uri without storage
        // permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.type = "application/*"
        // Assigning flags replaces every flag set so far, including the read grant, which is why
        // the grant is added again on the next line. NEW_TASK allows starting from a non-Activity
        // context.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(intent, "分享文件"))
    } else {
        Toast.makeText(context, "分享文件不存在", Toast.LENGTH_SHORT).show()
    }
}

/**
 * 分享excel
 */
fun shareExcel(context: Context, fileName: String) {
    val file = File(fileName)
    if (file.exists()) {
        val intent = Intent(Intent.ACTION_SEND)
        val imageUri =
            getUriForFile(context, "com.zendeza.progress.fileprovider", file) // 通过FileProvider创建一个content类型的Uri
        intent.putExtra(Intent.EXTRA_STREAM, imageUri)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.type = "application/*"
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(intent, "分享文件"))
    } else {
        Toast.makeText(context, "分享文件不存在", Toast.LENGTH_SHORT).show()
    }
}

/**
 * Inputs are yyyy-MM-dd and can come in either order. The default Period type splits the gap into
 * years, months, weeks and days; weeks are folded back into days, and hours are never shown.
 */
fun calculateTimeDifference(
    context: Context,
    startDateTime: String,
    endDateTime: String,
    isPositiveDay: Boolean
): String {
    val formatter: DateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd")
    var one = formatter.parseDateTime(startDateTime)
    var two = formatter.parseDateTime(endDateTime)

    // 确保从最早的日期计算到最晚的日期
    if (one.isAfter(two)) {
        val temp = one
        one = two
        two = temp
    }
    val period = Interval(one.millis, two.millis).toPeriod()
    LogUtils.d(period.toString())
    LogUtils.d(
        String.format(
            "两个日期的时间差：%d 年 %d 个月 %d 星期 %d 天 %d 小时 %d 分钟 %d 秒 %d 毫秒\n",
            period.years,
            period.months,
            period.weeks,
            period.days,
            period.hours,
            period.minutes,
            period.seconds,
            period.millis
        )
    )
    val stringBuilder = StringBuilder()
    if (period.getYears() > 0) {
        stringBuilder.append(period.getYears()).append(context.getString(R.string.year))
    }
    if (period.getMonths() > 0) {
        stringBuilder.append(period.getMonths()).append(context.getString(R.string.month2))
    }
    if (period.getDays() > 0 || period.getWeeks() > 0) {
        if (isPositiveDay) {
            // isPositiveDay counts both end days: dates ten days apart in one month give a period
            // of 1 week 3 days, shown as 11 instead of 10.
            stringBuilder.append(period.getDays() + period.getWeeks() * 7 + 1)
                .append(context.getString(R.string.day))
        } else {
            stringBuilder.append(period.getDays() + period.getWeeks() * 7)
                .append(context.getString(R.string.day))
        }
    } else {
        // With no day part, the same date gives "1" plus the day label when isPositiveDay is set,
        // and an empty string otherwise. Dates exactly one month apart show only the month part,
        // even when isPositiveDay is set.
        if (startDateTime == endDateTime && isPositiveDay) {
            stringBuilder.append("1" + context.getString(R.string.day))
        }
    }
    return stringBuilder.toString()
}

fun Context.vibratorFocusFinish() {
    // Gated on the focus-vibration preference, separately from Vibrate's general vibration
    // preference.
    if (!UserSp.instance.focusVibrate) {
        return
    }
    val vibrator = getSystemService(Vibrator::class.java) ?: return
    // Waveform timings in ms: start at once, vibrate 2000, pause 1000, vibrate 2000. The repeat
    // index -1 plays it once.
    val pattern = longArrayOf(0, 2000, 1000, 2000)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // Alarm usage attributes classify the vibration as an alarm rather than a plain touch
        // effect.
        vibrator.vibrate(
            VibrationEffect.createWaveform(pattern, -1), AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_ALARM).build()
        )
    } else {
        vibrator.vibrate(pattern, -1)
    }
}

/**
 * Works on yyyy-MM strings; January rolls back to December of the previous year, and getNextMonth2
 * rolls December forward the same way.
 */
fun getLastMonth2(yearMonth: String): String {
    val sdf = SimpleDateFormat("yyyy-MM", Locale.getDefault())
    val calendar = Calendar.getInstance()
    calendar.time = sdf.parse(yearMonth)
    calendar.add(Calendar.MONTH, -1)
    return sdf.format(calendar.time)
}

fun getNextMonth2(yearMonth: String): String {
    val sdf = SimpleDateFormat("yyyy-MM", Locale.getDefault())
    val calendar = Calendar.getInstance()
    calendar.time = sdf.parse(yearMonth)
    calendar.add(Calendar.MONTH, 1)
    return sdf.format(calendar.time)
}

/**
 * 检测当前输入日期是否小于当前时间
 */
fun isCurrentTimeGreaterThan(inputTime: String): Boolean {
    // True when now is after the parsed yyyy-MM-dd HH:mm:ss time. An unparsable string also gives
    // true.
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    return try {
        val inputDate = dateFormat.parse(inputTime)
        val today = Date()
        today.after(inputDate)
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
        true
    }
}

//两个日期间相差的年数
fun getYearDifference(startDate: Date, endDate: Date): Long {
    // Whole days divided by 365 and truncated: 730 days give 2 and 364 give 0. The result is
    // negative when endDate comes first.
    val diff = endDate.time - startDate.time
    return TimeUnit.MILLISECONDS.toDays(diff) / 365
}


/**
 * 检测输入日期是否在当前时间一年后
 */
fun isTimeDifferenceGreaterThanOneYear(inputTime: String): Boolean {
    // True only when the input is at least 365 full days after now. Past dates give a negative
    // difference and so false, and a ParseException gives false.
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    return try {
        val inputDate: Date = dateFormat.parse(inputTime)!!
        val today = Calendar.getInstance().time
        val difference = getYearDifference(today, inputDate)
        difference >= 1
    } catch (e: ParseException) {
        e.printStackTrace()
        false
    }
}
/**
 * 检测输入日期是否小于当前日期
 */
fun isInputTimeBeforeCurrentTime(inputTime: String): Boolean {

    // 将输入时间解析为 Date 对象
    val inputDate =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(inputTime)
    // 获取当前时间
    val currentDate = Date()
    // Returns true when the current moment is not after the input, so an input equal to or later
    // than now gives true. A malformed string throws ParseException to the caller.
    return !currentDate.after(inputDate)
}


/**
 * Toggles the local night mode of the activity: a light configuration switches to night mode,
 * a night configuration switches back to light mode.
 *
 * @param isNightMode Not used.
 * @param context     The activity whose night mode is switched.
 */
fun changeNightMode(isNightMode: Boolean, context: Context) {
    // The context has to be an AppCompatActivity or the cast throws. A configuration with the
    // night bits undefined matches neither branch and nothing changes.
    when (context.resources.configuration.uiMode and  Configuration.UI_MODE_NIGHT_MASK) { // 得到配置对象
        Configuration.UI_MODE_NIGHT_YES -> (context as AppCompatActivity).delegate.setLocalNightMode(
            AppCompatDelegate.MODE_NIGHT_NO
        )
        Configuration.UI_MODE_NIGHT_NO -> (context as AppCompatActivity).delegate.setLocalNightMode(
            AppCompatDelegate.MODE_NIGHT_YES
        )
    }
}

/**
 * Ascertains if the system is currently operating in night mode.
 *
 * @param context The context from which the night mode status is being checked.
 * @return Return `true` if the system is in night mode, and `false` otherwise.
 */
fun isNightMode(context: Context): Boolean {
    val configuration: Configuration = context.resources.configuration
    return (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
}

fun isV(): Boolean {
    return CheckUtil.isV
}

/**
 * 注销登陆
 */
fun loginOut(activity: Activity){
    // Order matters: stored login state is cleared before the event is posted, so subscribers
    // refreshing on it already see the logged-out user; the account settings screen is then
    // closed, and the login screen starts before the caller finishes.
    UserSp.instance.loginOut()
    EventBus.getDefault().post(EventMessage("EVENT_REFRESH_LOGIN_OUT", true))
    ActivityUtils.finishActivity(AccountSetActivity::class.java)
    val intent = Intent(activity, LoginActivity::class.java)
    activity.startActivity(intent)
    activity.finish()
}

fun isShouldHideKeyBord(v: View?, ev: MotionEvent): Boolean {

    // True only when the focused view is an EditText and the touch falls outside its window
    // bounds. The event coordinates must therefore be window-relative, as in an activity's
    // dispatchTouchEvent. A touch exactly on an edge counts as outside.
    if (v != null && v is EditText) {  // 判断得到的焦点控件是否包含EditText
        val leftTop = intArrayOf(0, 0)
        // 得到输入框在屏幕中上下左右的位置
        v.getLocationInWindow(leftTop)
        val left = leftTop[0]
        val top = leftTop[1]
        val bottom: Int = top + v.height
        val right = left + v.width
        return !(ev.x > left && ev.x < right && ev.y > top && ev.y < bottom)
    }
    // 如果焦点不是EditText则忽略。
    return false
}

/**
 * 复制文件。
 */

fun copyFile(input: InputStream, outputPath: String) {
    // Creates or truncates the file at outputPath and copies through a 1 KB buffer. Both streams
    // are closed, including the caller's input, and any IOException is rethrown wrapped in
    // RuntimeException.
    var outputStream: java.io.OutputStream? = null
    try {
        outputStream = FileOutputStream(outputPath)
        val buffer = ByteArray(1024)
        var length: Int
         while (input.read(buffer).also { length = it } != -1) {
             outputStream.write(buffer, 0, length)
        }
    } catch (e: FileNotFoundException) {
        throw RuntimeException(e)
    } catch (e: IOException) {
        throw RuntimeException(e)
    } finally {
        if (outputStream != null) {
            try {
                outputStream.close() // 关闭三方流，避免资源泄露。
            } catch (e: IOException) {
                throw RuntimeException(e)
            }
        }
        try {
            input.close() // 关闭三方流，避免资源泄露。
        } catch (e: IOException) {
            throw RuntimeException(e)
        }
    }
}


/**
 * 是否开启通知
 */
fun isNotificationEnabled(context: Context): Boolean {
    val manager = NotificationManagerCompat.from(context)
    return manager.areNotificationsEnabled()
}


/**
 *拷贝某个路径下的文件到外部指定uri的文件中
 * @param context
 * @param externalUri  外部拷贝文件的uri
 * @param filePath  源文件路径
 * @return  源文件拷贝到外部uri所指向文件是否完成
 */
fun copySandFileToExternalUri(
    context: Context,
    filePath: String?,
    externalUri: Uri?
): Boolean {
    // True only when the source exists and is copied in full. A missing source leaves the opened
    // target empty and returns false, and a null Uri or any IO error is logged rather than thrown,
    // also giving false.
    var result = false
    val contentResolver = context.contentResolver
    var fileInputStream: FileInputStream? = null
    var outputStream: OutputStream? = null
    try {
        outputStream = contentResolver.openOutputStream(externalUri!!)
        val file = File(filePath)
        if (file.exists()) {
            fileInputStream = FileInputStream(file)
            val buffer = ByteArray(1024)
            var length = -1
            while (fileInputStream.read(buffer).also { length = it } != -1) {
                outputStream!!.write(buffer, 0, length)
                // Flushing after each chunk pushes data to the content provider's stream as it is
                // written rather than only at close.
                outputStream.flush()
            }
            result = true
        }
    } catch (e: java.lang.Exception) {
        LogUtils.e("copy SandFile To ExternalUri. e = $e")
    } finally {
        try {
            outputStream?.close()
            fileInputStream?.close()
            LogUtils.d(" input stream and output stream close successful.")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            LogUtils.e(" input stream and output stream close fail. e = $e")
        }
    }
    return result
}

// 将 HH:mm:ss 或 mm:ss 转为秒数
fun formatToSeconds(date: String):Long{
    // "5:30" gives 330 and "01:02:03" gives 3723. Any other number of fields is logged and yields
    // 0, while a non-numeric field throws NumberFormatException.
    val list = date.split(":")
    var secondsString = 0
    if (list.isEmpty() || list.size < 2) {
        LogUtils.e("formatToSeconds: 时间格式错误，应为HH:mm:ss或mm:ss，实际为: $date")

    }else{
        when(list.size){
            2->{
//                mm:ss
                secondsString = Integer.parseInt(list[0]) * 60 + Integer.parseInt(list[1])
            }
            3->{
//                HH:mm:ss
                secondsString =
                    Integer.parseInt(list[0]) * 3600 + Integer.parseInt(list[1]) * 60 + Integer.parseInt(list[2])
            }
            else->{
                LogUtils.e("formatToSeconds: 时间格式错误，应为HH:mm:ss或mm:ss，实际为: $date")
            }
        }
    }
    return secondsString.toLong()
}


/**
 * 格式化显示小数点
 */
fun getNoMoreThanTwoDigits(number: Double): String {
    // Always exactly two decimals with rounding, so 3.0 gives "3.00". The default locale decides
    // the decimal separator.
    val formattedList = String.format("%.2f", number)
    return formattedList
}

/**
 * 浮点数为整数时去掉小数部分
 */
fun formatNum(floatValue: Float): String {
    // 3.0f gives "3" and 3.5f gives "3.5". Values beyond Int range fail the equality check because
    // toInt clamps them, so 1e10f falls through to "1.0E10".
    if (!floatValue.isInfinite() && !floatValue.isNaN()) {
        val intValue = floatValue.toInt()
        if (intValue.toFloat() == floatValue) {
            return intValue.toString()
        }
    }
    return floatValue.toString()
}

/**
 * 将时分格式化为 HH:mm
 */
fun formatTime(hourOfDay: Int, minute: Int): String {
    // Both fields are zero-padded to two digits: 9 and 5 give "09:05".
    return String.format(Locale.getDefault(), "%02d:%02d", hourOfDay, minute)
}

/**
 * 根据传入的年月日参数格式化日期字符串。
 *
 * @param year 年。
 * @param monthOfYear 月（从1到12）。
 * @param dayOfMonth 日。
 * @return 格式化后的日期字符串，格式为 "YYYY-MM-DD"。
 *
 * 使用默认区域设置的本地语言来确保月份和日期始终以两位数显示，通过补零来实现。
 * 这样的格式化确保了无论月份和日期的实际值是一位还是两位，都将始终以两位数显示。
 */
fun formatDate(year: Int, monthOfYear: Int, dayOfMonth: Int): String {
    // Only month and day are padded; the year is written as given.
    return "$year-${String.format(Locale.getDefault(), "%02d-%02d", monthOfYear, dayOfMonth)}"
}
fun formatDate2(inputDateString: String, inputFormatPattern: String, outputFormatPattern: String): String {
    // 定义输入时间的格式化对象
    val inputFormat = SimpleDateFormat(inputFormatPattern, Locale.getDefault())

    // 定义输出时间的格式化对象
    val outputFormat = SimpleDateFormat(outputFormatPattern, Locale.getDefault())

    // Failure does not throw; it returns the fixed error text below, so callers comparing results
    // must check for that string.
    try {
        // 解析输入时间字符串
        val inputDate = inputFormat.parse(inputDateString)

        // 格式化输出时间字符串
        return outputFormat.format(inputDate)
    } catch (e: Exception) {
        // 处理解析或格式化时的异常
        e.printStackTrace()
        return "Error occurred during date formatting"
    }
}

fun getBetweenYear(startDateTime:String,endDateTime:String):Int{
    // Full years between two yyyy-MM-dd dates in either order; a gap one day short of a year gives
    // 0.
    val formatter: DateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd")
    var one = formatter.parseDateTime(startDateTime)
    var two = formatter.parseDateTime(endDateTime)
    // 确保从最早的日期计算到最晚的日期
    if (one.isAfter(two)) {
        val temp = one
        one = two
        two = temp
    }
    val period = Interval(one.millis, two.millis).toPeriod()
    return period.getYears()
}

/**
 * 获取对象父类的第一个泛型参数类型
 */
@Suppress("UNCHECKED_CAST")
fun <T> getClass(t: Any): Class<T> {
    // Works only when the object's direct superclass is parameterized and its first type argument
    // is a plain class; a type variable or nested generic argument makes the cast throw
    // ClassCastException.
    val type = (t.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
    return type as Class<T>
}

/**
 * 获取两个时间之前相隔的天数
 *
 * @param date1 包含时间的日期字符串
 * @param date2 包含时间的日期字符串
 * @return 相隔的天数
 */
@Throws(ParseException::class)
fun daysBetweenDates(date1: String, date2: String): Int {
    // Parsing in UTC keeps every day exactly 24 hours long, so the division is exact. The pattern
    // reads only the date prefix and ignores any trailing time text. The result is negative when
    // date2 comes first.
    val df: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    df.timeZone = TimeZone.getTimeZone("UTC")
    val d1: Date = df.parse(date1)
    val d2: Date = df.parse(date2)
    val diff = d2.time - d1.time
    val diffDays = diff / (1000 * 60 * 60 * 24)
    return diffDays.toInt()
}

/**
 * 根据时间判断是不是当前月
 * @param date 判断的数据
 */
@Throws(ParseException::class)
fun isNowMonth(date: String):Boolean{

    // Compares the year and the month number.
    val nowMonth: Int = Calendar.getInstance().get(Calendar.MONTH) + 1
    // The parsed month and year are both compared with now, so the same month in another year
    // gives false.
    val format = SimpleDateFormat("yyyy-MM-dd")
    val calendar = Calendar.getInstance()
    val myMonth =  calendar.apply {
        time = format.parse(date)
    }.get(Calendar.MONTH)+1


    return nowMonth == myMonth && Calendar.getInstance().get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
}

fun notification(sound: Int){
    // Gated on the notification preference; the sound id is handed on unchanged to
    // SoundPoolHelper.
    if (!UserSp.instance.notification){
        return
    }
    // 播放新任务提示（短暂音轨）
    SoundPoolHelper.playSound(sound)
}

/**
 * 结束号召声
 */
fun notificationFocus(){
    // Gated on the focus ring preference rather than the general notification one.
    if (!UserSp.instance.focusRing){
        return
    }
    val soundId = 3
    // 播放新任务提示（短暂音轨）
    SoundPoolHelper.playSound(soundId)
}

fun getLastDateString(selectDay: String): String {
    // Previous day in yyyy-MM-dd; Calendar carries across month and year boundaries.
    val sdf = SimpleDateFormat("yyyy-MM-dd")
    val calendar = Calendar.getInstance()
    calendar.time = sdf.parse(selectDay)
    calendar.add(Calendar.DATE, -1)
    return sdf.format(calendar.time)
}
fun getTomorrowString(selectDay: String): String {
    // Next day, with the same carrying as getLastDateString.
    val sdf = SimpleDateFormat("yyyy-MM-dd")
    val calendar = Calendar.getInstance()
    calendar.time = sdf.parse(selectDay)
    calendar.add(Calendar.DATE, 1)
    return sdf.format(calendar.time)
}

fun getColorAsString(colorResourceId: Int): String {
    // 将颜色转换为十六进制字符串
    val colorString = String.format("#%06X", (0xFFFFFF and colorResourceId)) // 6位十六进制颜色值
    LogUtils.d("Color value as string: $colorString")
    return colorString
}

fun isSecondDateAfterFirst(date1: String,date2: String): Boolean{
    // Joda parses ISO dates; equal dates give false.
    val localDateOne = LocalDate.parse(date1)
    val localDateTwo = LocalDate.parse(date2)
    return localDateTwo.isAfter(localDateOne)
}

fun sumSecondToTime(sumSecond: Int): String {
    // Zero and negative totals give "00:00:00"; 3725 gives "01:02:05". Hours above 99 widen the
    // first field.
    if (sumSecond <= 0) {
        return "00:00:00"
    }
    val hour = sumSecond / 3600
    val minute = (sumSecond - hour * 3600) / 60
    val second = sumSecond - hour * 3600 - minute * 60

    return String.format("%02d:%02d:%02d", hour, minute, second)
}

fun formatTime(millis: Long): String {
    // Locale.CANADA keeps ASCII digits whatever the device locale. The hour field appears only
    // from one hour up: 65000 ms gives "01 : 05", and 3725000 ms gives "01 : 02 : 05".
    val sTime = millis / 1000
    val h = sTime / 3600
    val m = sTime % 3600 / 60
    val s = sTime % 3600 % 60
    return if (h > 0) {
        String.format(Locale.CANADA,"%02d : %02d : %02d", h, m, s)
    } else {
        String.format(Locale.CANADA,"%02d : %02d", m, s)
    }
}
