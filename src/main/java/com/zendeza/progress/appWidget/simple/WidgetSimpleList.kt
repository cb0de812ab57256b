/*
 * Drives a home-screen list widget. It builds each instance's RemoteViews from preferences and a
 * collection service, and turns taps on the widget into app launches or task record changes.
 * onReceive posts every broadcast to one shared background HandlerThread under goAsync, so the
 * broadcast stays alive until finish runs. Row taps arrive as TOAST_ACTION, and dealOperate routes
 * them to handlers that send intents to TaskViewModel. A collector started in init redraws all
 * instances when an insert, reduce, delete or update result appears in the view model's state.
 * Redraws read the last Context stored weakly in contextRef, so a callback must store it first.
 */
package com.zendeza.progress.appWidget.simple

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
import com.zendeza.progress.utilities.getDateTimestamp
import com.zendeza.progress.db.DataBaseHelper
import com.zendeza.progress.db.entity.RecordEntity
import com.zendeza.progress.viewmodels.TaskIntent
import com.zendeza.progress.viewmodels.TaskState
import com.zendeza.progress.viewmodels.TaskViewModel

import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WidgetSimpleList : AppWidgetProvider() {

    /**
     * Each provider instance creates its own view model, and init subscribes to its state; task
     * changes from this class go through its sendIntent.
     */
    internal val taskViewModel = TaskViewModel()

    companion object {
        private const val TAG = "WidgetSimpleList"
        const val LAUNCH_ACTION = "WidgetList2.LAUNCH_ACTION"
        const val TOAST_ACTION = "WidgetList2.TOAST_ACTION"
        // Lives in the companion, so it is started once per process on first use and shared by
        // every provider instance through mAsyncHandler.
        private val asyncThread: HandlerThread by lazy {
            HandlerThread("thread async widget list2").apply { start() }
        }
    }

    private var mAsyncHandler: Handler? = null
    /**
     * Held weakly so the provider does not keep a Context alive; updateSimpleListWidget returns
     * without drawing while this is null or cleared.
     */
    private var contextRef: WeakReference<Context>? = null
    /**
     * Every launch in this class and the init collector run in this scope; after onDisabled
     * cancels it, new launches do nothing.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO)

    init {
        mAsyncHandler = Handler(asyncThread.looper)
        
        // 订阅ViewModel状态变化
        coroutineScope.launch {
            // The collector stays suspended for the scope's lifetime. Only the four result states
            // cause a redraw, switched to Main; every other state is ignored.
            taskViewModel.state.collect { state ->
                when (state) {
                    is TaskState.DeleteLastRecordResult,
                    is TaskState.ReduceAimRecordResult,
                    is TaskState.InsertRecordResult,
                    is TaskState.UpdateTaskResult -> {
                        withContext(Dispatchers.Main) {
                            updateSimpleListWidget()
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        // Redraws every instance of this provider, not only the one whose options changed.
        updateWidget(context)
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        // Passing null drops every pending post on this handler, so queued broadcasts are not
        // handled after the last widget is removed.
        mAsyncHandler?.removeCallbacksAndMessages(null)
        coroutineScope.cancel()
        contextRef = null
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        contextRef = WeakReference(context)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // super.onReceive already dispatches standard actions to onUpdate and the other callbacks,
        // so an update broadcast is also redrawn again below on the handler thread.
        super.onReceive(context, intent)
        contextRef = WeakReference(context)

        try {
            // goAsync keeps the broadcast pending after onReceive returns; the finally below calls
            // finish once, whichever branch runs or throws.
            val result: BroadcastReceiver.PendingResult = goAsync()
            mAsyncHandler?.post(Runnable {
                // Locks this provider instance, so the posted work does not interleave with other
                // code holding the same lock.
                synchronized(this@WidgetSimpleList) {
                    try {
                        when (intent.action) {
                            LAUNCH_ACTION -> {
                                launchApp(context)
                            }
                            TOAST_ACTION -> {
                                dealOperate(intent, context)
                            }
                            AppWidgetManager.ACTION_APPWIDGET_UPDATE -> {
                                // Only the refresh button's intent sets this extra to true, so the
                                // toast appears on a manual refresh and not on system updates.
                                if (intent.hasExtra("widget_click_refresh") && intent.getBooleanExtra("widget_click_refresh", false)) {
                                    Toast.makeText(context, context.getString(R.string.refresh_success), Toast.LENGTH_SHORT).show()
                                }
                                updateSimpleListWidget()
                            }
                            AppWidgetManager.ACTION_APPWIDGET_DELETED -> {
                                handleWidgetDeleted(intent)
                            }
                            else -> {
                                updateSimpleListWidget()
                            }
                        }
                    } catch (e: Exception) {
                        LogUtils.e(TAG, "Error handling widget action: ${intent.action}", e)
                    } finally {
                        result.finish()
                    }
                }
            })
        } catch (e: Exception) {
            // If goAsync or posting fails, the redraw runs directly on the calling thread instead.
            updateSimpleListWidget()
        }
    }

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
        }
    }

    private fun setupRemoteViews(context: Context, views: RemoteViews, appWidgetId: Int, categoryId: String) {
        // The intent's own URI is set as its data, so intents that differ only in widget or
        // category extras do not compare equal. Otherwise one adapter could be shared across
        // instances.
        val intent = Intent(context, SimpleListWidgetService::class.java).apply {
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            putExtra("widget_category_id", categoryId)
            data = Uri.parse(toUri(Intent.URI_INTENT_SCHEME))
        }
        
        views.setRemoteAdapter(R.id.lv_simpleTask, intent)
        views.setEmptyView(R.id.lv_simpleTask, R.id.empty_view)
    }

    private fun setupClickListeners(context: Context, views: RemoteViews, appWidgetId: Int) {
        // API 31 and later need an explicit mutability flag; the template must be mutable so each
        // row's fill-in extras can merge into it.
        val piFlag = if (Build.VERSION.SDK_INT >= 31) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        
        // 设置列表项点击模板
        val toastIntent = Intent(context, WidgetSimpleList::class.java).apply {
            action = TOAST_ACTION
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            // Request code 0 is shared by every instance, so this unique data URI keeps each
            // widget's template a separate PendingIntent.
            data = Uri.parse(toUri(Intent.URI_INTENT_SCHEME))
        }
        views.setPendingIntentTemplate(
            R.id.lv_simpleTask,
            PendingIntent.getBroadcast(context, 0, toastIntent, piFlag)
        )

        // 设置刷新按钮点击事件
        val refresh = Intent(context, WidgetSimpleList::class.java).apply {
            action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            // No data URI here, so the request code separates instances: widget 7 gets 8 for
            // refresh and 9 for the title. The different actions keep those from matching.
            putExtra("widget_click_refresh", true)
        }
        views.setOnClickPendingIntent(
            R.id.iv_refresh,
            PendingIntent.getBroadcast(context, appWidgetId + 1, refresh, piFlag)
        )

        // 设置标题栏点击事件
        val title = Intent(context, WidgetSimpleList::class.java).apply {
            // Carries no widget id, since launching the app is the same from every instance.
            action = LAUNCH_ACTION
        }
        views.setOnClickPendingIntent(
            R.id.llTitle,
            PendingIntent.getBroadcast(context, appWidgetId + 2, title, piFlag)
        )
    }


    private fun setupAppearance(views: RemoteViews) {
        val hideTitle = UserSp.getInstance().widgetList2TopHide
        // The date line is written only when the title bar is visible.
        views.setViewVisibility(R.id.top_container, if (hideTitle) View.GONE else View.VISIBLE)
        if (!hideTitle) {
            val dateStr = TimeUtils.date2String(Date(), "yyyy-MM-dd")
            val weekDay = TimeUtils.getChineseWeek(Date())
            views.setTextViewText(R.id.tv_today, "$dateStr $weekDay")
        }

        val alpha = UserSp.getInstance().widgetList2BgAlpha
        // The stored alpha is passed unchanged to the background image's setAlpha.
        views.setInt(R.id.iv_bg, "setAlpha", alpha)
    }

    private fun updateAppWidget(
        context: Context, 
        appWidgetManager: AppWidgetManager, 
        appWidgetId: Int
    ) {
        try {
            // 获取关联的分类ID
            val categoryId = UserSp.getInstance().sp.getString(appWidgetId.toString(), "-1") ?: "-1"
            
            // 设置 RemoteViews
            val views = RemoteViews(context.packageName, R.layout.layout_widget_list_2)
            
            // 设置远程适配器
            setupRemoteViews(context, views, appWidgetId, categoryId)
            
            // 设置点击事件
            setupClickListeners(context, views, appWidgetId)
            
            // 设置外观
            setupAppearance(views)
            
            // 更新小部件
            appWidgetManager.updateAppWidget(appWidgetId, views)
            // Makes the list reload its rows from the service after a new adapter intent is set.
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.lv_simpleTask)
                
        } catch (e: Exception) {
            LogUtils.e(TAG, "Error building widget ID: $appWidgetId", e)
        }
    }

    internal fun updateSimpleListWidget() {
        try {
            val context = contextRef?.get() ?: return
            val appWidgetManager = AppWidgetManager.getInstance(context) ?: return
            
            // 获取当前上下文的小部件ID
            val componentName = ComponentName(context, WidgetSimpleList::class.java)
            // Collects every placed instance of this provider, so one change redraws them all.
            val appWidgetIds = appWidgetManager.getAppWidgetIds(componentName)
            
            if (appWidgetIds.isEmpty()) {
                LogUtils.d("No simple list widgets to update")
                return
            }
            
            for (appWidgetId in appWidgetIds) {
                try {
                    updateAppWidget(context, appWidgetManager, appWidgetId)
                } catch (e: Exception) {
                    LogUtils.e(TAG, "Error updating widget ID: $appWidgetId", e)
                }
            }
            
            // 最后通知一次数据变化
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.lv_simpleTask)
            
        } catch (e: Exception) {
        }
    }

    private fun launchApp(context: Context) {
        try {
            val launchIntent = Intent(context, SplashActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(launchIntent)
        } catch (e: Exception) {
        }
    }

    private fun updateWidget(context: Context) {
        contextRef = WeakReference(context)
        updateSimpleListWidget()
    }

    private fun handleWidgetDeleted(intent: Intent) {
        try {
            // A missing id extra falls back to 0, which removes the key "0".
            val widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
            val editor = UserSp.getInstance().sp.edit()
            editor.remove(widgetId.toString())
            editor.apply()
        } catch (e: Exception) {
        }
    }

    private fun dealOperate(intent: Intent, context: Context) {
        try {
            val now = TimeUtils.date2String(Date(), "yyyy-MM-dd")
            // A missing or unknown operate type matches no branch and nothing happens. A missing
            // task id returns early. A non-numeric increment makes BigDecimal throw, and the catch
            // swallows it.
            val operateType = intent.getIntExtra("widget_list1_operate_type", -1)
            val taskId = intent.getStringExtra("widget_task_id") ?: return
            // A missing increment counts as one unit, for example one tap adds 1.
            val increment = BigDecimal(intent.getStringExtra("widget_task_increment") ?: "1")
            val taskItemType = intent.getIntExtra("widget_task_item_type", -1)

            // 操作类型: 105 增加, 101 减少, 113 完成, 109 专注
            when (operateType) {
                105 -> {
                    handleAddOperation(taskId, increment)
                }
                101 -> {
                    handleReduceOperation(taskId, taskItemType, increment, now)
                }
                113 -> {
                    handleFinishOperation(taskId)
                }
                109 -> {
                    handleFocusOperation(taskId, context)
                }
            }
        } catch (e: Exception) {
        }
    }

    private fun handleAddOperation(taskId: String, increment: BigDecimal) {
        // Converts to Float here and back through its string in insertRecord, so 0.5 becomes 0.5f
        // and then the BigDecimal 0.5.
        coroutineScope.launch(Dispatchers.Main) {
            try {
                insertRecord(taskId, increment.toFloat())
            } catch (e: Exception) {
            }
        }
    }

    private fun handleReduceOperation(taskId: String, taskItemType: Int, increment: BigDecimal, now: String) {
        coroutineScope.launch(Dispatchers.Main) {
            try {
                // 类型 2、3 减少目标记录; 类型 0、1、6 删除最后一条记录
                when (taskItemType) {
                    // Item types not listed here do nothing. Both intents carry the increment and
                    // today's date string, and their results trigger a redraw through the init
                    // collector.
                    2, 3 -> {
                        taskViewModel.sendIntent(TaskIntent.ReduceAimRecord(taskId, increment.toFloat(), now))
                    }
                    0, 1, 6 -> {
                        taskViewModel.sendIntent(TaskIntent.DeleteLastRecord(taskId, increment.toFloat(), now))
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    private fun handleFinishOperation(taskId: String) {
        // Runs on IO because it reads the task from the database before deciding.
        coroutineScope.launch(Dispatchers.IO) {
            try {
                val taskEntity = DataBaseHelper.getTaskInfoById(taskId)
                // Auto-archive tasks are sent unchanged. Otherwise exceeding goes from 0 to 1; a
                // task already at 1 sends nothing, so no redraw follows.
                if (taskEntity.autoArchive==1) {
                    taskViewModel.sendIntent(TaskIntent.UpdateTask(taskEntity))
                } else {
                    if (taskEntity.exceeding == 0) {
                        taskEntity.exceeding = 1
                        taskViewModel.sendIntent(TaskIntent.UpdateTask(taskEntity))
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    private fun handleFocusOperation(taskId: String, context: Context) {
        try {
            val intent = Intent(context, TimerActivity::class.java).apply {
                putExtra("task_id", taskId)
                // NEW_TASK is needed to start an activity from a receiver's Context.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        } catch (e: Exception) {
        }
    }

    private fun insertRecord(taskId: String, addCount: Float) {
        coroutineScope.launch(Dispatchers.Main) {
            try {
                val now = TimeUtils.date2String(Date(), "yyyy-MM-dd")
                // The start and end times are taken from separate reads of the clock. The
                // recordDate comes from today's "yyyy-MM-dd" string, and the InsertRecordResult
                // that follows redraws the widgets.
                val record = RecordEntity(
                    taskId = taskId,
                    count = BigDecimal(addCount.toString()),
                    recordDate = getDateTimestamp(now),
                    startTime = TimeUtils.getNowMills(),
                    endTime = TimeUtils.getNowMills()
                )
                taskViewModel.sendIntent(TaskIntent.InsertRecord(record))
            } catch (e: Exception) {
            }
        }
    }
}
