/*
 * Renders a home-screen widget that shows one task, chosen per widget id through a stored
 * preference, and turns taps on it into database records. A redraw starts in onUpdate or
 * updateWidget, loads the task on the IO coroutine scope through getData, then getView picks and
 * fills a layout by task type. It then adds the shared title, icon, background, date bar and
 * buttons before pushing the RemoteViews. Taps come back as broadcasts to this same provider;
 * onReceive hands them to one shared background thread under goAsync, where dealOperate writes or
 * deletes a record and then calls updateWidget, which redraws every instance and tells the two
 * list widgets their data changed. Rendering can also start finishTask asynchronously once a task
 * reaches its goal, which writes once and redraws again.
 */
package com.zendeza.progress.appWidget.simple

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews
import android.widget.Toast
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.zendeza.progress.R
import com.zendeza.progress.appWidget.general.WidgetGeneralList
import com.zendeza.progress.db.DataBaseHelper
import com.zendeza.progress.db.entity.RecordEntity
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.preferences.UserSp
import com.zendeza.progress.ui.common.SplashActivity
import com.zendeza.progress.ui.home.TimerActivity
import com.zendeza.progress.utilities.addNum
import com.zendeza.progress.utilities.calculateTimeDifference
import com.zendeza.progress.utilities.formatNum
import com.zendeza.progress.utilities.getBetweenYear
import com.zendeza.progress.utilities.getDateTimestamp
import com.zendeza.progress.utilities.getMaxMonthTimestamp
import com.zendeza.progress.utilities.getMinMonthTimestamp
import com.zendeza.progress.utilities.getMyColor
import com.zendeza.progress.utilities.getWeekDateTimestamp
import com.zendeza.progress.utilities.getWeekInt
import com.zendeza.progress.utilities.monthSpace
import com.zendeza.progress.utilities.reduceNum
import com.zendeza.progress.utilities.secondTime
import com.zendeza.progress.utilities.string2MillisLocal
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.util.Date
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * The system can build a fresh provider instance for each broadcast, so per-instance fields such
 * as contextRef, mAsyncHandler and coroutineScope only carry state within one callback chain.
 * State that must outlive an instance sits in the companion thread and in UserSp, where each
 * widget id maps to its task id.
 */
class WidgetSimpleSingle : AppWidgetProvider() {

    /**
     * Held weakly so the provider does not keep a Context alive; it is refreshed in onEnabled,
     * onReceive and onUpdate and cleared in onDisabled. updateWidget does nothing while it is null
     * or collected, so every redraw path depends on one of those callbacks having run first.
     */
    private var contextRef: WeakReference<Context>? = null
    private var isLock = false
    private var mAsyncHandler: Handler? = null
    /**
     * Used for database reads and finish writes. Launches run alongside the handler thread and
     * onReceive does not wait for them, so a render can complete after pendingResult.finish() has
     * been called. It is cancelled in onDisabled.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO)

    companion object {
        private const val TAG = "WidgetSimpleSingle"
        // Each PendingIntent pairs one of these actions with a request code offset from the widget
        // id: +1 reduce, +2 add, +3 focus and refresh, +4 launch. PendingIntent matching compares
        // the action as well as the request code, so the shared +3 still yields two distinct
        // intents, and ids of neighbouring widgets never collide on the same action.
        const val LAUNCH_ACTION = "WidgetSingle2.LAUNCH_ACTION"
        const val FOCUS_ACTION = "WidgetSingle2.focus"
        const val ADD_ACTION = "widgetSingle2.add"
        const val REDUCE_ACTION = "widgetSingle2.reduce"

        // One background thread serves every provider instance.
        private val asyncThread: HandlerThread by lazy {
            // lazy starts the thread on first access, which happens in the first instance's init.
            // Nothing shown here quits it, so its looper lasts for the process.
            HandlerThread("thread_async_widget_simple_single").apply { start() }
        }
    }

    init {
        // Broadcast work runs on the shared thread's looper, off the main thread. The handler is
        // created when the provider is constructed.
        mAsyncHandler = Handler(asyncThread.looper)
    }

    /**
     * Returns currentProgress as a percent of totalProgress; for example 3 of 4 gives 75.0. A zero
     * total produces NaN (0/0) or Infinity (5/0), and both map to 0.0 through the total check.
     * Results are not capped, so 6 of 4 gives 150.0.
     */
    private fun calculateProgressPercent(currentProgress: Double, totalProgress: Double): Double {
        val progress = currentProgress * 100f / totalProgress
        return if (progress.isNaN() || totalProgress == 0.0) 0.0 else progress
    }

    /**
     * Binds the operate button to an add broadcast (type 1) or a reduce broadcast (any other
     * type). The broadcast carries the task id, the increment as plain text and the item type,
     * which are exactly the extras dealOperate reads back. Add is also bound to the circle
     * progress bar, so tapping either view sends the same increment.
     */
    private fun clickButton(
        views: RemoteViews,
        type: Int,
        item: TaskEntity,
        mContext: Context,
        appWidgetId: Int
    ) {
        // Android 12 and later require every PendingIntent to declare its mutability.
        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching intent, so each redraw
        // refreshes the task id and increment the tap will send.
        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }

        if (type == 1) {
            val addIntent = Intent(mContext, WidgetSimpleSingle::class.java).apply {
                action = ADD_ACTION
                putExtra("widget_list1_operate_type", 107)
                putExtra("widget_task_id", item.id)
                putExtra("widget_task_increment", item.increment.toPlainString())
                putExtra("widget_task_item_type", item.itemType)
            }
            val addPendingIntent = PendingIntent.getBroadcast(
                mContext, appWidgetId + 2, addIntent, flag
            )
            views.setOnClickPendingIntent(R.id.rl_add, addPendingIntent)
            views.setOnClickPendingIntent(R.id.circleProgressBar, addPendingIntent)
        } else {
            val reduceIntent = Intent(mContext, WidgetSimpleSingle::class.java).apply {
                action = REDUCE_ACTION
                putExtra("widget_list1_operate_type", 103)
                putExtra("widget_task_id", item.id)
                putExtra("widget_task_increment", item.increment.toPlainString())
                putExtra("widget_task_item_type", item.itemType)
            }
            val reducePendingIntent = PendingIntent.getBroadcast(
                mContext, appWidgetId + 1, reduceIntent, flag
            )
            views.setOnClickPendingIntent(R.id.rl_add, reducePendingIntent)
        }
    }

    /**
     * Builds the day-counter label: a prefix chosen by item type and direction, then the span
     * between startDate and endDate (both yyyy-MM-dd) in the unit named by item.frequency. The
     * label goes into tv_countDay, tinted with the task colour. Callers order the dates so the
     * span counts forward. The up flag means elapsed time is being counted, which adds the
     * starting day itself on the day unit.
     */
    private fun dealCountDownDay(
        startDate: String,
        endDate: String,
        item: TaskEntity,
        mContext: Context,
        views: RemoteViews,
        up: Boolean
    ) {
        val sb = StringBuilder()

        when (item.itemType) {
            7 -> {
                if (up) {
                    sb.append(mContext.getString(R.string.already_pass))
                } else {
                    // Marks a past-due countdown in memory only; nothing here writes the status to
                    // the database.
                    if (item.endDate <= TimeUtils.getNowMills()) {
                        item.status = -1
                    }
                    sb.append(mContext.getString(R.string.left))
                }
            }
            8 -> {
                sb.append(mContext.getString(R.string.already))
            }
        }

        // A frequency outside these five appends no number, leaving the label as the bare prefix.
        when (item.frequency) {
            "day" -> {
                // Counting up includes both ends, so identical start and end dates give a span of
                // 0 and show 1 day. Counting down shows the raw gap, so 0 means the end date is
                // today.
                if (up) {
                    val day = TimeUtils.getTimeSpan(
                        string2MillisLocal((startDate), "yyyy-MM-dd"),
                        string2MillisLocal((endDate), "yyyy-MM-dd"),
                        86400000
                    )
                    sb.append(abs(day) + 1)
                    sb.append(mContext.getString(R.string.day))
                } else {
                    val day = TimeUtils.getTimeSpan(
                        string2MillisLocal((startDate), "yyyy-MM-dd"),
                        string2MillisLocal((endDate), "yyyy-MM-dd"),
                        86400000
                    )
                    sb.append(abs(day))
                    sb.append(mContext.getString(R.string.day))
                }
            }
            "week" -> {
                // Only whole weeks count: integer division drops the remainder, so a 13-day gap
                // shows 1 and a 6-day gap shows 0.
                val day = TimeUtils.getTimeSpan(
                    string2MillisLocal((startDate), "yyyy-MM-dd"),
                    string2MillisLocal((endDate), "yyyy-MM-dd"),
                    86400000
                )
                sb.append(abs(day) / 7)
                sb.append(mContext.getString(R.string.week))
            }
            "year" -> {
                sb.append(getBetweenYear(startDate, endDate))
                sb.append(mContext.getString(R.string.year))
            }
            "month" -> {
                sb.append(monthSpace(startDate, endDate))
                sb.append(mContext.getString(R.string.month2))
            }
            "year_month_day" -> {
                // An empty result from calculateTimeDifference is shown as 0 days instead of an
                // empty label.
                val result = calculateTimeDifference(mContext, startDate, endDate, up)
                if (result.isEmpty()) {
                    sb.append("0" + mContext.getString(R.string.day))
                } else {
                    sb.append(result)
                }
            }
        }

        // A zero countdown text is shown as the today label instead of a zero count.
        if (sb.toString() == mContext.getString(R.string.left) + "0" + mContext.getString(R.string.day)) {
            // The match needs the exact left prefix followed by 0 and the day unit. It only fires
            // for a type 7 countdown whose end is today under a frequency that produces that 0-day
            // text; a zero in another unit, such as weeks, is shown as is.
            views.setTextViewText(R.id.tv_countDay, mContext.getString(R.string.today))
        } else {
            views.setTextViewText(R.id.tv_countDay, sb.toString())
        }
        views.setTextColor(R.id.tv_countDay, getMyColor(item.colorInt))
    }

    /**
     * Decodes the extras written by clickButton or showAimButton. A missing task id drops the tap
     * silently, and a missing increment counts as 1. A malformed increment makes BigDecimal throw
     * NumberFormatException, which onReceive catches before redrawing. A missing item type becomes
     * -1, which makes a reduce write nothing but still redraw.
     */
    private fun dealOperate(intent: Intent) {
        val operateType = intent.getIntExtra("widget_list1_operate_type", -1)
        val taskId = intent.getStringExtra("widget_task_id") ?: return
        val increment = BigDecimal(intent.getStringExtra("widget_task_increment") ?: "1")
        val itemType = intent.getIntExtra("widget_task_item_type", -1)

        // Database writes finish on this thread before the broadcast does. Operate types other
        // than 107 (add) and 103 (reduce) do nothing.
        runBlocking {
            when (operateType) {
                107 -> handleAddOperation(taskId, increment)
                103 -> handleReduceOperation(taskId, itemType, increment)
            }
        }
    }

    /**
     * Writes only on the first transition: status goes to -1 when auto-archive is on, otherwise
     * exceeding goes to 1. Re-rendering a finished task therefore writes nothing again, and the
     * widget is redrawn only after a write.
     */
    private suspend fun finishTask(data: TaskEntity) {
        try {
            var changed = false
            if (data.autoArchive == 1) {
                if (data.status != -1) {
                    data.status = -1
                    DataBaseHelper.updateTask(data)
                    changed = true
                }
            } else {
                if (data.exceeding == 0) {
                    data.exceeding = 1
                    DataBaseHelper.updateTask(data)
                    changed = true
                }
            }
            if (changed) {
                withContext(Dispatchers.Main) {
                    updateWidget()
                }
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "Error in finishTask", e)
        }
    }

     /**
      * Loads the task with its counts for the day, week and month containing currentDateStr. It
      * passes the day timestamp, the Monday and Sunday bounds of the week, and the first and last
      * timestamps of the month. Because of the !!, a week map without mondayDate or sundayDate
      * throws NullPointerException to the caller.
      */
     fun getData(taskId: String, currentDateStr: String): TaskEntity {
        return DataBaseHelper.getProgressNoStatusByTaskId(
            getDateTimestamp(currentDateStr),
            getWeekDateTimestamp(currentDateStr)?.get("mondayDate")!!,
            getWeekDateTimestamp(currentDateStr)?.get("sundayDate")!!,
            getMinMonthTimestamp(currentDateStr),
            getMaxMonthTimestamp(currentDateStr),
            taskId)
    }

    /**
     * Picks a layout and filler by item.itemType. Types 0, 1 and 6 fill the default horizontal
     * layout in place, while every other handled type returns its own RemoteViews, which replaces
     * it. An unlisted type keeps the horizontal layout with only the common views.
     * setupCommonViews runs last on whichever layout remains, then the result is pushed for this
     * one widget id; any exception is logged and the widget keeps its previous views.
     */
    private fun getView(
        appWidgetManager: AppWidgetManager,
        item: TaskEntity,
        mContext: Context,
        appWidgetId: Int
    ) {
        try {
            // week is today's weekday as a number from getWeekInt. Only the day-frequency aim
            // handlers compare it with selectDays.
            val rawWeek: String = TimeUtils.getChineseWeek(Date())
            val week = getWeekInt(rawWeek)

            var views = RemoteViews(mContext.packageName, R.layout.layout_widget_single2_horizontal)
            when (item.itemType) {

                // 类型0：进度累加
                0 -> {
                    handleProgressIncremental(views, item, mContext, appWidgetId)
                }
                // 增减计数
                1 -> {
                    handleCount(views, item, mContext, appWidgetId)
                }
                // 目标打卡单次
                2 -> {
                    views = handleAimSingle(views, item, mContext, appWidgetId, week)
                }
                // 目标打卡循环
                3 -> {
                    views = handleAimCycle(item, mContext, appWidgetId, week)
                }
                // 类型4：专注区域，类型5：总时长计时
                4, 5 -> {
                    views = handleFocus(views, item, mContext, appWidgetId)
                }

                // 类型6：进度递减
                6 -> {
                    handleProgressDecrease(views, item, mContext, appWidgetId)
                }

                // 类型7：倒计倒数日
                7 -> {
                    views = handleCountDayCountdown(views, item, mContext, appWidgetId)
                }

                // 类型8：正数日
                8 -> {
                    views = handleCountDayPositive(views, item, mContext)
                }

                // 类型9：父任务 进度
                9 -> {
                    views = handleParentProgress(item, mContext)
                }
            }

            setupCommonViews(views, item, mContext, appWidgetId)
            appWidgetManager.updateAppWidget(appWidgetId, views)
        } catch (e: Exception) {
            LogUtils.e(TAG, "Error in getView", e)
        }
    }

    /**
     * Adding always inserts one record of the increment, whatever the item type; insertRecord also
     * triggers the redraw.
     */
    private suspend fun handleAddOperation(taskId: String, increment: BigDecimal) {
        insertRecord(taskId, increment.toFloat())
    }

    /**
     * Renders a recurring check-in task on the circle layout. For the day frequency, the result
     * depends on whether today is a selected day. For week and month, the completed state appears
     * once the completed days in the period reach frequencyData. Any other frequency leaves the
     * circle hidden and the text line unset.
     */
    private fun handleAimCycle(
        item: TaskEntity,
        mContext: Context,
        appWidgetId: Int,
        week: Int
    ): RemoteViews {
        val views = RemoteViews(
            mContext.packageName,
            R.layout.layout_widget_single2_circle
        )
        // The circle starts hidden. showAimButton and then setCircleProgress decide its final
        // visibility; setCircleProgress only hides it again once progress reaches 100.
        views.setViewVisibility(R.id.circleProgressBar, View.GONE)
        when (item.frequency) {
            // 每天
            "day" -> {
                handleAimCycleDay(views, item, mContext, appWidgetId, week)
            }
            // 每周
            "week" -> {
                handleAimCycleWeek(views, item, mContext, appWidgetId)
            }
            // 每月
            "month" -> {
                handleAimCycleMonth(views, item, mContext, appWidgetId)
            }
        }
        return views
    }

    /**
     * On a selected day, reaching dailyGoalTotal switches to the completed state; on any other day
     * the task is locked whatever the count. For example, with goal 3 and count 2 on a selected
     * day, state 0 is shown and the circle sits at 66 (66.67 truncated).
     */
    private fun handleAimCycleDay(
        views: RemoteViews,
        item: TaskEntity,
        mContext: Context,
        appWidgetId: Int,
        week: Int
    ) {
        val goalTotal = item.dailyGoalTotal
        val count = item.count

        if (item.selectDays.contains(week.toString())) {
            if (goalTotal <= count) {
                showAimButton(1, views, item, mContext, appWidgetId)
            } else {
                showAimButton(0, views, item, mContext, appWidgetId)
            }
        } else {
            showAimButton(2, views, item, mContext, appWidgetId)
        }
        setCircleProgress(views, goalTotal, count)
        setHorizontalProgress(views, goalTotal, count, item.colorInt)
        setProgressText(
            views,
            "${mContext.getString(R.string.habit)} · " +
                    "${mContext.getString(R.string.every_day)} · " +
                    "${formatNum(count.toFloat())}" +
                    "/${formatNum(goalTotal.toFloat())}${item.unit}",
            item.colorInt,
            mContext
        )
    }

    /**
     * frequencyData is parsed as a float, so a non-numeric value throws NumberFormatException,
     * which getView logs. For example, frequencyData 10 with completeDayOfMonthCount 10 shows the
     * completed state. With 9, the tap circle is shown even if today's count already meets the
     * goal, although setCircleProgress then hides it at 100%.
     */
    private fun handleAimCycleMonth(
        views: RemoteViews,
        item: TaskEntity,
        mContext: Context,
        appWidgetId: Int
    ) {
        val freqCount = item.frequencyData.toFloat()
        val goalTotal = item.dailyGoalTotal
        val count = item.count
        if (freqCount <= item.completeDayOfMonthCount) {
            showAimButton(1, views, item, mContext, appWidgetId)
        } else {
            showAimButton(0, views, item, mContext, appWidgetId)
        }
        setCircleProgress(views, goalTotal, count)
        setHorizontalProgress(views, goalTotal, count, item.colorInt)
        setProgressText(
            views,
            "${mContext.getString(R.string.habit)} · " +
                    "${mContext.getString(R.string.every_month)} · " +
                    "${formatNum(count.toFloat())}" +
                    "/${formatNum(goalTotal.toFloat())}${item.unit}",
            item.colorInt,
            mContext
        )
    }

    /**
     * Same rule as the month version but counted over the current week: completeDayOfWeekCount
     * must reach frequencyData; today's count alone never shows the completed state.
     */
    private fun handleAimCycleWeek(
        views: RemoteViews,
        item: TaskEntity,
        mContext: Context,
        appWidgetId: Int
    ) {
        val freqCount = item.frequencyData.toFloat()
        val goalTotal = item.dailyGoalTotal
        val count = item.count
        if (freqCount <= item.completeDayOfWeekCount) {
            showAimButton(1, views, item, mContext, appWidgetId)
        } else {
            showAimButton(0, views, item, mContext, appWidgetId)
        }
        setCircleProgress(views, goalTotal, count)
        setHorizontalProgress(views, goalTotal, count, item.colorInt)
        setProgressText(
            views,
            "${mContext.getString(R.string.habit)} · " +
                    "${mContext.getString(R.string.every_week)} · " +
                    "${formatNum(count.toFloat())}" +
                    "/${formatNum(goalTotal.toFloat())}${item.unit}",
            item.colorInt,
            mContext
        )
    }

    /**
     * Builds a new circle layout instead of filling the views passed in, fills it by frequency as
     * handleAimCycle does, and also finishes the task once completeDayCount reaches targetDay. The
     * finish runs later on the IO scope, so this render still shows the unfinished state, and the
     * redraw that finishTask triggers shows the new one.
     */
    private fun handleAimSingle(
        views: RemoteViews,
        item: TaskEntity,
        mContext: Context,
        appWidgetId: Int,
        week: Int
    ): RemoteViews {
        val views = RemoteViews(
            mContext.packageName,
            R.layout.layout_widget_single2_circle
        )
        views.setViewVisibility(R.id.circleProgressBar, View.GONE)
        when (item.frequency) {
            // 每天
            "day" -> {
                handleAimSingleDay(views, item, mContext, appWidgetId, week)
            }
            // 每周
            "week" -> {
                handleAimSingleWeek(views, item, mContext, appWidgetId)
            }
            // 每月
            "month" -> {
                handleAimSingleMonth(views, item, mContext, appWidgetId)
            }
        }

        // Checked again on every render; the guards in finishTask keep repeated renders from
        // writing twice.
        if(item.completeDayCount >= item.targetDay){
            coroutineScope.launch {
                finishTask(item)
            }
        }
        return views

    }

    /**
     * Same selected-day and goal rules as handleAimCycleDay; the two differ only in the
     * surrounding handler, which also finishes the task.
     */
    private fun handleAimSingleDay(
        views: RemoteViews,
        item: TaskEntity,
        mContext: Context,
        appWidgetId: Int,
        week: Int
    ) {
        val goalTotal = item.dailyGoalTotal
        val count = item.count

        if (item.selectDays.contains(week.toString())) {
            if (goalTotal <= count) {
                showAimButton(1, views, item, mContext, appWidgetId)
            } else {
                showAimButton(0, views, item, mContext, appWidgetId)
            }
        } else {
            showAimButton(2, views, item, mContext, appWidgetId)
        }
        setCircleProgress(views, goalTotal, count)
        setHorizontalProgress(views, goalTotal, count, item.colorInt)
        setProgressText(
            views,
            "${mContext.getString(R.string.habit)} · " +
                    "${mContext.getString(R.string.every_day)} · " +
                    "${formatNum(count.toFloat())}" +
                    "/${formatNum(goalTotal.toFloat())}${item.unit}",
            item.colorInt,
            mContext
        )
    }

    /**
     * Unlike the cycle version, the completed state also appears when today's count alone meets
     * dailyGoalTotal, even if the month's completed days fall short. For example, frequencyData
     * 10, 4 completed days, goal 1 and count 1 give state 1.
     */
    private fun handleAimSingleMonth(
        views: RemoteViews,
        item: TaskEntity,
        mContext: Context,
        appWidgetId: Int
    ) {
        val freqCount = item.frequencyData.toFloat()
        val goalTotal = item.dailyGoalTotal
        val count = item.count
        if (freqCount <= item.completeDayOfMonthCount) {
            showAimButton(1, views, item, mContext, appWidgetId)
        } else {
            if (goalTotal <= count) {
                showAimButton(1, views, item, mContext, appWidgetId)
            } else {
                showAimButton(0, views, item, mContext, appWidgetId)
            }
        }
        setCircleProgress(views, goalTotal, count)
        setHorizontalProgress(views, goalTotal, count, item.colorInt)
        setProgressText(
            views,
            "${mContext.getString(R.string.habit)} · " +
                    "${mContext.getString(R.string.every_month)} · " +
                    "${formatNum(count.toFloat())}" +
                    "/${formatNum(goalTotal.toFloat())}${item.unit}",
            item.colorInt,
            mContext
        )
    }

    /**
     * Weekly twin of handleAimSingleMonth: the completed state appears when the week's completed
     * days reach frequencyData, or when today's count meets dailyGoalTotal.
     */
    private fun handleAimSingleWeek(
        views: RemoteViews,
        item: TaskEntity,
        mContext: Context,
        appWidgetId: Int
    ) {
        val freqCount = item.frequencyData.toFloat()
        val goalTotal = item.dailyGoalTotal
        val count = item.count
        if (freqCount <= item.completeDayOfWeekCount) {
            showAimButton(1, views, item, mContext, appWidgetId)
        } else {
            if (goalTotal <= count) {
                showAimButton(1, views, item, mContext, appWidgetId)
            } else {
                showAimButton(0, views, item, mContext, appWidgetId)
            }

        }
        setCircleProgress(views, goalTotal, count)
        setHorizontalProgress(views, goalTotal, count, item.colorInt)
        setProgressText(
            views,
            "${mContext.getString(R.string.habit)} · " +
                    "${mContext.getString(R.string.every_week)} · " +
                    "${formatNum(count.toFloat())}" +
                    "/${formatNum(goalTotal.toFloat())}${item.unit}",
            item.colorInt,
            mContext
        )
    }

    /**
     * Counting tasks hide the horizontal bar and show only an add button and a text line. The text
     * gives the all-time total plus the count for the current day, week or month, chosen by
     * frequency. Any other frequency leaves the text unset.
     */
    private fun handleCount(
        views: RemoteViews,
        item: TaskEntity,
        mContext: Context,
        appWidgetId: Int
    ) {
        views.setViewVisibility(R.id.progressBar, View.GONE)
        setOperateButtonVisible(views, 1, item, mContext, appWidgetId)
        when (item.frequency) {
            "day" -> {
                // 总计:12 · 今日:120
                setProgressText(
                    views,
                    "${mContext.getString(R.string.total_count)}${formatNum(item.totalCount.toFloat())}${item.unit}" +
                            " · " + "${mContext.getString(R.string.today)}${formatNum(item.count.toFloat())}${item.unit}",
                    item.colorInt,
                    mContext
                )
            }
            "week" -> {
                // 总计:12 · 本周:120
                setProgressText(
                    views,
                    "${mContext.getString(R.string.total_count)}${formatNum(item.totalCount.toFloat())}${item.unit}" +
                            " · " + "${mContext.getString(R.string.this_week)}${formatNum(item.weekCount.toFloat())}${item.unit}",
                    item.colorInt,
                    mContext
                )
            }
            "month" -> {
                // 总计:12 · 本月:120
                setProgressText(
                    views,
                    "${mContext.getString(R.string.total_count)}${formatNum(item.totalCount.toFloat())}${item.unit}" +
                            " · " + "${mContext.getString(R.string.this_month)}${formatNum(item.monthCount.toFloat())}${item.unit}",
                    item.colorInt,
                    mContext
                )
            }
        }
    }

    /**
     * The text line shows endDate as yyyy-MM-dd. nowMills is midnight at the start of today, so an
     * endDate later today still counts as not yet passed and takes the countdown branch.
     */
    private fun handleCountDayCountdown(
        views: RemoteViews,
        item: TaskEntity,
        mContext: Context,
        appWidgetId: Int
    ): RemoteViews {
        val countdownViews = RemoteViews(mContext.packageName, R.layout.layout_widget_single2_countdown_day)

        val endDate = TimeUtils.millis2String(item.endDate, "yyyy-MM-dd")
        val nowDate = TimeUtils.date2String(Date(), "yyyy-MM-dd")
        val nowMills = string2MillisLocal(nowDate, "yyyy-MM-dd")

        setProgressText(countdownViews, endDate, item.colorInt, mContext)

        if (nowMills > item.endDate) {
            // Once the end has passed, counting starts from the day after endDate. If endDate was
            // yesterday, startDate is today, the span is 0, and the up flag turns it into 1 day
            // passed.
            val startDate = TimeUtils.millis2String(item.endDate + 24 * 60 * 60 * 1000, "yyyy-MM-dd")
            dealCountDownDay(startDate, nowDate, item, mContext, countdownViews, true)
        } else {
            dealCountDownDay(nowDate, endDate, item, mContext, countdownViews, false)
        }

        // Archiving needs endDate strictly before today's midnight, so it happens at the earliest
        // on the day after the end date; finishTask then writes status -1 only once.
        if (item.endDate < nowMills && item.autoArchive == 1) {
            coroutineScope.launch {
                finishTask(item)
            }
        }

        // 0 of 0 resolves to 0 percent through calculateProgressPercent, so the bar stays empty.
        setHorizontalProgress(countdownViews, BigDecimal(0), BigDecimal(0), item.colorInt)
        return countdownViews
    }

    /**
     * endDate serves as the starting day here: the label counts from it up to today with up set,
     * so a start date of today reads as 1 day. This path never starts finishTask.
     */
    private fun handleCountDayPositive(
        views: RemoteViews,
        item: TaskEntity,
        mContext: Context
    ): RemoteViews {
        val countdownViews = RemoteViews(mContext.packageName, R.layout.layout_widget_single2_countdown_day)

        val endDate = TimeUtils.millis2String(item.endDate, "yyyy-MM-dd")
        val nowDate = TimeUtils.date2String(Date(), "yyyy-MM-dd")

        setProgressText(countdownViews, endDate, item.colorInt, mContext)
        dealCountDownDay(endDate, nowDate, item, mContext, countdownViews, true)
        setHorizontalProgress(countdownViews, BigDecimal(0), BigDecimal(0), item.colorInt)
        return countdownViews
    }

    /**
     * Renders timer-type tasks (types 4 and 5) on the focus layout with today's total focus time.
     * ll_focus is bound to FOCUS_ACTION, which onReceive turns into opening TimerActivity for this
     * task. ImageView alpha runs from 0 to 255, so 50 gives the background a faint tint of the
     * task colour.
     */
    private fun handleFocus(
        views: RemoteViews,
        item: TaskEntity,
        mContext: Context,
        appWidgetId: Int
    ): RemoteViews {
        val focusViews = RemoteViews(
            mContext.packageName,
            R.layout.layout_widget_single2_focus
        )
        focusViews.setInt(
            R.id.iv_focus,
            "setColorFilter",
            getMyColor(item.colorInt)
        )
        focusViews.setInt(
            R.id.iv_focusBg,
            "setColorFilter",
            getMyColor(item.colorInt)
        )
        focusViews.setInt(R.id.iv_focusBg, "setAlpha", 50)

        var todayFocus =
            secondTime(item.dailyTotalFocusTime, mContext)
        // An empty result from secondTime is shown as 0 minutes, so the label never ends with an
        // empty value.
        if (todayFocus.isEmpty()) {
            todayFocus = "0" + mContext.getString(R.string.minuteTitle)
        }

        setProgressText(
            focusViews,
            "${mContext.getString(R.string.focus)} · " +
                    "${mContext.getString(R.string.today_focus)}${todayFocus}",
            item.colorInt,
            mContext
        )

        val focusIntent = Intent(mContext, WidgetSimpleSingle::class.java).apply {
            action = FOCUS_ACTION
            putExtra("widget_list1_operate_type", 111)
            putExtra("widget_task_id", item.id)
        }
        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        val focusPendingIntent = PendingIntent.getBroadcast(mContext, appWidgetId + 3, focusIntent, flag)
        focusViews.setOnClickPendingIntent(R.id.ll_focus, focusPendingIntent)
        return focusViews
    }

    /**
     * Opens the timer screen for the tapped task. A receiver context is not an Activity, so
     * FLAG_ACTIVITY_NEW_TASK is needed. A null task id is passed through as is, and startActivity
     * failures are only logged.
     */
    private fun handleFocusAction(intent: Intent, context: Context) {
        try {
            val taskId = intent.getStringExtra("widget_task_id")
            val focusIntent = Intent(context, TimerActivity::class.java).apply {
                putExtra("task_id", taskId)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(focusIntent)
        } catch (e: Exception) {
            LogUtils.e(TAG, "Error handling focus action", e)
        }
    }

    /**
     * parentCalculation 0 weighs children by their raw goal values; any other value gives each
     * child an equal share of 100 points.
     */
    private fun handleParentProgress(item: TaskEntity, mContext: Context): RemoteViews {
        val views = RemoteViews(mContext.packageName, R.layout.layout_widget_single_parent_progress)
        if (item.parentCalculation == 0) {
            handleParentProgressByValue(views, item, mContext)
        } else {
            handleParentProgressByCount(views, item, mContext)
        }
        return views
    }

    /**
     * Each child can add up to 100 points out of childList.size × 100. Example: three children,
     * one with status -1, one type 0 child with status 1 at 4 of 8, and one type 1 child give 150
     * of 300, a 50% bar. An empty child list gives 0 of 0, shown as 0%.
     */
    private fun handleParentProgressByCount(
        views: RemoteViews,
        item: TaskEntity,
        mContext: Context
    ) {
        var done = BigDecimal(0)
        var total = BigDecimal.valueOf((item.childList.size * 100).toLong())
        item.childList.forEach { child ->
            when(child.itemType) {
                0, 6 -> {
                    val childProgress = calculateProgressPercent(
                        child.totalCount.toDouble(), child.goalTotal.toDouble()
                    )
                    // A type 0/6 or 2 child adds 100 when child.status is -1, its own percentage
                    // when it is 1, and nothing otherwise. Other child types add nothing but still
                    // count in the total.
                    if (child.status == -1) {
                        done = addNum(done, BigDecimal.valueOf(100.toLong()))
                    } else if (child.status == 1) {
                        done = addNum(done, BigDecimal(childProgress.toString()))
                    }
                }
                2 -> {
                    val childProgress = calculateProgressPercent(
                        child.completeDayCount.toDouble(), child.targetDay.toDouble()
                    )
                    if (child.status == -1) {
                        done = addNum(done, BigDecimal.valueOf(100.toLong()))
                    } else if (child.status == 1) {
                        done = addNum(done, BigDecimal(childProgress.toString()))
                    }
                }
            }
        }
        setHorizontalProgress(views, total, done, item.colorInt)
        setProgressText(
            views,
            "${mContext.getString(R.string.main_task)} · " +
                    "${item.childList.size}个进行任务",
            item.colorInt,
            mContext
        )
    }

    /**
     * Sums goals and progress in each child's own units: goalTotal and totalCount for types 0 and
     * 6, targetDay and completeDayCount for type 2; other types add to neither sum. Example: a
     * type 0 child with goal 10, status 1 and 4 done, plus a type 2 child with target 20 and
     * status -1, give 24 of 30, an 80% bar. Values in different units are added as plain numbers.
     */
    private fun handleParentProgressByValue(
        views: RemoteViews,
        item: TaskEntity,
        mContext: Context
    ) {
        var goalSum = BigDecimal(0)
        var doneSum = BigDecimal(0)
        item.childList.forEach { child ->
            when(child.itemType) {
                0, 6 -> {
                    goalSum = addNum(goalSum, child.goalTotal)
                    if (child.status == -1) {
                        doneSum = addNum(doneSum, child.goalTotal)
                    } else if (child.status == 1) {
                        doneSum = addNum(doneSum, child.totalCount)
                    }
                }
                2 -> {
                    goalSum = addNum(goalSum, BigDecimal.valueOf(child.targetDay.toLong()))
                    if (child.status == -1) {
                        doneSum = addNum(doneSum, BigDecimal.valueOf(child.targetDay.toLong()))
                    } else if (child.status == 1) {
                        doneSum = addNum(doneSum, BigDecimal.valueOf(child.completeDayCount.toLong()))
                    }
                }
            }
        }
        setHorizontalProgress(views, goalSum, doneSum, item.colorInt)
        setProgressText(
            views,
            "${mContext.getString(R.string.main_task)} · " +
                    "${item.childList.size}个进行任务",
            item.colorInt,
            mContext
        )
    }

    /**
     * The bar shows what is left, not what is done: goal 10 with 3 recorded leaves 7 and shows a
     * 70% bar. The button is bound to the reduce broadcast, which for type 6 calls
     * deleteLastRecord for today.
     */
    private fun handleProgressDecrease(
        views: RemoteViews,
        item: TaskEntity,
        mContext: Context,
        appWidgetId: Int
    ) {
        views.setViewVisibility(R.id.progressBar, View.VISIBLE)
        val goalTotal = item.goalTotal
        val remaining = item.goalTotal.subtract(item.totalCount)
        setHorizontalProgress(views, goalTotal, remaining, item.colorInt)
        val progressText = "${mContext.getString(R.string.progress)} · " +
                "${mContext.getString(R.string.surplus)}" +
                formatNum(reduceNum(item.goalTotal, item.totalCount).toFloat()) +
                "${item.unit}"
        setProgressText(views, progressText, item.colorInt, mContext)
        setOperateButtonVisible(views, 0, item, mContext, appWidgetId)

        // The finish check uses reduceNum, so for example goal 10 with 10 or more recorded starts
        // finishTask on the IO scope.
        if(reduceNum(item.goalTotal, item.totalCount).toFloat() <= 0.0f){
            coroutineScope.launch {
                finishTask(item)
            }
        }
    }

    /**
     * Bar and text show totalCount against goalTotal, so 3 of 4 gives 75%, and the add button
     * sends the increment. Reaching or passing the goal starts finishTask. The check uses
     * BigDecimal comparison, so 4.0 and 4 count as equal.
     */
    private fun handleProgressIncremental(
        views: RemoteViews,
        item: TaskEntity,
        mContext: Context,
        appWidgetId: Int
    ) {
        views.setViewVisibility(R.id.progressBar, View.VISIBLE)
        setHorizontalProgress(views, item.goalTotal, item.totalCount, item.colorInt)
        val progressText = "${mContext.getString(R.string.progress)} · " +
                "${mContext.getString(R.string.complete)}" +
                "${formatNum(item.totalCount.toFloat())}" +
                "/${formatNum(item.goalTotal.toFloat())}${item.unit}"
        setProgressText(views, progressText, item.colorInt, mContext)
        setOperateButtonVisible(views, 1, item, mContext, appWidgetId)

        if (item.totalCount >= item.goalTotal) {
            coroutineScope.launch {
                finishTask(item)
            }
        }
    }

    /**
     * Undoes today's progress. Types 0, 1 and 6 call deleteLastRecord and types 2 and 3 call
     * reduceAimRecord, each with the increment and today's day timestamp; any other type writes
     * nothing. The redraw on the main dispatcher happens in every case.
     */
    private suspend fun handleReduceOperation(taskId: String, itemType: Int, increment: BigDecimal) {
        val nowDate = TimeUtils.date2String(Date(), "yyyy-MM-dd")

        when (itemType) {
            0, 1, 6 -> {
                DataBaseHelper.deleteLastRecord(taskId, increment.toFloat(), getDateTimestamp(nowDate))
            }
            2, 3 -> {
                DataBaseHelper.reduceAimRecord(taskId, increment.toFloat(), getDateTimestamp(nowDate))
            }
        }

        // updateWidget redraws every instance, so the tapped widget and any others showing this
        // task pick up the new counts.
        withContext(Dispatchers.Main) {
            updateWidget()
        }
    }

    /**
     * Records one tap as a RecordEntity tied to today's day timestamp, with creation and
     * client-update times set to now. The count passes through Float and its string form, so an
     * increment of 0.5 is stored as 0.5.
     */
    private suspend fun insertRecord(taskId: String, addCount: Float) {
        val nowDate = TimeUtils.date2String(Date(), "yyyy-MM-dd")

        val insertBean = RecordEntity(
            taskId = taskId,
            count = BigDecimal(addCount.toString()),
            recordDate = getDateTimestamp(nowDate),
            createDate = TimeUtils.getNowMills(),
            clientUpdateTime = TimeUtils.getNowMills()
        )
        DataBaseHelper.insertRecord(insertBean)

        withContext(Dispatchers.Main) {
            updateWidget()
        }
    }

    /**
     * Opens the splash screen in a new task, as a receiver context requires; failures are only
     * logged.
     */
    private fun launchApp(context: Context) {
        try {
            val launcherIntent = Intent(context, SplashActivity::class.java)
            launcherIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(launcherIntent)
        } catch (e: Exception) {
            LogUtils.e(TAG, "Error launching app", e)
        }
    }

    /**
     * Sets the circle to 0 first, then to the truncated percent. At 100% or above it also hides
     * the circle, overriding the visible circle of showAimButton state 0. For example, goal 2 and
     * count 2 give 100, so the circle disappears.
     */
    private fun setCircleProgress(
        views: RemoteViews,
        targetCount: BigDecimal,
        currentCount: BigDecimal
    ) {
        views.setProgressBar(R.id.circleProgressBar, 100, 0, false)
        val progressValue =
            calculateProgressPercent(currentCount.toDouble(), targetCount.toDouble())
        if (progressValue >= 100) {
            views.setViewVisibility(R.id.circleProgressBar, View.GONE)
        }
        views.setProgressBar(R.id.circleProgressBar, 100, progressValue.toInt(), false)
    }

    /**
     * Progress is truncated to an Int on a 0–100 scale, so 2 of 3 shows 66; values above 100 are
     * passed through unchanged.
     */
    private fun setHorizontalProgress(
        views: RemoteViews,
        targetCount: BigDecimal,
        currentCount: BigDecimal,
        color: String = ""
    ) {
        val progressValue = calculateProgressPercent(currentCount.toDouble(), targetCount.toDouble())
        views.setProgressBar(R.id.progressBar, 100, progressValue.toInt(), false)
    }

    /**
     * Type 1 shows rl_add with the plus icon bound to add, type 0 shows the same rl_add with the
     * minus icon bound to reduce, and type 2 hides both buttons and shows the lock. Both button
     * types hide the lock view explicitly.
     */
    private fun setOperateButtonVisible(
        views: RemoteViews,
        type: Int,
        item: TaskEntity,
        mContext: Context,
        appWidgetId: Int
    ) {
        when (type) {
            1 -> {
                views.setViewVisibility(R.id.rl_add, View.VISIBLE)
                views.setViewVisibility(R.id.ll_lock, View.GONE)
                views.setImageViewResource(R.id.iv_add, R.drawable.ic_add)
                clickButton(views, 1, item, mContext, appWidgetId)
            }
            0 -> {
                views.setViewVisibility(R.id.rl_add, View.VISIBLE)
                views.setViewVisibility(R.id.ll_lock, View.GONE)
                views.setImageViewResource(R.id.iv_add, R.drawable.ic_reduce)
                clickButton(views, 0, item, mContext, appWidgetId)
            }
            2 -> {
                views.setViewVisibility(R.id.rl_reduce, View.GONE)
                views.setViewVisibility(R.id.rl_add, View.GONE)
                views.setViewVisibility(R.id.ll_lock, View.VISIBLE)
            }
        }
    }

    /**
     * Every handler writes its summary through this one text view, tv_content, with the colour
     * resolved by getMyColor.
     */
    private fun setProgressText(views: RemoteViews, text: String, color: String, context: Context) {
        views.setTextViewText(R.id.tv_content, text)
        views.setTextColor(R.id.tv_content, getMyColor(color))
    }

    /**
     * Background transparency comes from the user's widget preference and is applied to iv_bg
     * through ImageView.setAlpha.
     */
    private fun setupBackground(views: RemoteViews) {
        val bgAlpha = UserSp.getInstance().widgetSingle2BgAlpha
        views.setInt(R.id.iv_bg, "setAlpha", bgAlpha)
    }

    /**
     * Tints the add and lock icons with the task colour over translucent backgrounds (alpha 50 of
     * 255), then binds the refresh and launch taps for this widget id.
     */
    private fun setupButtons(
        views: RemoteViews,
        item: TaskEntity,
        mContext: Context,
        appWidgetId: Int
    ) {
        // Setup Add Button
        views.setInt(R.id.iv_add, "setColorFilter", getMyColor(item.colorInt))
        views.setInt(R.id.iv_addBg, "setColorFilter", getMyColor(item.colorInt))
        views.setInt(R.id.iv_addBg, "setAlpha", 50)

        // Setup Lock Button
        views.setInt(R.id.iv_lock, "setColorFilter", getMyColor(item.colorInt))
        views.setInt(R.id.iv_lockBg, "setColorFilter", getMyColor(item.colorInt))
        views.setInt(R.id.iv_lockBg, "setAlpha", 50)

        // Setup Refresh Button
        setupRefreshButton(views, mContext, appWidgetId)

        // Setup Launch Button
        setupLaunchButton(views, mContext, appWidgetId)
    }

    /**
     * Runs after the type-specific handler, so the title, icon, background, date bar and buttons
     * land on whichever layout getView ended with.
     */
    private fun setupCommonViews(
        views: RemoteViews,
        item: TaskEntity,
        mContext: Context,
        appWidgetId: Int
    ) {
        views.setTextViewText(R.id.tv_title, item.title)
        setupIcon(views, item, mContext)
        setupBackground(views)
        setupTopContainer(views)
        setupButtons(views, item, mContext, appWidgetId)
    }

    /**
     * Only icon names containing ic_icon_ are looked up by name among the app's drawables; empty
     * or other names hide the icon area. getIdentifier returns 0 when no drawable has that name.
     */
    private fun setupIcon(views: RemoteViews, item: TaskEntity, mContext: Context) {
        if (TextUtils.isEmpty(item.iconString)) {
            views.setViewVisibility(R.id.rl_icon, View.GONE)
        } else {
            if (item.iconString.contains("ic_icon_")) {
                val iconId = mContext.resources.getIdentifier(
                    item.iconString,
                    "drawable",
                    mContext.packageName
                )
                views.setImageViewResource(R.id.iv_icon, iconId)
                views.setViewVisibility(R.id.rl_icon, View.VISIBLE)
                views.setInt(
                    R.id.iv_icon,
                    "setColorFilter",
                    getMyColor(item.colorInt)
                )
            } else {
                views.setViewVisibility(R.id.rl_icon, View.GONE)
            }
        }
    }

    /**
     * Launch taps go through this provider as LAUNCH_ACTION rather than straight to an activity,
     * so onReceive opens SplashActivity on the background thread.
     */
    private fun setupLaunchButton(
        views: RemoteViews,
        mContext: Context,
        appWidgetId: Int
    ) {
        val launchIntent = Intent(mContext, WidgetSimpleSingle::class.java).apply {
            action = LAUNCH_ACTION
        }
        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        val launchPendingIntent = PendingIntent.getBroadcast(mContext, appWidgetId + 4, launchIntent, flag)
        views.setOnClickPendingIntent(R.id.iv_launch, launchPendingIntent)
    }

    /**
     * Refresh sends the standard update action with the single-id extra plus widget_click_refresh.
     * AppWidgetProvider.onReceive only calls onUpdate when the id-array extra is present, so this
     * redraw comes from onReceive's own branch, which also shows the toast.
     */
    private fun setupRefreshButton(
        views: RemoteViews,
        mContext: Context,
        appWidgetId: Int
    ) {
        val refreshIntent = Intent(mContext, WidgetSimpleSingle::class.java).apply {
            action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra("widget_click_refresh", true)
        }
        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        val refreshPendingIntent = PendingIntent.getBroadcast(mContext, appWidgetId + 3, refreshIntent, flag)
        views.setOnClickPendingIntent(R.id.iv_refresh, refreshPendingIntent)
    }

    /**
     * When the preference hides the top bar, nothing else is set on it; otherwise it shows today's
     * date followed by the weekday name.
     */
    private fun setupTopContainer(views: RemoteViews) {
        val topHide = UserSp.getInstance().widgetSingle2TopHide
        if (topHide) {
            views.setViewVisibility(R.id.top_container, View.GONE)
        } else {
            views.setViewVisibility(R.id.top_container, View.VISIBLE)
            val date = TimeUtils.date2String(Date(), "yyyy-MM-dd")
            val week = TimeUtils.getChineseWeek(Date())
            views.setTextViewText(R.id.tv_today, "$date $week")
        }
    }

    /**
     * State 0 shows the tap circle bound to add. State 1 shows the completed button, whose icon
     * sends add and whose container sends reduce. State 2 shows only the lock. The complete icon
     * and its background are tinted in every state.
     */
    private fun showAimButton(
        status: Int,
        views: RemoteViews,
        item: TaskEntity,
        mContext: Context,
        appWidgetId: Int
    ) {
        when (status) {
            // 未完成：点击圆形进度打卡
            0 -> {
                views.setViewVisibility(R.id.ll_complete, View.GONE)
                views.setViewVisibility(R.id.ll_lock, View.GONE)
                views.setViewVisibility(R.id.circleProgressBar, View.VISIBLE)

                val addIntent = Intent(mContext, WidgetSimpleSingle::class.java).apply {
                    action = ADD_ACTION
                    putExtra("widget_list1_operate_type", 107)
                    putExtra("widget_task_id", item.id)
                    putExtra("widget_task_increment", item.increment.toPlainString())
                    putExtra("widget_task_item_type", item.itemType)
                }
                val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
                val addPendingIntent = PendingIntent.getBroadcast(mContext, appWidgetId + 2, addIntent, flag)
                views.setOnClickPendingIntent(R.id.circleProgressBar, addPendingIntent)
            }
            // 已完成：显示完成按钮，点击撤销
            1 -> {
                views.setViewVisibility(R.id.ll_complete, View.VISIBLE)
                views.setViewVisibility(R.id.ll_lock, View.GONE)
                views.setViewVisibility(R.id.circleProgressBar, View.GONE)

                val addIntent = Intent(mContext, WidgetSimpleSingle::class.java).apply {
                    action = ADD_ACTION
                    putExtra("widget_list1_operate_type", 107)
                    putExtra("widget_task_id", item.id)
                    putExtra("widget_task_increment", item.increment.toPlainString())
                    putExtra("widget_task_item_type", item.itemType)
                }
                val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
                val addPendingIntent = PendingIntent.getBroadcast(mContext, appWidgetId + 2, addIntent, flag)
                views.setOnClickPendingIntent(R.id.iv_complete, addPendingIntent)

                val reduceIntent = Intent(mContext, WidgetSimpleSingle::class.java).apply {
                    action = REDUCE_ACTION
                    putExtra("widget_list1_operate_type", 103)
                    putExtra("widget_task_id", item.id)
                    putExtra("widget_task_increment", item.increment.toPlainString())
                    putExtra("widget_task_item_type", item.itemType)
                }
                val reducePendingIntent = PendingIntent.getBroadcast(mContext, appWidgetId + 1, reduceIntent, flag)
                views.setOnClickPendingIntent(R.id.ll_complete, reducePendingIntent)
            }
            // 今天不在打卡日内：显示锁定
            2 -> {
                views.setViewVisibility(R.id.ll_complete, View.GONE)
                views.setViewVisibility(R.id.ll_lock, View.VISIBLE)
                views.setViewVisibility(R.id.circleProgressBar, View.GONE)
            }
        }
        views.setInt(R.id.iv_complete, "setColorFilter", getMyColor(item.colorInt))
        views.setInt(R.id.iv_completeBg, "setColorFilter", getMyColor(item.colorInt))
        views.setInt(R.id.iv_completeBg, "setAlpha", 50)
    }

    /**
     * Reads the task id stored under this widget id's string key; an empty value means no task is
     * bound and the widget is left untouched. The database read and getView both run on the IO
     * scope, so onUpdate returns before drawing finishes.
     */
    private fun updateAppWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {
        coroutineScope.launch {
            // 每个小部件绑定的任务 id 按小部件 id 保存
            val taskId = UserSp.getInstance().sp.getString(appWidgetId.toString(), "") ?: ""
            if (taskId.isNotEmpty()) {
                val item = getData(taskId, TimeUtils.date2String(Date(), "yyyy-MM-dd"))
                getView(appWidgetManager, item, context, appWidgetId)
            }
        }
    }

    /**
     * Redraws every placed instance of this provider through onUpdate, then tells both list
     * widgets to reload their collection data. It needs a live contextRef and does nothing without
     * one. Errors are logged, never rethrown.
     */
    private fun updateWidget() {
        try {
            contextRef?.get()?.let { context ->
                LogUtils.d("${TAG} updateWidget")
                val appWidgetManager = AppWidgetManager.getInstance(context)
                val widgetComponentName = ComponentName(context, WidgetSimpleSingle::class.java)
                val appWidgetIds = appWidgetManager.getAppWidgetIds(widgetComponentName)
                // onUpdate also stores this same context back into contextRef.
                onUpdate(context, appWidgetManager, appWidgetIds)

                // 通知WidgetGeneralList更新列表数据
                val listWidgetComponentName = ComponentName(context, WidgetGeneralList::class.java)
                val listAppWidgetIds = appWidgetManager.getAppWidgetIds(listWidgetComponentName)
                if (listAppWidgetIds.isNotEmpty()) {
                    appWidgetManager.notifyAppWidgetViewDataChanged(listAppWidgetIds, R.id.lv_generalTask)
                }

                val listWidgetComponentName2 = ComponentName(context, WidgetSimpleList::class.java)
                val listAppWidgetIds2 = appWidgetManager.getAppWidgetIds(listWidgetComponentName2)
                if (listAppWidgetIds2.isNotEmpty()) {
                    appWidgetManager.notifyAppWidgetViewDataChanged(listAppWidgetIds2, R.id.lv_simpleTask)
                }
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "Error updating widget", e)
        }
    }

    /**
     * Resizing or any other option change redraws only the affected widget.
     */
    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        updateAppWidget(context, appWidgetManager, appWidgetId)
    }

    /**
     * Runs when the last instance is removed. It clears the posts queued through this instance's
     * handler and cancels its scope; the shared HandlerThread keeps running for the process.
     */
    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        // 清理后台线程中的消息和协程作用域
        mAsyncHandler?.removeCallbacksAndMessages(null)
        coroutineScope.cancel()
        contextRef = null
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        contextRef = WeakReference(context)
    }

    /**
     * super.onReceive first passes the standard widget broadcasts to onUpdate, onDeleted,
     * onEnabled or onDisabled on the calling thread. The rest runs on the shared background
     * thread. goAsync keeps the broadcast alive until finish() in the finally block, which runs on
     * every path. The single thread handles posts one at a time, so taps are processed in arrival
     * order.
     */
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        contextRef = WeakReference(context)
        LogUtils.d(TAG + " onReceive: ${intent.action}")
        val pendingResult = goAsync()
        mAsyncHandler?.post(Runnable {
            synchronized(this@WidgetSimpleSingle) {
                try {
                    val action = intent.action
                    when (action) {
                        ADD_ACTION -> {
                            dealOperate(intent)
                        }
                        REDUCE_ACTION -> {
                            dealOperate(intent)
                        }
                        // Besides refresh taps, this branch also gets system update broadcasts,
                        // which super.onReceive has already handed to onUpdate when they carry the
                        // id array; here every instance is drawn again.
                        AppWidgetManager.ACTION_APPWIDGET_UPDATE -> {
                            if (intent.getBooleanExtra("widget_click_refresh", false)) {
                                Toast.makeText(context, context.getString(R.string.refresh_success), Toast.LENGTH_SHORT).show()
                            }
                            updateWidget()
                        }
                        LAUNCH_ACTION -> {
                            launchApp(context)
                        }
                        FOCUS_ACTION -> {
                            handleFocusAction(intent, context)
                        }
                        // Drops the stored task id for the removed widget. If the id extra is
                        // missing, the key for INVALID_APPWIDGET_ID is removed instead.
                        AppWidgetManager.ACTION_APPWIDGET_DELETED -> {
                            val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
                            (UserSp.getInstance().sp.edit()).remove(appWidgetId.toString()).apply()
                        }
                        else -> {
                            // Any other broadcast, including enable and options-changed, redraws
                            // every instance.
                            updateWidget()
                        }
                    }
                } catch (e: Exception) {
                    LogUtils.e(TAG, "Error in onReceive", e)
                    // A failed operation still redraws, so the widget shows whatever was written
                    // before the failure.
                    updateWidget()
                } finally {
                    pendingResult.finish()
                }
            }
        })
    }

    /**
     * Each id is drawn independently on the IO scope. The try only covers starting those launches,
     * not the drawing itself.
     */
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        contextRef = WeakReference(context)
        try {
            for (appWidgetId in appWidgetIds) {
                updateAppWidget(context, appWidgetManager, appWidgetId)
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "Error in onUpdate", e)
        }
    }

    /**
     * Intent-free form of dealOperate for callers that already hold the decoded values. It uses
     * the same 107/103 routing, but suspends instead of blocking the thread.
     */
    internal suspend fun dealOperate(
        operateType: Int,
        taskId: String,
        itemType: Int,
        increment: BigDecimal
    ) {
        when (operateType) {
            107 -> handleAddOperation(taskId, increment)
            103 -> handleReduceOperation(taskId, itemType, increment)
        }
    }

    /**
     * 结束任务处理
     * 结束任务操作后通知widget更新视图
     */
    internal 
     /**
      * These three hooks each run the same full redraw through updateWidget, so each needs
      * contextRef to have been set on this instance first.
      */
     fun finishTaskUpdateWidget() {
        updateWidget()
    }

    /**
     * 减少操作处理
     * 减少操作后的widget更新
     */
    internal 
     fun handleReduceUpdateWidget() {
        updateWidget()
    }

    /**
     * 插入记录处理
     * 插入进度记录后通知widget更新视图
     */
    internal 
     fun insertRecordUpdateWidget() {
        updateWidget()
    }

    /**
     * 更新单个小部件
     * 异步获取数据并更新UI
     */
    internal suspend 
     /**
      * Unlike updateAppWidget, this suspends in the caller's coroutine, catches its own errors
      * including those thrown by getData, and switches to the main dispatcher before drawing. A
      * missing or empty mapping draws nothing.
      */
     fun updateAppWidgetForId(
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        context: Context
    ) {
        try {
            val now = Date()
            val data =
                TimeUtils.date2String(now, "yyyy-MM-dd")
            val taskId = UserSp.getInstance().sp
                .getString(appWidgetId.toString(), "")
            if (!taskId.isNullOrEmpty()) {
                val task = getData(taskId, data)
                withContext(Dispatchers.Main) {
                    updateAppWidgetView(appWidgetManager, task, context, appWidgetId)
                }
            }
        } catch (e: Exception) {
            LogUtils.e("WidgetSimpleSingle Error in updateAppWidget for ID $appWidgetId", e)
        }
    }

    internal 
     /**
      * Entry point to getView for callers that already hold a loaded task; errors inside are
      * logged by getView rather than thrown.
      */
     fun updateAppWidgetView(
        appWidgetManager: AppWidgetManager,
        task: TaskEntity,
        context: Context,
        appWidgetId: Int
    ) {
        getView(appWidgetManager, task, context, appWidgetId)
    }
}
