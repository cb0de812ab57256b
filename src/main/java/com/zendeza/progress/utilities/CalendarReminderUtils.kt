package com.zendeza.progress.utilities

import android.Manifest
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.provider.CalendarContract
import androidx.core.content.ContextCompat
import com.zendeza.progress.R
import java.util.TimeZone

/**
 * 系统日历提醒：待办设置提醒后写入系统日历事件，删除待办时按标题删掉事件。
 * 没有日历读写权限时什么也不做。
 */
object CalendarReminderUtils {
    /**
     * Used as the calendar name, account name and owner account; findCalendarAccount matches on
     * it, so changing it would leave calendars and events made earlier unreachable.
     */
    private const val CALENDAR_ACCOUNT_NAME = "progress_todo"

    /**
     * True only when both READ_CALENDAR and WRITE_CALENDAR are granted, since every caller goes on
     * to query and then insert or delete.
     */
    private fun hasPermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * 返回本应用日历账户的 id，没有就新建一个本地账户；失败返回 -1。
     */
    private fun checkAndAddCalendarAccount(context: Context): Long {
        // Reusing an existing calendar keeps repeated reminders from creating one calendar each.
        val existing = findCalendarAccount(context)
        if (existing >= 0) return existing
        val values = ContentValues().apply {
            put(CalendarContract.Calendars.NAME, CALENDAR_ACCOUNT_NAME)
            put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDAR_ACCOUNT_NAME)
            put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
            put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, context.getString(R.string.todo_calendar_name))
            put(CalendarContract.Calendars.VISIBLE, 1)
            put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE)
            // Owner access gives the app full rights over the events it adds to this calendar.
            put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER)
            put(CalendarContract.Calendars.SYNC_EVENTS, 1)
            put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().id)
            put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDAR_ACCOUNT_NAME)
            put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0)
        }
        // A local calendar can only be created by a sync adapter.
        val uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDAR_ACCOUNT_NAME)
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
            .build()
        // The provider returns the new row's URI, whose last segment is the id, e.g.
        // ".../calendars/5" yields 5; a null URI or a non-numeric segment gives -1.
        val result: Uri = context.contentResolver.insert(uri, values) ?: return -1
        return result.lastPathSegment?.toLongOrNull() ?: -1
    }

    /**
     * Returns the _ID of the first calendar whose ACCOUNT_NAME matches, so a second calendar with
     * the same name would be ignored.
     */
    private fun findCalendarAccount(context: Context): Long {
        context.contentResolver.query(
            CalendarContract.Calendars.CONTENT_URI,
            arrayOf(CalendarContract.Calendars._ID),
            "${CalendarContract.Calendars.ACCOUNT_NAME} = ?",
            arrayOf(CALENDAR_ACCOUNT_NAME),
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) return cursor.getLong(0)
        }
        // Reached when the query returns null or an empty cursor.
        return -1
    }

    /**
     * 在 reminderTime 写入一条标题为 title 的日历事件，并在开始前 previousMinutes 分钟提醒。
     * 成功返回 true。
     */
    fun addCalendarEvent(
        context: Context,
        title: String,
        description: String,
        reminderTime: Long,
        previousMinutes: Int
    ): Boolean {
        // Without permission nothing is written, and false tells the caller that no reminder
        // exists.
        if (!hasPermission(context)) return false
        val calendarId = checkAndAddCalendarAccount(context)
        if (calendarId < 0) return false
        val event = ContentValues().apply {
            put(CalendarContract.Events.TITLE, title)
            put(CalendarContract.Events.DESCRIPTION, description)
            put(CalendarContract.Events.CALENDAR_ID, calendarId)
            put(CalendarContract.Events.DTSTART, reminderTime)
            // The event lasts one hour: 60 × 60 × 1000 = 3,600,000 ms after reminderTime, which is
            // in epoch milliseconds.
            put(CalendarContract.Events.DTEND, reminderTime + 60 * 60 * 1000L)
            put(CalendarContract.Events.HAS_ALARM, 1)
            put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
        }
        // If the event insert fails, no reminder is attempted.
        val eventUri = context.contentResolver.insert(CalendarContract.Events.CONTENT_URI, event) ?: return false
        val eventId = eventUri.lastPathSegment?.toLongOrNull() ?: return false
        val reminder = ContentValues().apply {
            put(CalendarContract.Reminders.EVENT_ID, eventId)
            // The alert fires previousMinutes before DTSTART, e.g. 10 alerts ten minutes before
            // reminderTime.
            put(CalendarContract.Reminders.MINUTES, previousMinutes)
            put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
        }
        // False here means the event row was inserted but has no reminder row; the event is not
        // removed.
        return context.contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder) != null
    }

    /**
     * 删除本应用日历中标题为 title 的全部事件。
     */
    fun deleteCalendarEvent(context: Context, title: String) {
        if (!hasPermission(context)) return
        // Uses findCalendarAccount rather than checkAndAddCalendarAccount, so deleting never
        // creates a calendar.
        val calendarId = findCalendarAccount(context)
        if (calendarId < 0) return
        // Ids are collected first and deleted after the cursor is closed, so no delete runs while
        // the query is still open.
        val ids = ArrayList<Long>()
        context.contentResolver.query(
            CalendarContract.Events.CONTENT_URI,
            arrayOf(CalendarContract.Events._ID),
            "${CalendarContract.Events.CALENDAR_ID} = ? AND ${CalendarContract.Events.TITLE} = ?",
            arrayOf(calendarId.toString(), title),
            null
        )?.use { cursor ->
            while (cursor.moveToNext()) ids.add(cursor.getLong(0))
        }
        for (id in ids) {
            context.contentResolver.delete(
                ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, id),
                null,
                null
            )
        }
    }
}
