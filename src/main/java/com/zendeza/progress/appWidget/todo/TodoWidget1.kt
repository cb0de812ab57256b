package com.zendeza.progress.appWidget.todo

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RemoteViews

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.zendeza.progress.R
import com.zendeza.progress.db.AppDatabase
import com.zendeza.progress.db.DataBaseHelper
import com.zendeza.progress.db.entity.ToDoEntity

import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.app.PendingIntent
import android.content.ComponentName
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import androidx.core.net.toUri
import com.zendeza.base.R.color
import com.zendeza.progress.preferences.UserSp

/**
 * Implementation of App Widget functionality.
 */
//todo小部件样式1
class TodoWidget1 : AppWidgetProvider() {
    private val todoList: MutableList<ToDoEntity> = mutableListOf()

    /**
     * 1 - isChecked turns 0 into 1 and 1 into 0, and checkDate is set to the current time in
     * either direction. The item is saved first and then passed to checkChildTodo when it has a
     * parent, or to checkTodo when it is top-level.
     */
    private fun updateTodo(
        context: Context, todoId: String, intent: Intent
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val todoItem = DataBaseHelper.queryTodoDetailById(todoId)
            val newChecked = 1 - todoItem.isChecked
            todoItem.isChecked = newChecked
            todoItem.checkDate = TimeUtils.getNowMills()
            DataBaseHelper.updateTodo(todoItem)
            if (todoItem.parentId != "-1") {
                DataBaseHelper.checkChildTodo(todoItem)
            } else {
                DataBaseHelper.checkTodo(todoItem)
            }
            // The widget refresh runs back on the main thread after the database work has
            // finished.
            withContext(Dispatchers.Main) {
                //通知widget刷新数据
                LogUtils.d("接收todo小部件点击：通知刷新界面")
                updateWidget(context)
            }
        }

    }

    override fun onReceive(context: Context, intent: Intent) {
        // Called first so that standard widget broadcasts still reach onUpdate,
        // onAppWidgetOptionsChanged and the other callbacks.
        super.onReceive(context, intent)
        try {
            val action = intent.action
            LogUtils.d("接收todo小部件事件")
            if (action == "widget_operate_todo") {//接收点击事件
                // A missing extra falls back to "-1", which only refreshes the widgets without
                // changing any item.
                val todoId = intent.getStringExtra("widget_operate_todo") ?: "-1"
                LogUtils.d("接收todo小部件点击ID:$todoId")
                if(todoId!="-1"){
                    updateTodo(context, todoId, intent)
                } else {
                    updateWidget(context)
                }
            } else {
                updateWidget(context)
            }
        } catch (e: Exception) {
            // An exception while reading the intent or starting the update still ends in a
            // refresh.
            updateWidget(context)
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        //当Widget被第一次添加或者当它被更新时候调用
        // There may be multiple widgets active, so update all of them
        for (appWidgetId in appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId)
        }
    }

    override fun onEnabled(context: Context) {
        // Enter relevant functionality for when the first widget is created
    }

    /**
     * Any resize refreshes every instance, not only appWidgetId.
     */
    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        //小部件大小改变时调用
        updateWidget(context)
    }

    override fun onDisabled(context: Context) {
        // Enter relevant functionality for when the last widget is disabled
    }

    //获取Todo信息
    fun getTodo(context: Context, remoteViews: RemoteViews, intent: Intent) {
        LogUtils.d("小部件：请求数据")
        CoroutineScope(Dispatchers.IO).launch {
            val nowDate = TimeUtils.date2String(Date(), "yyyy-MM-dd")
            val todoDao = AppDatabase.getInstance(context).taskDao()
            val unCompleteTodoList = todoDao.queryTodoList(nowDate, 0)
            val completeTodoList = todoDao.queryTodoList(nowDate, 1)
            todoList.addAll(unCompleteTodoList)
            todoList.addAll(completeTodoList)
            withContext(Dispatchers.Main) {
                remoteViews.setTextViewText(
                    R.id.tv_todoCount,
                    "${unCompleteTodoList.size}/${todoList.size}"
                )
                val appWidgetManager = AppWidgetManager.getInstance(context)
                //更新数据并全局刷新
                val appWidgetId = intent.getIntExtra(
                    AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID
                )
                // A partial update changes only the views set here and leaves the list adapter in
                // place; the id comes from the intent's extra and is INVALID_APPWIDGET_ID when
                // that extra is absent.
                appWidgetManager.partiallyUpdateAppWidget(appWidgetId, remoteViews)
                appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.listView)
            }
        }
    }

}

/**
 * Builds the full RemoteViews for one instance: background alpha, list adapter, title colour and
 * click template, followed by a forced list reload.
 */
internal fun updateAppWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
    val intent = Intent(context, TodoWidgetService::class.java)
    intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
    // Using the intent's own URI form as its data makes intents for different widget ids unequal
    // under Intent.filterEquals, so each id gets its own factory and its own pending intent
    // instead of sharing the first one.
    intent.data = intent.toUri(Intent.URI_INTENT_SCHEME).toUri()

    val views = RemoteViews(context.packageName, R.layout.todo_widget1)
    val todoWidgetBgAlpha = UserSp.getInstance().todoWidgetBgAlpha
    LogUtils.d("待办小部件透明度:$todoWidgetBgAlpha")
    // The stored preference value is passed straight to setAlpha on iv_bg.
    views.setInt(R.id.iv_bg, "setAlpha", todoWidgetBgAlpha)
    views.setRemoteAdapter(R.id.listView, intent)
    val todoWidgetTextColor = UserSp.getInstance().todoWidgetTextColor
    // A stored "#000000" is replaced by colorTextBlack from the base resources; any other value is
    // parsed and applied the same way whether or not night mode is on.
    if (todoWidgetTextColor == "#000000") {
        views.setTextColor(R.id.tv_title, context.getColor(color.colorTextBlack))

    } else {
        if (Resources.getSystem().configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) {
            views.setTextColor(R.id.tv_title, Color.parseColor(todoWidgetTextColor))
        } else {
            views.setTextColor(R.id.tv_title, Color.parseColor(todoWidgetTextColor))
        }
    }

    // Each row's fill-in intent merges into this template, which sets this provider as the target
    // and widget_operate_todo as the action.
    val toastIntent = Intent(context, TodoWidget1::class.java)
    toastIntent.action = "widget_operate_todo"
    toastIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
    toastIntent.data = toastIntent.toUri(Intent.URI_INTENT_SCHEME).toUri()

    // Bind the click intent for the launch buttons(using setPendingIntentTemplate).
    val appPendingIntent: PendingIntent = PendingIntent.getBroadcast(
        context, // widget的上下文
        0, // 常数
        toastIntent,
        PendingIntent.FLAG_MUTABLE
    )
    // FLAG_MUTABLE lets the fill-in extras merge into the template; although the request code is
    // always 0, the per-widget data keeps the pending intents distinct.
    views.setPendingIntentTemplate(R.id.listView, appPendingIntent)

    // Instruct the widget manager to update the widget.
    appWidgetManager.updateAppWidget(appWidgetId, views)
    // Forces the factory's onDataSetChanged, so rows reload even when the adapter intent itself
    // has not changed.
    appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.listView)
}

private fun updateWidget(context: Context) {
    val thisWidgetIds = AppWidgetManager.getInstance(context)
        .getAppWidgetIds(ComponentName(context, TodoWidget1::class.java))
    // A new provider instance is created only to call onUpdate, which runs updateAppWidget for
    // each id; the loop below then runs it again for the same ids.
    val widget1 = TodoWidget1()
    val appWidgetManager = AppWidgetManager.getInstance(context)
    widget1.onUpdate(
        context,
        AppWidgetManager.getInstance(context), thisWidgetIds
    )
    thisWidgetIds.forEach { widget ->
        updateAppWidget(
            context,
            appWidgetManager,
            widget
        )
    }
}
