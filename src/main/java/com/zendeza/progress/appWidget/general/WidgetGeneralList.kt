/*
 * Drives a home-screen list widget whose rows act on tasks and whose header can refresh the widget
 * or open the app. Broadcasts arrive in onReceive and are handled in order on a shared background
 * HandlerThread, with goAsync keeping each broadcast alive until that work finishes. Row clicks
 * are parsed in dealOperate and turned into TaskIntents sent to a TaskViewModel. The collector
 * started in init watches that model's state and re-renders every instance after each result.
 * Rendering through updateWidget needs a Context stored earlier in contextRef by a lifecycle
 * callback; without one it does nothing.
 */
package com.zendeza.progress.appWidget.general

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.view.View
import android.widget.RemoteViews
import android.widget.Toast

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.zendeza.progress.R
import com.zendeza.progress.preferences.UserSp
import com.zendeza.progress.ui.common.SplashActivity
import com.zendeza.progress.ui.home.TimerActivity
import com.zendeza.progress.viewmodels.TaskViewModel
import com.zendeza.progress.viewmodels.TaskState
import com.zendeza.progress.viewmodels.TaskIntent
import com.zendeza.progress.db.DataBaseHelper
import com.zendeza.progress.db.entity.RecordEntity
import com.zendeza.progress.utilities.getDateTimestamp

import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implementation of App Widget functionality.
 */
class WidgetGeneralList : AppWidgetProvider() {

    /**
     * The two custom actions are sent only by PendingIntents built in setupClickListeners and are
     * told apart in onReceive.
     */
    companion object {
        const val LAUNCH_ACTION = "WidgetList1.LAUNCH_ACTION"
        const val TOAST_ACTION = "WidgetList1.TOAST_ACTION"
        private const val TAG = "WidgetGeneralList"
        /**
         * The thread lives in the companion object, so every provider instance posts to the same
         * thread. It is created and started the first time it is used.
         */
        private val asyncThread: HandlerThread by lazy {
            HandlerThread("thread async widget list1").apply { start() }
        }
    }

    /**
     * Held weakly so the provider does not keep a Context alive. onEnabled, onReceive, onUpdate
     * and onAppWidgetOptionsChanged set it, and updateWidget() reads it.
     */
    private var contextRef: WeakReference<Context>? = null
    /**
     * Every database change from a widget click goes through this model. Its result states trigger
     * the re-render in init.
     */
    internal val taskViewModel = TaskViewModel()
    /**
     * Both the state collector and the click operations run in this scope, so cancelling it in
     * onDisabled stops all of them. A cancelled scope also cancels anything launched in it later.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO)
    private var mAsyncHandler: Handler? = null

    /**
     * The handler is bound to the shared thread's looper at construction. Work posted from
     * onReceive therefore runs one item at a time, in the order it was posted.
     */
    init {
        // 在构造函数或onCreate中初始化
        mAsyncHandler = Handler(asyncThread.looper)
        // 监听ViewModel的状态
        coroutineScope.launch {
            // Only the four result states lead to a re-render, and every other state is ignored.
            // The re-render is moved to the main dispatcher first.
            taskViewModel.state.collect { state ->
                when (state) {
                    is TaskState.DeleteLastRecordResult,
                    is TaskState.ReduceAimRecordResult,
                    is TaskState.InsertRecordResult,
                    is TaskState.UpdateTaskResult -> {
                        withContext(Dispatchers.Main) {
                            updateWidget()
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        contextRef = WeakReference(context)
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        // Drops queued broadcast work and stops coroutines once the last instance is removed.
        // Clearing contextRef makes any later updateWidget() call return at once.
        mAsyncHandler?.removeCallbacksAndMessages(null)
        coroutineScope.cancel()
        contextRef = null
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        // Re-renders every instance of this provider, not just the one whose options changed.
        updateWidget(context)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // super.onReceive still performs the base AppWidgetProvider dispatch. The refresh intent
        // carries only EXTRA_APPWIDGET_ID and not EXTRA_APPWIDGET_IDS, so the base class will not
        // call onUpdate for it; the branch below renders it instead.
        super.onReceive(context, intent)
        contextRef = WeakReference(context)
        LogUtils.d("GeneralListRemoteViewsFactory onReceive：${intent.action}")
        try {
            // finish() is called in the finally block, so the broadcast is released even when the
            // handler throws. If goAsync or post itself fails, the widget is re-rendered at once
            // on the calling thread.
            val pendingResult: BroadcastReceiver.PendingResult = goAsync()
            mAsyncHandler?.post {
                synchronized(this) {
                    try {
                        when (intent.action) {
                            TOAST_ACTION -> dealOperate(intent, context)
                            LAUNCH_ACTION -> launchApp(context)
                            // Deletion only removes the widget's stored category key. The rows
                            // themselves are dropped by the system.
                            AppWidgetManager.ACTION_APPWIDGET_DELETED -> handleWidgetDeleted(intent)

                            AppWidgetManager.ACTION_APPWIDGET_UPDATE -> {
                                // Only refresh-button intents carry this marker, so the toast
                                // appears only for a user tap. Both user taps and system updates
                                // re-render all instances.
                                if (intent.hasExtra("widget_click_refresh")
                                    && intent.getBooleanExtra("widget_click_refresh", false)
                                ) {
                                    // 从刷新按钮创建的Intent
                                    // 执行刷新逻辑
                                    Toast.makeText(
                                        context,
                                        context.getString(R.string.refresh_success),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                                updateWidget()
                            }

                            else -> {
                                // Any other action, including ones the base class already handled,
                                // ends in a full re-render.
                                updateWidget()
                            }
                        }
                    } catch (e: Exception) {
                    } finally {
                        pendingResult.finish()
                    }
                }
            }
        } catch (e: Exception) {
            updateWidget()
        }
    }

    /**
     * Renders only the ids it is given. Unlike updateWidget, it does not make the combined notify
     * call afterwards.
     */
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        try {
            contextRef = WeakReference(context)
            for (appWidgetId in appWidgetIds) {
                updateAppWidget(context, appWidgetManager, appWidgetId)
            }
        } catch (e: Exception) {
        }
    }

    private fun updateWidget(context: Context) {
        contextRef = WeakReference<Context>(context)
        updateWidget()
    }

    internal fun updateWidget() {
        try {
            // Returns silently when no Context has been stored yet or the one stored has been
            // collected.
            val context = contextRef?.get() ?: return
            val appWidgetManager = AppWidgetManager.getInstance(context) ?: return
            val thisWidget = ComponentName(context, WidgetGeneralList::class.java)
            // Gathers every placed instance of this provider, so one refresh redraws all of them.
            val appWidgetIds: IntArray = appWidgetManager.getAppWidgetIds(thisWidget)
            if (appWidgetIds.isEmpty()) {
                LogUtils.d("No widgets to update")
                return
            }

            // 为每个widget更新视图
            for (appWidgetId in appWidgetIds) {
                // Each id has its own try block, so one failing widget does not stop the rest.
                try {
                    updateAppWidget(context, appWidgetManager, appWidgetId)
                } catch (e: Exception) {
                    LogUtils.e(TAG, "Error updating widget ID: $appWidgetId", e)
                }
            }

            // 确保在所有widget更新完成后通知数据变化
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.lv_generalTask)
        } catch (e: Exception) {
        }
    }

    private fun updateAppWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {
        // Construct the RemoteViews object
        try {
            // Each widget's category is stored under its id as a string key. For example, widget
            // 42 reads key "42", and a missing key gives "-1", which is passed on to the list
            // service.
            val categoryId = UserSp.instance
                .sp
                .getString(appWidgetId.toString(), "-1") ?: "-1"
            // A new RemoteViews is built on every pass and fully replaces the widget's previous
            // views.
            val views = RemoteViews(context.packageName, R.layout.layout_widget_list_1)
            setupRemoteViews(context, views, appWidgetId, categoryId)
            setupClickListeners(context, views, appWidgetId)
            setupAppearance(views)

            // Instruct the widget manager to update the widget
            appWidgetManager.updateAppWidget(appWidgetId, views)

            // 通知列表数据变化
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.lv_generalTask)
        } catch (e: Exception) {
            LogUtils.e(TAG, "Error updating widget ID: $appWidgetId", e)
        }
    }

    private fun setupRemoteViews(
        context: Context,
        views: RemoteViews,
        appWidgetId: Int,
        categoryId: String
    ) {
        // Set up the RemoteViews object to use a RemoteViews adapter.
        val svcIntent = Intent(context, GeneralListWidgetService::class.java)
        svcIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        svcIntent.putExtra("widget_category_id", categoryId)
        // Extras are ignored when intents are compared, so putting the intent's own URI in its
        // data keeps each widget's adapter intent distinct. Without it, widgets with different ids
        // or categories could end up sharing one list factory.
        svcIntent.setData(Uri.parse(svcIntent.toUri(Intent.URI_INTENT_SCHEME)))
        views.setRemoteAdapter(R.id.lv_generalTask, svcIntent)

        // The empty view is displayed when the collection has no items.
        views.setEmptyView(R.id.lv_generalTask, R.id.empty_view)
    }

    private fun setupClickListeners(context: Context, views: RemoteViews, appWidgetId: Int) {

        val toastIntent = Intent(context, WidgetGeneralList::class.java)
        toastIntent.setAction(TOAST_ACTION)
        toastIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        // Request code 0 is shared by all widgets, so the per-widget data URI is what keeps their
        // templates apart. FLAG_MUTABLE is used on Android 12 and later so that fill-in intents
        // from list rows can be merged into the template.
        toastIntent.setData(Uri.parse(toastIntent.toUri(Intent.URI_INTENT_SCHEME)))
        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        else PendingIntent.FLAG_UPDATE_CURRENT

        val toastPendingIntent = PendingIntent.getBroadcast(context, 0, toastIntent, flag)
        views.setPendingIntentTemplate(R.id.lv_generalTask, toastPendingIntent)

        // 添加刷新按钮点击事件
        val refreshIntent = Intent(context, WidgetGeneralList::class.java)
        refreshIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
        refreshIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        // 添加特殊标记，区分是刷新按钮触发的更新
        refreshIntent.putExtra("widget_click_refresh", true)
        // This intent has no data URI, so it is kept apart by its request code and action. Widget
        // 5 gets refresh code 6 and launch code 7, and widget 6 gets refresh code 7, which is
        // still a different PendingIntent because its action differs.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            appWidgetId + 1, // 使用不同的requestCode
            refreshIntent,
            flag
        )
        views.setOnClickPendingIntent(R.id.iv_refresh, pendingIntent)

        // 添加启动应用点击事件
        val launchIntent = Intent(context, WidgetGeneralList::class.java)
        // Carries no widget id, since opening the app does not depend on which instance was
        // tapped.
        launchIntent.setAction(LAUNCH_ACTION)
        val launchPendingIntent = PendingIntent.getBroadcast(
            context, appWidgetId + 2, launchIntent, flag
        )
        views.setOnClickPendingIntent(R.id.llTitle, launchPendingIntent)
    }

    private fun setupAppearance(views: RemoteViews) {


        // When the top bar is hidden, the date text is not set at all.
        val isHideTop = UserSp.instance.widgetList1TopHide
        views.setViewVisibility(R.id.top_container, if (isHideTop) View.GONE else View.VISIBLE)
        // 设置日期星期几
        if (!isHideTop) {
            val nowStr = TimeUtils.date2String(Date(), "yyyy-MM-dd")
            val nowWeek = TimeUtils.getChineseWeek(Date())
            // Shows the yyyy-MM-dd date followed by the weekday name from
            // TimeUtils.getChineseWeek.
            views.setTextViewText(R.id.tv_today, "$nowStr $nowWeek")
        }

        // 背景透明度设置
        val bgAlpha = UserSp.instance.widgetList1BgAlpha
        // The alpha value from UserSp is passed to setAlpha on iv_bg by method name, unchanged.
        views.setInt(R.id.iv_bg, "setAlpha", bgAlpha)


    }

    private fun launchApp(context: Context) {
        try {
            val launchIntent = Intent(context, SplashActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a receiver
            // context, not from an activity.
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(launchIntent)
        } catch (e: Exception) {
        }
    }

    private fun handleWidgetDeleted(intent: Intent) {
        try {
            // If the extra is missing, the id defaults to 0.
            val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
            val sp = UserSp.instance.sp.edit()
            sp.remove(appWidgetId.toString())
            sp.apply()
        } catch (e: Exception) {
        }
    }


    /**
     * 100 减少
     * 104 增加
     * 108 专注计时
     * 112 完成
     */
    private fun dealOperate(
        intent: Intent,
        context: Context
    ) {
        // A missing task id ends the operation at once. A missing increment counts as "1", and a
        // non-numeric one throws inside the try and is ignored. Operation codes other than the
        // four listed do nothing.
        try {

            // Today's date string is the date used by reduce operations.
            val today = TimeUtils.date2String(Date(), "yyyy-MM-dd")
            val operateType = intent.getIntExtra(
                "widget_list1_operate_type", -1
            )
            val taskId = intent.getStringExtra("widget_task_id") ?: return
            val taskOperateNum =
                BigDecimal(intent.getStringExtra("widget_task_increment") ?: "1")
            val itemType = intent.getIntExtra("widget_task_item_type", -1)
            when (operateType) {
                100 -> {
                    handleReduceOperation(taskId, itemType, taskOperateNum, today)
                }

                104 -> {
                    handleAddOperation(taskId, taskOperateNum)
                }

                108 -> {
                    handleFocusOperation(taskId, context)
                }

                112 -> {
                    handleFinishOperation(taskId)
                }
            }
        } catch (e: Exception) {
        }
    }

    private fun handleFocusOperation(taskId: String, context: Context) {
        // 启动计时器
        try {
            val timerIntent = Intent(context, TimerActivity::class.java)
            timerIntent.putExtra("task_id", taskId)
            timerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(timerIntent)
        } catch (e: Exception) {
        }
    }

    private fun handleFinishOperation(taskId: String) {
        // Runs off the main thread because the task is read from the database here. Any read or
        // update failure is swallowed.
        coroutineScope.launch(Dispatchers.IO) {
            try {
                val task = DataBaseHelper.getTaskInfoById(taskId)
                // Tasks with autoArchive == 1 are archived unless they already are. Other tasks are
                // marked exceeding = 1 only if they are still 0. Any other state sends nothing.
                if (task.autoArchive == 1) {
                    // 该任务可以自动归档
                    if (task.status != -1) {
                        task.status = -1
                        taskViewModel.sendIntent(TaskIntent.UpdateTask(task))
                    }
                } else if (task.exceeding == 0) {
                    // 延时完成
                    task.exceeding = 1
                    taskViewModel.sendIntent(TaskIntent.UpdateTask(task))
                }
            } catch (e: Exception) {
            }
        }
    }

    private fun handleAddOperation(taskId: String, taskOperateNum: BigDecimal) {
        // The BigDecimal is turned into a Float before it is stored. For example, "1" becomes
        // 1.0f, and insertRecord turns that back into BigDecimal "1.0" through its string form.
        coroutineScope.launch(Dispatchers.Main) {
            try {
                insertRecord(taskId, taskOperateNum.toFloat())
            } catch (e: Exception) {
            }
        }
    }

    private fun insertRecord(taskId: String, addCount: Float) {
        coroutineScope.launch(Dispatchers.Main) {
            try {
                val today = TimeUtils.date2String(Date(), "yyyy-MM-dd")
                // The record is dated by today's yyyy-MM-dd string converted with
                // getDateTimestamp. createDate and clientUpdateTime come from two separate clock
                // reads.
                val recordBean = RecordEntity(
                    taskId = taskId,
                    count = addCount.toString().toBigDecimal(), recordDate = getDateTimestamp(today),
                    createDate = TimeUtils.getNowMills(),
                    clientUpdateTime = TimeUtils.getNowMills(),
                )
                // 更新数据库
                taskViewModel.sendIntent(
                    TaskIntent.InsertRecord(recordBean)
                )
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Item types 2 and 3 reduce the aim record, and types 0, 1 and 6 delete the last record. Any
     * other type, including the -1 default, sends nothing. Both intents carry the amount as a
     * Float together with the date string.
     */
    private fun handleReduceOperation(
        taskId: String,
        itemType: Int,
        taskOperateNum: BigDecimal,
        selectTime: String
    ) {
        // 发送更新意图
        coroutineScope.launch(Dispatchers.Main) {
            try {
                when (itemType) {
                    2,  //直接再减
                    3 -> {
                        //变更阶梯目标天数数值的递减
                        taskViewModel.sendIntent(
                            TaskIntent.ReduceAimRecord(
                                taskId, taskOperateNum.toFloat(), selectTime
                            )
                        )
                    }

                    0,
                    1,
                    6,
                    -> {
                        // 删除最后一条记录
                        taskViewModel.sendIntent(
                            TaskIntent.DeleteLastRecord(
                                taskId, taskOperateNum.toFloat(), selectTime
                            )
                        )
                    }
                }
            } catch (e: Exception) {
            }
        }
    }
}
