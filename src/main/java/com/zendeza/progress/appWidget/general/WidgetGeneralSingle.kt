/*
 * Drives a home-screen widget that shows one task, chosen for each widget id from preferences, and
 * lets the user log or undo progress from the widget itself. Broadcasts arrive in onReceive, which
 * hands them to a shared background handler thread. Button actions write records through
 * DataBaseHelper, then updateWidget asks for every placed widget of this class to be redrawn and
 * tells the list widget its data changed. Redraws go through onUpdate and updateAppWidget into a
 * coroutine that loads the task with getData and builds the RemoteViews in getView, where itemType
 * picks the layout and the click PendingIntents carry operation codes back to onReceive.
 * contextRef must first be set by onReceive, onUpdate or onEnabled, or updateWidget does nothing.
 */
package com.zendeza.progress.appWidget.general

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
import java.math.RoundingMode
import java.util.Date
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * The fields below belong to one provider instance, while the handler thread in the companion
 * object is shared by every instance in the process.
 */
class WidgetGeneralSingle : AppWidgetProvider() {
    
    /**
     * Background scope for redraws and finishTask. It is cancelled in onDisabled, and after that
     * any launch on it is cancelled before its body runs.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO)
    /**
     * Posts onto the single process-wide asyncThread, so broadcast work from all instances runs
     * one job at a time, in the order the jobs were posted.
     */
    private var mAsyncHandler = Handler(
        asyncThread.looper
    )

    /**
     * Held weakly so the provider does not keep the Context alive. updateWidget does nothing while
     * this is null or has been cleared.
     */
    private var contextRef: WeakReference<Context>? = null
    /**
     * Checked in getView: the add and reduce click intents are attached to the icons and their
     * backgrounds only while this is false.
     */
    private var isLock = false

    companion object {
        /**
         * Action strings for broadcasts that this provider sends to itself from getView's
         * PendingIntents and matches in onReceive, so both sides must use the same constant.
         */
        const val REDUCE_ACTION = "WidgetGeneralSingle.reduce"
        const val ADD_ACTION = "WidgetGeneralSingle.add"

        /**
         * Sent by the focus button of item types 4 and 5; onReceive answers it by opening
         * TimerActivity for the task.
         */
        const val FOCUS_ACTION = "WidgetGeneralSingle.focus"

        /**
         * Sent by the launch icon and by the title; onReceive answers it by starting
         * SplashActivity.
         */
        const val LAUNCH_ACTION = "WidgetGeneralSingle.LAUNCH_ACTION"
        private const val TAG = "WidgetGeneralSingle"
        /**
         * Created and started on first use, then shared by all instances; mAsyncHandler posts
         * every onReceive job to this thread.
         */
        private val asyncThread: HandlerThread by lazy { HandlerThread("thread_async_widget_general_single").apply { start() } }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // super.onReceive dispatches the standard widget broadcasts to onUpdate, onDeleted,
        // onEnabled, onDisabled and onAppWidgetOptionsChanged before the extra handling below
        // runs.
        super.onReceive(context, intent)
        // Set after the super call, so the reference exists for the posted work even when
        // super.onReceive has just run onDisabled and cleared it.
        contextRef = WeakReference(context)
        LogUtils.d("$TAG onReceive: ${intent.action}")
        
        // goAsync keeps the broadcast alive after onReceive returns. The finally block below must
        // call finish on every path, including errors, or the broadcast stays pending.
        val asyncResult = goAsync()
        mAsyncHandler?.post {
            // Locks this instance so that jobs posted for it cannot interleave; all of those jobs
            // already share one thread.
            synchronized(this) {
                try {
                    when (intent.action) {
                        AppWidgetManager.ACTION_APPWIDGET_UPDATE -> {
                            // Only the refresh button sets this extra, so a tap shows the toast
                            // while system update broadcasts redraw silently.
                            if (intent.getBooleanExtra("widget_click_refresh", false)) {
                                Toast.makeText(context, context.getString(R.string.refresh_success), Toast.LENGTH_SHORT).show()
                            }
                            // Redraws every widget of this class, not only the one whose id came
                            // with the intent.
                            updateWidget()
                        }
                        AppWidgetManager.ACTION_APPWIDGET_DELETED -> {
                            // Removes the task binding stored under the widget id, which is the
                            // key updateAppWidgetAsync reads. A missing extra gives id 0.
                            val widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
                            val sp = UserSp.instance.sp.edit()
                            sp.remove(widgetId.toString())
                            sp.apply()
                        }
                        LAUNCH_ACTION -> {
                            val i = Intent(context, SplashActivity::class.java).apply {
                                // NEW_TASK is required to start an activity from a receiver's
                                // context.
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            }
                            context.startActivity(i)
                        }
                        REDUCE_ACTION -> {
                            // Add and reduce both go through dealOperate, which reads the
                            // operation code from the extras rather than from the action.
                            dealOperate(intent)
                        }
                        ADD_ACTION -> {
                            dealOperate(intent)
                        }
                        FOCUS_ACTION -> {
                            // The task id that getView put into the focus PendingIntent; it is
                            // null when absent and is passed on as is.
                            val taskId = intent.getStringExtra("widget_task_id")
                            val i = Intent(context, TimerActivity::class.java).apply {
                                putExtra("task_id", taskId)
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            }
                            context.startActivity(i)
                        }
                        else -> updateWidget()
                    }
                } catch (e: Exception) {
                    // Any failure, including a non-numeric increment in dealOperate, is logged and
                    // followed by a full redraw, so the widget again shows what the database
                    // holds.
                    LogUtils.e("$TAG Error in onReceive", e)
                    updateWidget()
                } finally {
                    // Finishing here does not wait for the redraws, since updateWidget only
                    // launches coroutines that may complete later.
                    asyncResult.finish()
                }
            }
        }
    }

    private fun dealOperate(intent: Intent) {
        // 102 means reduce and 106 means add, as set by the click intents. The value is -1 when
        // absent, and runDealOperate ignores it.
        val operateType = intent.getIntExtra("widget_list1_operate_type", -1)
        // Without a task id nothing is written and no redraw is requested.
        val taskId = intent.getStringExtra("widget_task_id") ?: return
        // The increment arrives as a plain string from item.increment.toPlainString, and an absent
        // value counts as 1. A non-numeric string throws here, and the catch in onReceive handles
        // it.
        val increment = BigDecimal(intent.getStringExtra("widget_task_increment") ?: "1")
        // reduceRecord uses this to choose the delete path. It is -1 when absent, which deletes
        // nothing but still redraws.
        val itemType = intent.getIntExtra("widget_task_item_type", -1)
        
        // Blocks the handler thread until the database write and the follow-up updateWidget call
        // have returned, so asyncResult.finish in onReceive comes only after the change is stored.
        runBlocking {
            runDealOperate(operateType, taskId, itemType, increment)
        }
    }

    private suspend fun runDealOperate(
        operateType: Int,
        taskId: String,
        itemType: Int,
        increment: BigDecimal
    ) = withContext(Dispatchers.IO) {
        // Any code other than 102 or 106 does nothing, and no redraw follows.
        when (operateType) {
            102 -> reduceRecord(taskId, itemType, increment)
            // insertRecord takes a Float, so the increment passes through float precision before
            // it becomes a BigDecimal again.
            106 -> insertRecord(taskId, increment.toFloat())
            else -> {}
        }
    }
    
    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        // Redraws only the widget whose size or options changed.
        updateAppWidget(context, appWidgetManager, appWidgetId)
    }
    
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // Stored so that later updateWidget calls from click handlers can find a Context.
        contextRef = WeakReference(context)
        // Each id gets its own coroutine, so this returns before any widget has been drawn.
        for (appWidgetId in appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId)
        }
    }
    
    override fun onEnabled(context: Context) {
        // Only records the Context; nothing is drawn until an update arrives.
        contextRef = WeakReference(context)
    }
    
    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        // Drops the jobs this instance's handler has queued but not yet started.
        mAsyncHandler?.removeCallbacksAndMessages(null)
        // Once this is cancelled, no further redraw or finishTask coroutine from this instance
        // runs.
        coroutineScope.cancel()
        contextRef = null
    }

    private fun updateAppWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        // Runs on Dispatchers.IO because the preference read and the getData query both block.
        coroutineScope.launch {
            updateAppWidgetAsync(appWidgetId, appWidgetManager, context)
        }
    }
    
    /**
     * A widget with no stored task, or whose task getData does not return, is left unchanged.
     * Otherwise getView builds and pushes the view from this IO coroutine.
     */
    private fun updateAppWidgetAsync(appWidgetId: Int, appWidgetManager: AppWidgetManager, context: Context) {
        // The task shown by a widget is stored under the widget id
        val taskId = UserSp.instance.sp.getString(appWidgetId.toString(), null) ?: return
        // Today as yyyy-MM-dd; getData derives the day, week and month bounds from this string.
        val selectDay = TimeUtils.date2String(Date(), "yyyy-MM-dd")
        val taskEntity: TaskEntity? = getData(taskId, selectDay)
        if (taskEntity != null) {
            getView(appWidgetManager, taskEntity, context, appWidgetId)
        }
    }
    
    /**
     * Redraws every placed instance of this widget, then tells WidgetGeneralList instances to
     * reload lv_generalTask, so both kinds of widget show the same records. Nothing happens while
     * contextRef is empty.
     */
    internal fun updateWidget() {
        try {
            contextRef?.get()?.let { context ->
                LogUtils.d("$TAG updateWidget")
                val widgetManager = AppWidgetManager.getInstance(context)

                val widgetComponent = ComponentName(context, WidgetGeneralSingle::class.java)

                val widgetIds = widgetManager.getAppWidgetIds(widgetComponent)
                // Reuses onUpdate, which also stores the same context in contextRef again.
                onUpdate(context, widgetManager, widgetIds)

                val listWidgetComponent = ComponentName(context, WidgetGeneralList::class.java)

                val listWidgetIds = widgetManager.getAppWidgetIds(listWidgetComponent)
                // notifyAppWidgetViewDataChanged is skipped when no list widget is placed.
                if (listWidgetIds.isNotEmpty()) {
                    widgetManager.notifyAppWidgetViewDataChanged(listWidgetIds, R.id.lv_generalTask)
                }
            }
        } catch (e: Exception) {
            LogUtils.e("$TAG Error updating widget", e)
        }
    }
    

    private suspend fun insertRecord(taskId: String, addCount: Float) {
        // The record is dated to today's yyyy-MM-dd, converted by getDateTimestamp, while
        // createDate and clientUpdateTime take the current instant.
        val today = TimeUtils.date2String(Date(), "yyyy-MM-dd")
        // Example: an increment of 0.5 arrives as 0.5f, prints as "0.5" and is stored as
        // BigDecimal 0.5.
        val record = RecordEntity(
            taskId = taskId, count = addCount.toString().toBigDecimal(),
            recordDate = getDateTimestamp(today), createDate = TimeUtils.getNowMills(),
            clientUpdateTime = TimeUtils.getNowMills()
        )
        DataBaseHelper.insertRecord(record)
        // The redraw request runs on the main thread once the insert has returned.
        withContext(Dispatchers.Main) {
            updateWidget()
        }
    }

    /**
     * Loads the task with its progress for the given day. The bounds passed are the day timestamp,
     * the mondayDate and sundayDate entries for its week, and the min and max month timestamps,
     * all derived from selectDay. The !! operators throw if getWeekDateTimestamp returns null or
     * lacks either key.
     */
    internal fun getData(taskId: String, selectDay: String): TaskEntity? {
        return DataBaseHelper.getProgressNoStatusByTaskId(
            getDateTimestamp(selectDay),
            getWeekDateTimestamp(selectDay)?.get("mondayDate")!!,
            getWeekDateTimestamp(selectDay)?.get("sundayDate")!!,
            getMinMonthTimestamp(selectDay),
            getMaxMonthTimestamp(selectDay),
            taskId
        )
    }

    /**
     * Binds the add and reduce areas for the horizontal layout. Request codes widgetId+1 and
     * widgetId+2, with their own actions, keep these PendingIntents apart from the refresh and
     * launch ones. getView later binds the same intents again, and FLAG_UPDATE_CURRENT replaces
     * the extras of the matching PendingIntent instead of creating another.
     */
    private fun clickButton(
        remoteView: RemoteViews, item: TaskEntity, mContext: Context, widgetId: Int
    ) {
        // From VERSION_CODES.S on, a PendingIntent must state its mutability, so FLAG_MUTABLE is
        // added there.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        
        Intent(mContext, WidgetGeneralSingle::class.java).apply {
            action = REDUCE_ACTION
            putExtra("widget_list1_operate_type", 102)
            putExtra("widget_task_id", item.id)
            // toPlainString sends the increment without exponent notation; for example, 1E+1 is
            // sent as 10.
            putExtra("widget_task_increment", item.increment.toPlainString())
            putExtra("widget_task_item_type", item.itemType)
        }.also {

            val reducePendingIntent = PendingIntent.getBroadcast(
                mContext, widgetId + 1, it, flags
            )
            
            remoteView.setOnClickPendingIntent(R.id.rl_reduce, reducePendingIntent)
            
        }

        Intent(mContext, WidgetGeneralSingle::class.java).apply {
            action = ADD_ACTION
            putExtra("widget_list1_operate_type", 106)
            putExtra("widget_task_id", item.id)
            putExtra("widget_task_increment", item.increment.toPlainString())
            putExtra("widget_task_item_type", item.itemType)
        }.also {

            val pendingIntent = PendingIntent.getBroadcast(
                mContext, widgetId + 2, it, flags
            )
            // Add is also bound to the circle and lock views, so a tap on either of them adds a
            // record as well.
            remoteView.setOnClickPendingIntent(R.id.rl_add, pendingIntent)
            
            remoteView.setOnClickPendingIntent(R.id.circleProgressBar, pendingIntent)
            
            remoteView.setOnClickPendingIntent(R.id.ll_lock, pendingIntent)
            remoteView.setOnClickPendingIntent(R.id.iv_lock, pendingIntent)
        }
    }
    
    /**
     * Removes progress for today. Item types 2 and 3 go through reduceAimRecord, and types 0, 1
     * and 6 go through deleteLastRecord, both with the increment as a Float and today's date
     * timestamp. Any other type writes nothing, but the redraw still happens.
     */
    private suspend fun reduceRecord(taskId: String, itemType: Int, increment: BigDecimal) {
        val today = TimeUtils.date2String(Date(), "yyyy-MM-dd")

        if (itemType == 2 || itemType == 3) {
            DataBaseHelper.reduceAimRecord(taskId, increment.toFloat(), getDateTimestamp(today))
        } else if (itemType == 0 || itemType == 1 || itemType == 6) {
            DataBaseHelper.deleteLastRecord(taskId, increment.toFloat(), getDateTimestamp(today))
        }
        withContext(Dispatchers.Main) {
            updateWidget()
        }
    }
    
    /**
     * Builds and pushes the complete view for one task. The when on itemType picks the layout and
     * fills progress, text and buttons. The shared part after it sets the title, icon, background
     * alpha, header, tints and click intents, and updateAppWidget then replaces whatever the
     * widget showed. Types outside 0 to 9 keep the horizontal layout with only the shared part
     * filled. Several branches launch finishTask, which may trigger another redraw.
     */
    internal fun getView(
        appWidgetManager: AppWidgetManager, item: TaskEntity, mContext: Context, widgetId: Int
    ) {
        val today = Date()
        // getWeekInt turns today's weekday name into the number that the day-frequency habit
        // branches look for in selectDays.
        val weekInt = getWeekInt(TimeUtils.getChineseWeek(today))
        
        // This is the layout used by item types that the when below does not handle.
        var remoteView = RemoteViews(mContext.packageName, R.layout.layout_widget_single1_horizontal)
        
        when (item.itemType) {
            0 -> {
                remoteView = RemoteViews(mContext.packageName, R.layout.layout_widget_single1_horizontal)
                remoteView.setViewVisibility(R.id.progressBar, View.VISIBLE)
                // Example: goalTotal 10 and totalCount 4 put the bar at 40.
                setHorizontalProgress(remoteView, item.goalTotal, item.totalCount)
                setProgressText(remoteView, "${mContext.getString(R.string.progress)} · ${mContext.getString(R.string.complete)}${formatNum(item.totalCount.toFloat())}/${formatNum(item.goalTotal.toFloat())}${item.unit}", item.colorInt, mContext)
                // Mode 1 shows add and reduce with their usual icons and binds them through
                // clickButton.
                setOperateButtonVisible(remoteView, 1, item, mContext, widgetId)
                
                // Reaching the goal, for example 10 of 10, starts finishTask, which archives or
                // flags the task and redraws only if a flag changed.
                if (item.totalCount >= item.goalTotal) {
                    coroutineScope.launch {
                        finishTask(item)
                    }
                }
            }
            
            1 -> {
                remoteView = RemoteViews(mContext.packageName, R.layout.layout_widget_single1_horizontal)
                // These tasks show counts only, so the bar is hidden.
                remoteView.setViewVisibility(R.id.progressBar, View.GONE)
                setOperateButtonVisible(remoteView, 1, item, mContext, widgetId)
                
                // For a frequency other than day, week or month, tv_content is not set and keeps
                // the text from the layout.
                when (item.frequency) {
                    "day" -> {
                        setProgressText(remoteView,
                            "${mContext.getString(R.string.total_count)}${formatNum(item.totalCount.toFloat())}${item.unit} · " +
                                    "${mContext.getString(R.string.today)}${formatNum(item.count.toFloat())}${item.unit}", item.colorInt, mContext
                        )
                    }
                    
                    "week" -> {
                        setProgressText(remoteView,
                            "${mContext.getString(R.string.total_count)}${formatNum(item.totalCount.toFloat())}${item.unit} · " +
                                    "${mContext.getString(R.string.this_week)}${formatNum(item.weekCount.toFloat())}${item.unit}",
                            item.colorInt, mContext
                        )
                    }
                    
                    "month" -> {
                        setProgressText(remoteView,
                            "${mContext.getString(R.string.total_count)}${formatNum(item.totalCount.toFloat())}${item.unit} · " +
                                    "${mContext.getString(R.string.this_month)}${formatNum(item.monthCount.toFloat())}${item.unit}",
                            item.colorInt, mContext
                        )
                    }
                }
            }
            
            2 -> {
                remoteView = RemoteViews(mContext.packageName, R.layout.layout_widget_single1_circle)
                // Hidden first. showAimButton and then setCircleProgress set its visibility again,
                // and the later setCircleProgress call decides what finally shows.
                remoteView.setViewVisibility(R.id.circleProgressBar, View.GONE)

                when (item.frequency) {
                    "day" -> {
                        // selectDays is checked as a substring for today's weekday number. On days
                        // that are not selected, the lock view replaces the buttons.
                        if (item.selectDays.contains(weekInt.toString())) {
                            // Example: dailyGoalTotal 3 with count 3 shows the complete button,
                            // while count 2 shows the add circle.
                            if (item.dailyGoalTotal <= item.count) {
                                showAimButton(1, remoteView, item, mContext)
                            } else {
                                showAimButton(0, remoteView, item, mContext)
                            }
                        } else {
                            showAimButton(2, remoteView, item, mContext)
                        }
                        
                        setCircleProgress(remoteView, item.dailyGoalTotal, item.count)
                        setProgressText(remoteView,
                            "${mContext.getString(R.string.habit)} · ${mContext.getString(R.string.every_day)} · " +
                                    "${formatNum(item.count.toFloat())}/${formatNum(item.dailyGoalTotal.toFloat())}${item.unit}",
                            item.colorInt, mContext
                        )
                    }
                    
                    "week" -> {
                        // The first matching case wins. The week's required days already being
                        // done, or today's goal being met, both show the complete button;
                        // otherwise the add circle shows.
                        when {
                            // 已完成
                            item.frequencyData.toFloat() <= item.completeDayOfWeekCount -> {
                                showAimButton(1, remoteView, item, mContext)
                            }
                            // 指定天数未完成，但当天已完成
                            item.dailyGoalTotal <= item.count -> {
                                showAimButton(1, remoteView, item, mContext)
                            }
                            // 当天未完成
                            else -> {
                                showAimButton(0, remoteView, item, mContext)
                            }
                        }
                        // Example: a count of 1 against dailyGoalTotal 4 puts the ring at 25.
                        setCircleProgress(remoteView, item.dailyGoalTotal, item.count)
                        setProgressText(remoteView,
                            "${mContext.getString(R.string.habit)} · ${mContext.getString(R.string.every_week)} · " +
                                    "${formatNum(item.count.toFloat())}/${formatNum(item.dailyGoalTotal.toFloat())}${item.unit}",
                            item.colorInt, mContext
                        )
                    }
                    
                    "month" -> {
                        when {
                            // Uses the same order as the week branch, comparing the days completed
                            // in the month with frequencyData.
                            item.frequencyData.toFloat() <= item.completeDayOfMonthCount -> {
                                showAimButton(1, remoteView, item, mContext)
                            }

                            item.dailyGoalTotal <= item.count -> {
                                showAimButton(1, remoteView, item, mContext)
                            }

                            else -> {
                                showAimButton(0, remoteView, item, mContext)
                            }
                        }

                        setCircleProgress(remoteView, item.dailyGoalTotal, item.count)
                        setProgressText(remoteView,
                            "${mContext.getString(R.string.habit)} · ${mContext.getString(R.string.every_month)} · " +
                                    "${formatNum(item.count.toFloat())}/${formatNum(item.dailyGoalTotal.toFloat())}${item.unit}",
                            item.colorInt, mContext
                        )
                    }
                }

                // The habit finishes once its completed days reach targetDay, for example 21 of
                // 21.
                if (item.completeDayCount >= item.targetDay) {
                    coroutineScope.launch {
                        finishTask(item)
                    }
                }
            }
            
            3 -> {
                remoteView = RemoteViews(mContext.packageName, R.layout.layout_widget_single1_circle)
                remoteView.setViewVisibility(R.id.circleProgressBar, View.GONE)

                when (item.frequency) {
                    "day" -> {

                        if (item.selectDays.contains(weekInt.toString())) {

                            if (item.dailyGoalTotal <= item.count) {
                                showAimButton(1, remoteView, item, mContext)
                            } else {
                                showAimButton(0, remoteView, item, mContext)
                            }
                        } else {
                            showAimButton(2, remoteView, item, mContext)
                        }

                        setCircleProgress(remoteView, item.dailyGoalTotal, item.count)
                        setProgressText(remoteView,
                            "${mContext.getString(R.string.habit)} · ${mContext.getString(R.string.every_day)} · " +
                                    "${formatNum(item.count.toFloat())}/${formatNum(item.dailyGoalTotal.toFloat())}${item.unit}",
                            item.colorInt, mContext
                        )
                    }

                    "week" -> {

                        // Unlike type 2, only the days completed this week count; meeting today's
                        // goal alone does not show the complete button.
                        if (item.frequencyData.toFloat() <= item.completeDayOfWeekCount) {
                            showAimButton(1, remoteView, item, mContext)
                        } else {
                            showAimButton(0, remoteView, item, mContext)
                        }

                        setCircleProgress(remoteView, item.dailyGoalTotal, item.count)
                        setProgressText(remoteView,
                            "${mContext.getString(R.string.habit)} · ${mContext.getString(R.string.every_week)} · " +
                                    "${formatNum(item.count.toFloat())}/${formatNum(item.dailyGoalTotal.toFloat())}${item.unit}",
                            item.colorInt, mContext
                        )
                    }

                    "month" -> {

                        // The same rule as the week branch, applied to the days completed this
                        // month.
                        if (item.frequencyData.toFloat() <= item.completeDayOfMonthCount) {
                            showAimButton(1, remoteView, item, mContext)
                        } else {
                            showAimButton(0, remoteView, item, mContext)
                        }

                        setCircleProgress(remoteView, item.dailyGoalTotal, item.count)
                        setProgressText(remoteView,
                            "${mContext.getString(R.string.habit)} · ${mContext.getString(R.string.every_month)} · " +
                                    "${formatNum(item.count.toFloat())}/${formatNum(item.dailyGoalTotal.toFloat())}${item.unit}",
                            item.colorInt, mContext
                        )
                    }
                }
            }
            
            4, 5 -> {
                // Focus tasks have no add or reduce buttons; a tap on ll_focus opens the timer for
                // the task through FOCUS_ACTION.
                remoteView = RemoteViews(mContext.packageName, R.layout.layout_widget_single1_focus)

                remoteView.setInt(R.id.iv_focus, "setColorFilter", getMyColor(item.colorInt))
                remoteView.setInt(R.id.iv_focusBg, "setColorFilter", getMyColor(item.colorInt))
                // An alpha of 50 out of 255 gives the tinted background a light shade of the task
                // colour.
                remoteView.setInt(R.id.iv_focusBg, "setAlpha", 50)
                
                // An empty result from secondTime is shown as zero minutes.
                val focusTime = secondTime(item.dailyTotalFocusTime, mContext).let { 
                    if (it.isEmpty()) "0${mContext.getString(R.string.minuteTitle)}" else it
                }
                setProgressText(remoteView,
                    "${mContext.getString(R.string.focus)} · ${mContext.getString(R.string.today_focus)}$focusTime",
                    item.colorInt, mContext
                )

                Intent(mContext, WidgetGeneralSingle::class.java).apply {
                    action = FOCUS_ACTION
                    // The operation code travels with the intent, but onReceive handles
                    // FOCUS_ACTION by its action alone.
                    putExtra("widget_list1_operate_type", 110)
                    putExtra("widget_task_id", item.id)
                }.also {
                    val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    } else {
                        PendingIntent.FLAG_UPDATE_CURRENT
                    }
                    // widgetId+3 is also the refresh request code, but the different action makes
                    // this a separate PendingIntent.
                    val pendingIntent = PendingIntent.getBroadcast(
                        mContext, widgetId + 3, it, flags
                    )
                    remoteView.setOnClickPendingIntent(R.id.ll_focus, pendingIntent)
                }
            }
            
            6 -> {
                remoteView = RemoteViews(mContext.packageName, R.layout.layout_widget_single1_horizontal)
                remoteView.setViewVisibility(R.id.progressBar, View.VISIBLE)
                // The bar shows what is left. For example, goalTotal 10 and totalCount 4 give 60,
                // and the bar empties as records are added.
                setHorizontalProgress(remoteView, item.goalTotal, item.goalTotal.subtract(item.totalCount))
                setProgressText(remoteView,
                    "${mContext.getString(R.string.progress)} · ${mContext.getString(R.string.surplus)}${formatNum(reduceNum(item.goalTotal, item.totalCount).toFloat())}${item.unit}",
                    item.colorInt, mContext
                )
                // Mode 0 swaps the icons. The add slot inserts a record and so lowers the
                // remainder, so it shows the minus icon, and the reduce slot shows the plus icon.
                setOperateButtonVisible(remoteView, 0, item, mContext, widgetId)

                // When nothing is left, or more than the goal has been logged, finishTask runs.
                if (reduceNum(item.goalTotal, item.totalCount).toFloat() <= 0) {
                    coroutineScope.launch {
                        finishTask(item)
                    }
                }
            }
            
            7 -> {
                remoteView = RemoteViews(mContext.packageName, R.layout.layout_widget_single1_countdown_day)
                // endDate supplies both the date text and the day that is counted towards.
                val endTime = TimeUtils.millis2String(item.endDate, "yyyy-MM-dd")
                val todayStr = TimeUtils.date2String(Date(), "yyyy-MM-dd")
                // Today's date string is parsed back to millis with string2MillisLocal and
                // compared with endDate below.
                val today = string2MillisLocal(todayStr, "yyyy-MM-dd")

                setProgressText(remoteView, endTime, item.colorInt, mContext)

                // After the end day, the count runs from the day after endDate up to today with
                // isAdd true, which adds one in day mode. With the end on day 10 and today on day
                // 13, that is a span of 2 from day 11, plus 1, so 3 days have passed. Otherwise it
                // counts from today to the end, so today on day 10 and the end on day 13 give 3
                // days left.
                if (today > item.endDate) {
                    dealCountDownDay(
                        TimeUtils.millis2String(item.endDate + 86400000, "yyyy-MM-dd").toString(),
                        todayStr, item, mContext, remoteView, true
                    )
                } else {
                    dealCountDownDay(todayStr, endTime, item, mContext, remoteView, false)
                }

                // An auto-archive countdown is finished once its end day lies before today.
                if (item.endDate < today && item.autoArchive == 1) {
                    coroutineScope.launch {
                        finishTask(item)
                    }
                }
            }
            
            8 -> {
                remoteView = RemoteViews(mContext.packageName, R.layout.layout_widget_single1_countdown_day)
                // For this type, endDate holds the start day, which is counted forward to today.
                val startTime = TimeUtils.millis2String(item.endDate, "yyyy-MM-dd")
                val todayStr = TimeUtils.date2String(Date(), "yyyy-MM-dd")

                setProgressText(remoteView, startTime, item.colorInt, mContext)
                // With isAdd true, the day mode counts the start day itself, so on the start day
                // the text shows 1.
                dealCountDownDay(startTime, todayStr, item, mContext, remoteView, true)
            }
            
            9 -> {
                remoteView = RemoteViews(mContext.packageName, R.layout.layout_widget_single_parent_progress)

                // Mode 0 weights children by size: the bar is the summed progress over the summed
                // targets.
                if (item.parentCalculation == 0) {
                    var totalCount = BigDecimal(0)
                    var totalCountOverall = BigDecimal(0)
                    // Only child types 0, 6 and 2 contribute, and statuses other than -1 and 1 add
                    // only to the target.
                    for (i in item.childList.indices) {
                        when (item.childList[i].itemType) {
                            0, 6 -> {
                                totalCount = totalCount.addNum(item.childList[i].goalTotal)
                                // Status -1 counts as fully done, and status 1 counts the progress
                                // actually made.
                                if (item.childList[i].status == -1) {
                                    totalCountOverall = totalCountOverall.addNum(item.childList[i].goalTotal)
                                } else if (item.childList[i].status == 1) {
                                    totalCountOverall = totalCountOverall.addNum(item.childList[i].totalCount)
                                }
                            }
                            2 -> {
                                // Habit children are measured in days, with targetDay as the
                                // target and completeDayCount as the progress.
                                totalCount = totalCount.addNum(BigDecimal.valueOf(item.childList[i].targetDay.toLong()))
                                if (item.childList[i].status == -1) {
                                    totalCountOverall = totalCountOverall.addNum(BigDecimal.valueOf(item.childList[i].targetDay.toLong()))
                                } else if (item.childList[i].status == 1) {
                                    totalCountOverall = totalCountOverall.addNum(BigDecimal.valueOf(item.childList[i].completeDayCount.toLong()))
                                }
                            }
                        }
                    }

                    // Example: child A of type 0 with goal 10 and total 4 in status 1, plus child
                    // B of type 2 with targetDay 20 in status -1, give a target of 30 and progress
                    // of 24, so the bar is at 80.
                    setHorizontalProgress(remoteView, totalCount, totalCountOverall)
                    setProgressText(remoteView,
                        "${mContext.getString(R.string.main_task)} · ${item.childList.size}个进行任务",
                        item.colorInt, mContext
                    )
                } else {

                    var totalCount = BigDecimal(0)
                    // Otherwise each child weighs the same. Every child adds 100 to the target,
                    // including children of types not counted below, and the bar is the sum of
                    // child percentages over that target.
                    var totalCountOverall = BigDecimal.valueOf((item.childList.size * 100).toLong())

                    for (i in item.childList.indices) {
                        when (item.childList[i].itemType) {
                            0, 6 -> {
                                var progress: Double =
                                        100.0f * item.childList[i].totalCount.toDouble() /
                                        item.childList[i].goalTotal.toDouble()
                                // A zero goal makes the double division give NaN or infinity, and
                                // both are reset to 0 here.
                                if (progress.isNaN() || item.childList[i].goalTotal.toDouble() == 0.0) {
                                    progress = 0.0
                                }
                                if (item.childList[i].status == -1) {
                                    totalCount = totalCount.addNum(BigDecimal.valueOf(100))
                                } else if (item.childList[i].status == 1) {
                                    totalCount = totalCount.addNum(BigDecimal(progress.toString()))
                                }
                            }
                            2 -> {
                                val numerator =
                                        BigDecimal.valueOf(item.childList[i].completeDayCount.toLong())
                                val mul = numerator.multiply(BigDecimal(100.0f.toString()))
                                val denominator = BigDecimal.valueOf(item.childList[i].targetDay.toLong())
                                // A zero targetDay yields 0 instead of throwing. mul has scale 1
                                // from "100.0", so HALF_EVEN rounds to one decimal; for example, 1
                                // of 3 days gives 33.3.
                                val div = if (denominator.signum() == 0) BigDecimal.ZERO else mul.divide(denominator, RoundingMode.HALF_EVEN)

                                var progress = div.toDouble()
                                if (progress.isNaN() || item.childList[i].targetDay == 0) {
                                    progress = 0.0
                                }
                                if (item.childList[i].status == -1) {
                                    totalCount = totalCount.addNum(BigDecimal.valueOf(100))
                                } else if (item.childList[i].status == 1) {
                                    totalCount = totalCount.addNum(BigDecimal(progress.toString()))
                                }
                            }
                        }
                    }

                    // Example: two children, one at 4 of 10 in status 1 and one in status -1, give
                    // 140 of 200, so the bar is at 70. The arguments are in the other order than
                    // in mode 0 because totalCount holds the progress here.
                    setHorizontalProgress(remoteView, totalCountOverall, totalCount)
                    setProgressText(remoteView,
                        "${mContext.getString(R.string.main_task)} · ${item.childList.size}个进行任务",
                        item.colorInt, mContext
                    )
                }
            }
        }
        
        // Everything from here on applies to every item type.
        remoteView.setTextViewText(R.id.tv_title, item.title)
        
        if (TextUtils.isEmpty(item.iconString)) {
            remoteView.setViewVisibility(R.id.rl_icon, View.GONE)
        } else {
            // Only names containing "ic_icon_" are looked up as drawables by name; any other icon
            // string hides the icon area.
            if (item.iconString.contains("ic_icon_")) {
                // getIdentifier returns 0 when no drawable has that name.
                val iconId = mContext.resources.getIdentifier(item.iconString, "drawable", mContext.packageName)
                remoteView.setImageViewResource(R.id.iv_icon, iconId)
                remoteView.setViewVisibility(R.id.rl_icon, View.VISIBLE)
                
                remoteView.setInt(R.id.iv_icon, "setColorFilter", getMyColor(item.colorInt))
                remoteView.setInt(R.id.iv_iconBg, "setColorFilter", getMyColor(item.colorInt))
                remoteView.setInt(R.id.iv_iconBg, "setAlpha", 50)
            } else {
                remoteView.setViewVisibility(R.id.rl_icon, View.GONE)
            }
        }

        // Background alpha and header visibility come from user preferences and are shared by all
        // widgets of this class.
        val alpha = UserSp.instance.widgetSingle1BgAlpha
        remoteView.setInt(R.id.iv_bg, "setAlpha", alpha)

        if (UserSp.instance.widgetSingle1TopHide) {
            remoteView.setViewVisibility(R.id.top_container, View.GONE)
        } else {
            remoteView.setViewVisibility(R.id.top_container, View.VISIBLE)
            val today = TimeUtils.date2String(Date(), "yyyy-MM-dd")
            val week = TimeUtils.getChineseWeek(Date())
            // The header shows today's date followed by its weekday name.
            remoteView.setTextViewText(R.id.tv_today, "$today $week")
        }
        
        // The button tints use the task colour, with the same alpha of 50 on their backgrounds as
        // the icon background.
        remoteView.setInt(R.id.iv_add, "setColorFilter", getMyColor(item.colorInt))
        remoteView.setInt(R.id.iv_reduce, "setColorFilter", getMyColor(item.colorInt))
        remoteView.setInt(R.id.iv_addBg, "setColorFilter", getMyColor(item.colorInt))
        remoteView.setInt(R.id.iv_addBg, "setAlpha", 50)
        remoteView.setInt(R.id.iv_reduceBg, "setColorFilter", getMyColor(item.colorInt))
        remoteView.setInt(R.id.iv_reduceBg, "setAlpha", 50)

        remoteView.setInt(R.id.iv_lock, "setColorFilter", getMyColor(item.colorInt))
        remoteView.setInt(R.id.iv_lockBg, "setColorFilter", getMyColor(item.colorInt))
        remoteView.setInt(R.id.iv_lockBg, "setAlpha", 50)
 
        
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }

        // These are the same reduce and add PendingIntents that clickButton creates, bound to more
        // views. With equal request codes and actions, they update one PendingIntent each rather
        // than adding new ones.
        if (!this.isLock) {
            Intent(mContext, WidgetGeneralSingle::class.java).apply {
                action = REDUCE_ACTION
                putExtra("widget_list1_operate_type", 102)
                putExtra("widget_task_id", item.id)
                putExtra("widget_task_increment", item.increment.toPlainString())
                putExtra("widget_task_item_type", item.itemType)
            }.also {
                val reducePendingIntent = PendingIntent.getBroadcast(
                    mContext, widgetId + 1, it, flags
                )
                remoteView.setOnClickPendingIntent(R.id.rl_reduce, reducePendingIntent)
                remoteView.setOnClickPendingIntent(R.id.iv_reduce, reducePendingIntent)
                remoteView.setOnClickPendingIntent(R.id.iv_reduceBg, reducePendingIntent)
            }

            Intent(mContext, WidgetGeneralSingle::class.java).apply {
                action = ADD_ACTION
                putExtra("widget_list1_operate_type", 106)
                putExtra("widget_task_id", item.id)
                putExtra("widget_task_increment", item.increment.toPlainString())
                putExtra("widget_task_item_type", item.itemType)
            }.also {
                val pendingIntent = PendingIntent.getBroadcast(
                    mContext, widgetId + 2, it, flags
                )
                remoteView.setOnClickPendingIntent(R.id.rl_add, pendingIntent)
                remoteView.setOnClickPendingIntent(R.id.iv_add, pendingIntent)
                remoteView.setOnClickPendingIntent(R.id.iv_addBg, pendingIntent)
                // Taps on the complete button and the circle of habit tasks add a record through
                // this intent.
                remoteView.setOnClickPendingIntent(R.id.iv_complete, pendingIntent)
                remoteView.setOnClickPendingIntent(R.id.circleProgressBar, pendingIntent)

                // For type 1 the lock views are bound here as well; for types 0 and 6, clickButton
                // has already bound them.
                if (item.itemType == 1) {
                    remoteView.setOnClickPendingIntent(R.id.ll_lock, pendingIntent)
                    remoteView.setOnClickPendingIntent(R.id.iv_lock, pendingIntent)
                }
            }
        }


        Intent(mContext, WidgetGeneralSingle::class.java).apply {
            // The refresh button sends an update broadcast marked with widget_click_refresh, so
            // onReceive shows a toast and redraws every widget of this class.
            action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra("widget_click_refresh", true)
        }.also {
            val refreshPendingIntent = PendingIntent.getBroadcast(
                mContext, widgetId + 3, it, flags
            )
            remoteView.setOnClickPendingIntent(R.id.iv_refresh, refreshPendingIntent)
        }

        Intent(mContext, WidgetGeneralSingle::class.java).apply {
            action = LAUNCH_ACTION
        }.also {
            // Launch goes through a broadcast to this provider, which then starts SplashActivity.
            val launchPendingIntent = PendingIntent.getBroadcast(
                mContext, widgetId + 4, it, flags
            )
            remoteView.setOnClickPendingIntent(R.id.iv_launch, launchPendingIntent)
            remoteView.setOnClickPendingIntent(R.id.tv_title, launchPendingIntent)
        }

        // Replaces the widget's whole view, so nothing from an earlier draw remains.
        appWidgetManager.updateAppWidget(widgetId, remoteView)
    }

    private fun setHorizontalProgress(
        remoteView: RemoteViews,
        v1: BigDecimal,
        v2: BigDecimal
    ) {
        // Computes the percentage of v2 against v1, truncated by toInt; for example, 2 of 3 gives
        // 66. 0 of 0 gives NaN, which becomes 0, while other results, such as a zero v1 with a
        // non-zero v2, pass through unchanged.
        val progress2 = v2.toDouble() * 100.0f / v1.toDouble()
        var progress = progress2

        if (progress2.isNaN()) {
            progress = 0.0
        }
        remoteView.setProgressBar(R.id.progressBar, 100, progress.toInt(), false)
    }

    private fun setCircleProgress(
        remoteView: RemoteViews,
        v1: BigDecimal,
        v2: BigDecimal
    ) {
        remoteView.setProgressBar(R.id.circleProgressBar, 100, 0, false)

        val progress = v2.toDouble() * 100.0f / v1.toDouble()
        var v = progress

        // Negative and NaN results become 0; for example, a count of 0 against a goal of 0 gives
        // 0.
        if (progress.isNaN() || progress <= 0) {
            v = 0.0
        }

        // At 100 or more the ring is hidden. This visibility call replaces the one showAimButton
        // made earlier.
        if (v >= 100) {
            remoteView.setViewVisibility(R.id.circleProgressBar, View.GONE)
        } else {
            remoteView.setViewVisibility(R.id.circleProgressBar, View.VISIBLE)
        }

        remoteView.setProgressBar(R.id.circleProgressBar, 100, v.toInt(), false)
    }
    
    /**
     * Modes 0 and 1 show add and reduce and bind them through clickButton, differing only in which
     * icon each slot shows. Mode 2 shows the lock view instead and binds nothing.
     */
    private fun setOperateButtonVisible(
        remoteViews: RemoteViews, type: Int, item: TaskEntity, mContext: Context, widgetId: Int
    ) {
        when (type) {
            0 -> {
                remoteViews.setViewVisibility(R.id.rl_reduce, View.VISIBLE)
                remoteViews.setViewVisibility(R.id.rl_add, View.VISIBLE)
                remoteViews.setViewVisibility(R.id.ll_lock, View.GONE)
                remoteViews.setImageViewResource(R.id.iv_add, R.drawable.ic_reduce)
                remoteViews.setImageViewResource(R.id.iv_reduce, R.drawable.ic_add)
                clickButton(remoteViews, item, mContext, widgetId)
            }

            1 -> {
                remoteViews.setViewVisibility(R.id.rl_reduce, View.VISIBLE)
                remoteViews.setViewVisibility(R.id.rl_add, View.VISIBLE)
                remoteViews.setViewVisibility(R.id.ll_lock, View.GONE)
                remoteViews.setImageViewResource(R.id.iv_add, R.drawable.ic_add)
                remoteViews.setImageViewResource(R.id.iv_reduce, R.drawable.ic_reduce)
                clickButton(remoteViews, item, mContext, widgetId)
            }

            2 -> {
                remoteViews.setViewVisibility(R.id.rl_reduce, View.GONE)
                remoteViews.setViewVisibility(R.id.rl_add, View.GONE)
                remoteViews.setViewVisibility(R.id.ll_lock, View.VISIBLE)
            }
        }
    }
    
    /**
     * type 0 只显示加按钮
     *      1 显示砖状的完成按钮
     *      2 显示限制添加的按钮
     */
    private fun showAimButton(
        type: Int, remoteViews: RemoteViews, item: TaskEntity, mContext: Context
    ) {
        // Each mode leaves exactly one of the complete button, the lock and the circle visible,
        // until setCircleProgress sets the circle again.
        when (type) {
            0 -> {
                remoteViews.setViewVisibility(R.id.ll_complete, View.GONE)
                remoteViews.setViewVisibility(R.id.ll_lock, View.GONE)
                remoteViews.setViewVisibility(R.id.circleProgressBar, View.VISIBLE)

                // The fill-in extras match those of the add intent, with operation code 106.
                val fillIntent = Intent().apply {
                    putExtra("widget_list1_operate_type", 106)
                    putExtra("widget_task_id", item.id)
                    putExtra("widget_task_increment", item.increment.toPlainString())
                    putExtra("widget_task_item_type", item.itemType)
                }
                remoteViews.setOnClickFillInIntent(R.id.circleProgressBar, fillIntent)
            }

            1 -> {
                remoteViews.setViewVisibility(R.id.ll_complete, View.VISIBLE)
                remoteViews.setViewVisibility(R.id.ll_lock, View.GONE)
                remoteViews.setViewVisibility(R.id.circleProgressBar, View.GONE)


                val fillIntent = Intent().apply {
                    putExtra("widget_list1_operate_type", 106)
                    putExtra("widget_task_id", item.id)
                    putExtra("widget_task_increment", item.increment.toPlainString())
                    putExtra("widget_task_item_type", item.itemType)
                }
                remoteViews.setOnClickFillInIntent(R.id.iv_complete, fillIntent)
            }

            2 -> {
                remoteViews.setViewVisibility(R.id.ll_complete, View.GONE)
                remoteViews.setViewVisibility(R.id.ll_lock, View.VISIBLE)
                remoteViews.setViewVisibility(R.id.circleProgressBar, View.GONE)
            }
        }

        // Tinting runs in every mode, so the complete button always carries the task colour.
        remoteViews.setInt(R.id.iv_complete, "setColorFilter", getMyColor(item.colorInt))
        remoteViews.setInt(R.id.iv_completeBg, "setColorFilter", getMyColor(item.colorInt))
        remoteViews.setInt(R.id.iv_completeBg, "setAlpha", 50)
    }
    
    /**
     * Writes the main text line in the task colour; getMyColor turns the colour string into the
     * int that setTextColor needs.
     */
    private fun setProgressText(
        remoteViews: RemoteViews, contentStr: String, colorInt: String, mContext: Context
    ) {
        remoteViews.setTextViewText(R.id.tv_content, contentStr)
        remoteViews.setTextColor(R.id.tv_content, getMyColor(colorInt))
    }

    /**
     * An auto-archive task is archived, and any other task is flagged as exceeding. Each flag is
     * written only when it changes, and all widgets are redrawn only after a write.
     */
    private suspend fun finishTask(data: TaskEntity) {
        try {
            var changed = false
            // The passed entity is changed in memory as well as in the database.
            if (data.autoArchive == 1) {
                if (data.status != -1) {
                    data.status = -1
                    DataBaseHelper.updateTask(data)
                    changed = true
                }
            } else if (data.exceeding == 0) {
                data.exceeding = 1
                DataBaseHelper.updateTask(data)
                changed = true
            }

            // Redrawing only after a write means that a redraw which finds the task complete again
            // does not start another redraw.
            if (changed) {
                withContext(Dispatchers.Main) {
                    updateWidget()
                }
            }
        } catch (e: Exception) {
            // Errors are logged, and the widget keeps its current view.
            LogUtils.e("$TAG Error in finishTask", e)
        }
    }

    /**
     * Builds the countdown text from a prefix, chosen by item type and isAdd, and a span between
     * two yyyy-MM-dd strings in the unit named by frequency. An unknown frequency leaves only the
     * prefix.
     */
    private fun dealCountDownDay(
        startTime: String, endTime: String, item: TaskEntity, mContext: Context,
        remoteViews: RemoteViews, isAdd: Boolean
    ) {
        val countDay = StringBuilder()

        when (item.itemType) {
            7 -> {
                if (isAdd) {
                    countDay.append(mContext.getString(R.string.already_pass))
                } else {
                    if (item.endDate <= TimeUtils.getNowMills()) {
                        // This status is set on the in-memory entity only; nothing here writes it
                        // to the database.
                        item.status = -1
                    }
                    countDay.append(mContext.getString(R.string.left))
                }
            }
            8 -> countDay.append(mContext.getString(R.string.already))
        }

        when (item.frequency) {
            "day" -> {
                if (isAdd) {
                    // In day mode, isAdd adds one so that the start day counts: start day 11 and
                    // end day 13 give 3, and without isAdd the same span gives 2.
                    countDay.append(
                        "${abs(TimeUtils.getTimeSpan(
                            string2MillisLocal(startTime, "yyyy-MM-dd"),
                            string2MillisLocal(endTime, "yyyy-MM-dd"),
                            86400000
                        ))+1}${mContext.getString(R.string.day)}"
                    )
                } else {
                    countDay.append(
                        "${abs(TimeUtils.getTimeSpan(
                            string2MillisLocal(startTime, "yyyy-MM-dd"),
                            string2MillisLocal(endTime, "yyyy-MM-dd"),
                            86400000
                        ))}${mContext.getString(R.string.day)}"
                    )
                }
            }
            "week" -> {
                // Counts whole weeks by integer division; for example, 20 days give 2.
                countDay.append(
                    "${abs(TimeUtils.getTimeSpan(
                        string2MillisLocal(startTime, "yyyy-MM-dd"),
                        string2MillisLocal(endTime, "yyyy-MM-dd"),
                        86400000
                    )) / 7}${mContext.getString(R.string.week)}"
                )
            }
            "year" -> {
                countDay.append("${getBetweenYear(startTime, endTime)}${mContext.getString(R.string.year)}")
            }
            "month" -> {
                countDay.append("${monthSpace(startTime, endTime)}${mContext.getString(R.string.month2)}")
            }
            "year_month_day" -> {
                // An empty result from calculateTimeDifference is shown as 0 days.
                val yearMonthDay = calculateTimeDifference(mContext, startTime, endTime, isAdd)
                if (yearMonthDay.isEmpty()) {
                    countDay.append("0" + mContext.getString(R.string.day))
                } else {
                    countDay.append(yearMonthDay)
                }
            }
        }

        // A zero-day text that matches either literal is replaced by the today string.
        if (countDay.toString() == "剩余0天" || countDay.toString() == "已过0天") {
            remoteViews.setTextViewText(R.id.tv_countDay, mContext.getString(R.string.today))
        } else {
            remoteViews.setTextViewText(R.id.tv_countDay, countDay.toString())
        }
        remoteViews.setTextColor(R.id.tv_countDay, getMyColor(item.colorInt))
    }

    /**
     * Maps the same codes as runDealOperate, 102 to reduceRecord and 106 to insertRecord, but does
     * not switch dispatcher itself; any other code does nothing.
     */
    internal class DealOperateAction(
        private val operateType: Int,
        private val widget: WidgetGeneralSingle,
        private val taskId: String,
        private val itemType: Int,
        private val increment: BigDecimal
    ) {
        suspend operator fun invoke() {
            when (operateType) {
                102 -> widget.reduceRecord(taskId, itemType, increment)
                106 -> widget.insertRecord(taskId, increment.toFloat())
            }
        }
    }

    /**
     * Only redraws all widgets through updateWidget, so contextRef must already be set.
     */
    internal class FinishTaskAction(
        private val widget: WidgetGeneralSingle
    ) {
        suspend operator fun invoke() {
            widget.updateWidget()
        }
    }

    /**
     * Only redraws all widgets through updateWidget; it writes no record itself.
     */
    internal class InsertRecordAction(
        private val widget: WidgetGeneralSingle
    ) {
        suspend operator fun invoke() {
            widget.updateWidget()
        }
    }

    /**
     * Only redraws all widgets through updateWidget; it deletes no record itself.
     */
    internal class ReduceRecordAction(
        private val widget: WidgetGeneralSingle
    ) {
        suspend operator fun invoke() = widget.updateWidget()
    }

    /**
     * Loads the bound task for today and draws it on the main thread. A missing or empty binding,
     * or a task that getData does not return, leaves the widget unchanged, and any exception is
     * logged.
     */
    internal class UpdateAppWidgetAction (
        private val appWidgetId: Int,
        private val widget: WidgetGeneralSingle,
        private val appWidgetManager: AppWidgetManager,
        private val context: Context
    ){
        suspend operator fun invoke() {
            try {
                val date = TimeUtils.date2String(Date(), "yyyy-MM-dd")
                // The task id bound to this widget is stored under the widget id
                val idStr = UserSp.getInstance().sp.getString(appWidgetId.toString(), "")
                if (!idStr.isNullOrEmpty()) {
                    val entity = widget.getData(idStr, date) ?: return
                    withContext(Dispatchers.Main) {
                        widget.getView(appWidgetManager, entity, context, appWidgetId)
                    }
                }
            } catch (e: Exception) {
                LogUtils.e("WidgetGeneralSingle Error in updateAppWidget for ID $appWidgetId", e)
            }
        }
    }

    /**
     * Draws a task the caller already holds, on the caller's dispatcher, without reading
     * preferences or the database.
     */
    internal class UpdateAppWidgetEntityAction(
        private val widget: WidgetGeneralSingle,
        private val appWidgetManager: AppWidgetManager,
        private val task: TaskEntity,
        private val context: Context,
        private val appWidgetId: Int
    ) {
        suspend operator fun invoke() {
            widget.getView(
                appWidgetManager,
                task,
                context,
                appWidgetId
            )
        }
    }
}
