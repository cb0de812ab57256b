/*
 * Drives a home-screen task-list widget whose rows come from SimpleListWidgetService and whose
 * header, background alpha, refresh button and launch button are built in updateAppWidget. Every
 * broadcast goes through onReceive, which holds it open with goAsync and posts it to one shared
 * background HandlerThread, where onReceiveAsync dispatches on the action. Row clicks arrive as
 * TOAST_ACTION and reach dealOperate, which loads today's task data, archives it, lowers it, adds
 * to it or opens its timer, and then refreshes both list widget kinds and both single-task widget
 * kinds. The category shown by each widget instance is stored in UserSp under the widget ID as a
 * string and is removed when that widget is deleted.
 */
package com.zendeza.progress.appWidget.simple

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.view.View
import android.widget.RemoteViews
import android.widget.Toast

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.zendeza.progress.R
import com.zendeza.progress.activity.SplashActivity
import com.zendeza.progress.activity.TimerActivity
import com.zendeza.progress.appWidget.general.WidgetList1
import com.zendeza.progress.appWidget.general.WidgetSingle1
import com.zendeza.progress.db.DataBaseHelper
import com.zendeza.progress.db.entity.RecordEntity
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.preferences.UserSp
import com.zendeza.progress.utilities.getDateTimestamp
import com.zendeza.progress.utilities.getMaxMonthTimestamp
import com.zendeza.progress.utilities.getMinMonthTimestamp
import com.zendeza.progress.utilities.getWeekDateTimestamp

import java.math.BigDecimal
import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class WidgetList2 : AppWidgetProvider() {
    /**
     * Bound to the shared asyncThread looper, so every instance, whether the system or
     * updateWidget creates it, posts to the same single thread and broadcasts are handled one at a
     * time in the order they arrive.
     */
    private var mAsyncHandler: Handler? = null

    init {
        // The first access to asyncThread creates and starts the thread, so it is already running
        // before any work is posted.
        mAsyncHandler = Handler(asyncThread.looper)
    }

    private fun archiveTask(taskId: String){
        // Archiving writes status -1 for the task.
        DataBaseHelper.archiveTask(status = -1,taskId = taskId)
    }

    private fun dealOperate(intent: Intent, context: Context) {
        val selectDay = TimeUtils.date2String(Date(),"yyyy-MM-dd")
        // An operate type that is missing defaults to -1, which falls to the else branch, so only
        // the refresh at the end runs.
        val operateType = intent.getIntExtra("widget_list1_operate_type", -1)
        val taskId = intent.getStringExtra("widget_task+id")

        // runBlocking holds the handler thread until both the database work and the Main-thread
        // refresh are done, so onReceive calls pendingResult.finish only after all of it.
        runBlocking(Dispatchers.IO) {
            // The task is loaded with status 1 for today before any branch runs, even for types 2
            // and 109, which do not read it.
            val dbData = getData(taskId,1,selectDay)
            when (operateType) {
                2 -> {
                    archiveTask(taskId.toString())
                }

                // Decrement: item types 0, 1 and 6 delete today's last record, types 2 and 3
                // reduce the aim record, and any other type changes nothing.
                101 -> {
                    val type = dbData.itemType
                    if (type == 0 || type == 1) {
                        deleteLastRecord(dbData.id, dbData.increment.toFloat(),selectDay)
                    } else if (type == 2 || type == 3) {
                        reduceAimRecord(dbData.id, dbData.increment.toFloat(),selectDay)
                    } else if (type == 6) {
                        deleteLastRecord(dbData.id, dbData.increment.toFloat(),selectDay)
                    }
                }

                105 -> {
                    insertRecord(dbData.id, dbData.increment.toFloat())
                }

                109 -> {
                    // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a
                    // receiver context, not from an activity.
                    val intents = Intent(context, TimerActivity::class.java)
                    intents.putExtra("task_id", taskId)
                    intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intents)
                }
                else -> {}
            }

            // Notifying the list views makes the list factories of both list widget kinds reload,
            // and calling onUpdate on new WidgetSingle1 and WidgetSingle2 instances rebuilds every
            // single-task widget.
            withContext(Dispatchers.Main){
                //更新列表
                val mAppWidgetManager = AppWidgetManager.getInstance(context)
                var mWidgetIds = mAppWidgetManager.getAppWidgetIds(ComponentName(context, WidgetList1::class.java))
                mAppWidgetManager.notifyAppWidgetViewDataChanged(mWidgetIds, R.id.lv_generalTask)
                mWidgetIds = mAppWidgetManager.getAppWidgetIds(ComponentName(context, WidgetList2::class.java))
                mAppWidgetManager.notifyAppWidgetViewDataChanged(mWidgetIds, R.id.lv_simpleTask)
                //更新单个任务
                var appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, WidgetSingle1::class.java))
                val widgetSingle1 = WidgetSingle1()
                widgetSingle1.onUpdate(context, AppWidgetManager.getInstance(context),appWidgetIds)
                appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, WidgetSingle2::class.java))
                val widgetSingle2 = WidgetSingle2()
                widgetSingle2.onUpdate(context, AppWidgetManager.getInstance(context),appWidgetIds)
            }
        }
    }

    /**
     * The record to delete is found by the task ID and by the day timestamp of selectDay.
     */
    private fun deleteLastRecord(taskId: String, reduceCount:Float,selectDay:String){
        DataBaseHelper.deleteLastRecord(taskId = taskId, reduceCount = reduceCount, createTime = getDateTimestamp(selectDay))
    }

    /**
     * Builds the windows the progress query is measured in: the day of selectDay, its
     * Monday-to-Sunday week and its month from the minimum to the maximum timestamp. The !! throws
     * if the week map lacks either key, and a null taskId reaches the query as the text "null".
     */
    private fun getData(taskId: String?,status:Int,selectDay:String): TaskEntity =
        DataBaseHelper.getProgressByTaskId(
            status = status,
            createTime =  getDateTimestamp(selectDay),
            weekStartTime = getWeekDateTimestamp(selectDay)?.get("mondayDate")!!,
            weekEndTime = getWeekDateTimestamp(selectDay)?.get("sundayDate")!!,
            monthStartTime = getMinMonthTimestamp(selectDay),
            monthEndTime = getMaxMonthTimestamp(selectDay),
            taskId = taskId.toString())

    private fun insertRecord(taskId: String, addCount:Float){
        val selectDay = TimeUtils.date2String(Date(),"yyyy-MM-dd")
        // The Float goes through its string form into BigDecimal, so 0.1f is stored as 0.1 and not
        // as its longer binary expansion. The start and end times are the same current millis, and
        // createTime is today's day timestamp.
        val recordEntity = RecordEntity(
            taskId = taskId,
            increment = BigDecimal(addCount.toString()),
            createTime = getDateTimestamp(selectDay),
            startTime = TimeUtils.getNowMills(),
            endTime = TimeUtils.getNowMills(),
        )
        DataBaseHelper.insertRecord(recordEntity)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // super.onReceive first sends the standard widget actions to onUpdate, onEnabled and the
        // other callbacks, then the same intent is handled again on the background thread.
        super.onReceive(context, intent)
        try {
            LogUtils.d("小部件onReceive：" + intent.action)
            val pendingResult = goAsync()
            mAsyncHandler!!.post {
                onReceiveAsync(context, intent)
                pendingResult.finish()
            }
        } catch (e: Exception) {
            // If goAsync or the post throws, every instance is rebuilt right away on the calling
            // thread.
            updateWidget(context)
        }
    }

    private fun onReceiveAsync(context: Context, intent: Intent) {
        when (intent.action) {
            LAUNCH_ACTION -> {
                val launchIntent = Intent(context, SplashActivity::class.java)
                launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(launchIntent)
            }
            AppWidgetManager.ACTION_APPWIDGET_UPDATE -> {
                val clickRefresh = intent.getBooleanExtra("widget_click_refresh", false)
                // Only the refresh button's intent sets this extra, so the toast appears just for
                // a manual refresh.
                if(clickRefresh){
                    Toast.makeText(context,context.getString(R.string.refresh_success),Toast.LENGTH_SHORT).show()
                }
                updateWidget(context)
            }
            AppWidgetManager.ACTION_APPWIDGET_DELETED -> {
                //小部件移除时将对应的数据删除
                val widgetId = intent.getIntExtra("appWidgetId", 0)
                UserSp.instance.sp.edit().remove(widgetId.toString()).apply()
            }
            TOAST_ACTION -> {
                dealOperate(intent, context)
            }
            else -> {
                // Every other action, including ones super.onReceive has already handled, rebuilds
                // all instances.
                updateWidget(context)
            }
        }
    }

    private fun reduceAimRecord(taskId: String, reduceCount:Float,selectDay:String){
        // Lowers the task's aim record for the day of selectDay by reduceCount.
        DataBaseHelper.reduceAimRecord(taskId = taskId, reduceCount = reduceCount, createTime = getDateTimestamp(selectDay))
    }

    private fun updateAppWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        // Holds -1 when no category has been saved for this widget.
        val categoryId = UserSp.instance.sp.getInt(appWidgetId.toString(), -1) //任务分类ID

        val intent = Intent(context, SimpleListWidgetService::class.java)
        intent.putExtra("appWidgetId", appWidgetId)
        // Setting the data to the intent's own URI form makes intents for different widget IDs
        // differ, so each widget gets its own list factory. It runs before the category extra is
        // added, so only the widget ID goes into the URI.
        intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
        intent.putExtra("widget_category_id",categoryId)
        val views = RemoteViews(context.packageName,R.layout.layout_widget_list_2)
        views.setRemoteAdapter(R.id.lv_simpleTask, intent)
        views.setEmptyView(R.id.lv_simpleTask, R.id.empty_view)
        val toastIntent = Intent(
            context,
            WidgetList2::class.java
        )
        toastIntent.action = TOAST_ACTION
        toastIntent.putExtra("appWidgetId", appWidgetId)
        intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
        // The template must be mutable so that the row's fill-in extras can be merged into it when
        // a row is tapped.
        val toastPendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            toastIntent,
            PendingIntent.FLAG_MUTABLE
        )
        views.setPendingIntentTemplate(R.id.lv_simpleTask, toastPendingIntent)

        //隐藏/显示顶部状态
        if(UserSp.instance.widgetList2TopHide){
            views.setViewVisibility(R.id.top_container,View.GONE)
        }else{
            views.setViewVisibility(R.id.top_container,View.VISIBLE)
            val today = TimeUtils.date2String(Date(),"yyyy-MM-dd")
            // The header shows yyyy-MM-dd, then a space, then the weekday from getChineseWeek.
            val week = TimeUtils.getChineseWeek(Date())
            views.setTextViewText(R.id.tv_today,"$today $week")
        }
        //设置透明度
        views.setInt(R.id.iv_bg,"setAlpha",UserSp.instance.widgetList2BgAlpha)

        //刷新按钮
        val refreshIntent = Intent(context, WidgetList2::class.java)
        refreshIntent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        refreshIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetId)
        LogUtils.d("刷新按钮：$appWidgetId")
        refreshIntent.putExtra("widget_click_refresh", true)
        // Request codes appWidgetId+1 and appWidgetId+2 keep each widget's buttons apart. Widget
        // 5's launch code 7 and widget 6's refresh code 7 are the same number, but their actions
        // differ, so the two PendingIntents stay separate.
        val refreshPendingIntent = PendingIntent.getBroadcast(
            context,
            appWidgetId+1,
            refreshIntent,
            PendingIntent.FLAG_MUTABLE
        )
        views.setOnClickPendingIntent(R.id.iv_refresh, refreshPendingIntent)

        //打开APP
        val launchIntent = Intent(context, WidgetList2::class.java)
        launchIntent.action = LAUNCH_ACTION
        val launchPendingIntent = PendingIntent.getBroadcast(
            context,
            appWidgetId+2,
            launchIntent,
            PendingIntent.FLAG_MUTABLE
        )
        views.setOnClickPendingIntent(R.id.iv_launch, launchPendingIntent)

        appWidgetManager.updateAppWidget(appWidgetId, views)
        // Pushing the views alone does not reload the rows, so the list data is also marked
        // changed to make the factory run again.
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.lv_simpleTask)
    }

    /**
     * Rebuilds every instance of this provider. onUpdate on a new instance builds each one, and
     * then the loop builds each one again with the same manager.
     */
    private fun updateWidget(context: Context) {
        val mAppWidgetManager = AppWidgetManager.getInstance(context)
        val mWidgetIds = mAppWidgetManager.getAppWidgetIds(ComponentName(context, WidgetList2::class.java))

        val listWidget = WidgetList2()
        listWidget.onUpdate(
            context,
            AppWidgetManager.getInstance(context),
            mWidgetIds
        )
        for (appWidgetId in mWidgetIds) updateAppWidget(
            context,
            mAppWidgetManager,
            appWidgetId
        )
    }

    override fun onDisabled(context: Context) {
        LogUtils.d("小部件：onDisabled")
    }

    override fun onEnabled(context: Context) {
        LogUtils.d("小部件：onEnabled")
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        LogUtils.d("小部件：onUpdate")
        for (appWidgetId in appWidgetIds) updateAppWidget(context, appWidgetManager, appWidgetId)
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        LogUtils.d("小部件：onAppWidgetOptionsChanged")
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        // A resize or other options change rebuilds all instances, not only the widget that
        // changed.
        updateWidget(context)
    }

    companion object {
        /**
         * Sent by row clicks through the pending intent template and handled by dealOperate.
         */
        const val TOAST_ACTION = "WidgetList2.TOAST_ACTION" // 通信用的Action
        const val LAUNCH_ACTION = "WidgetList2.LAUNCH_ACTION" // 启动APP

        /**
         * A single thread per process. It is never quit, so later provider instances reuse it.
         */
        private val asyncThread: HandlerThread by lazy {
            HandlerThread("thread async widget list2").apply { start() }
        }
    }
}
