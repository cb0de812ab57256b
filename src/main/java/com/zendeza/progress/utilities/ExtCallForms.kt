package com.zendeza.progress.utilities

import android.content.Context
import java.math.BigDecimal

// The helpers of Ext.kt in the other form their callers use: as extensions of their first
// argument, or (for the two extensions) with the receiver passed in.

fun String.getDateTimestamp(): Long = getDateTimestamp(this)

fun String.getWeekDateTimestamp(): Map<String, Long>? = getWeekDateTimestamp(this)

fun String.getMinMonthTimestamp(): Long = getMinMonthTimestamp(this)

fun String.getMaxMonthTimestamp(): Long = getMaxMonthTimestamp(this)

fun String.getMyColor(): Int = getMyColor(this)

fun Float.formatNum(): String = formatNum(this)

fun BigDecimal.addNum(num2: BigDecimal): BigDecimal = addNum(this, num2)

fun Int.sumSecondToTime(): String = sumSecondToTime(this)

fun Long.millisToString(): String = millisToString(this)

fun String.isSecondDateAfterFirst(date2: String): Boolean = isSecondDateAfterFirst(this, date2)

fun String.showShort() = showShort(this)

fun Int.showShort() = showShort(this)

fun vibratorFocusFinish(context: Context) = context.vibratorFocusFinish()

fun toHumanReadableTime(seconds: Long): String = seconds.toHumanReadableTime()
