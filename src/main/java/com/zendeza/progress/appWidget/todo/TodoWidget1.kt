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

/**
 * Implementation of App Widget functionality.
 */
//todo小部件样式1
class TodoWidget1 : AppWidgetProvider() {
    /**
     * Rows gathered by getTodo. Its size is the total shown in the count text.
     */
    private val todoList: MutableList<ToDoEntity> = mutableListOf()

    /**
     * Database work runs on the IO dispatcher. The widget refresh is posted back to the main
     * thread afterwards.
     */
    private fun updateTodo(
        context: Context, todoId: String, intent: Intent
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val todoItem = DataBaseHelper.queryTodoDetailById(todoId)
            // isChecked holds 0 or 1, so 1 - x flips it: 0 becomes 1 and 1 becomes 0.
            val newChecked = 1 - todoItem.isChecked
            todoItem.isChecked = newChecked
            todoItem.checkDate = TimeUtils.getNowMills()
            DataBaseHelper.updateTodo(todoItem)
            if (todoItem.parentId != "-1") {
                DataBaseHelper.checkChildTodo(todoItem)
            } else {
                DataBaseHelper.checkTodo(todoItem)
            }
            withContext(Dispatchers.Main) {
                //通知widget刷新数据
                LogUtils.d("接收todo小部件点击：通知刷新界面")
                updateWidget(context)
            }
        }

    }

    override fun onReceive(context: Context, intent: Intent) {
        // super runs first so the standard widget broadcasts still reach onUpdate,
        // onAppWidgetOptionsChanged and the other callbacks.
        super.onReceive(context, intent)
        try {
            val action = intent.action
            LogUtils.d("接收todo小部件事件")
            if (action == "widget_operate_todo") {//接收点击事件
                // A missing extra becomes "-1", meaning there is nothing to toggle, so only a
                // refresh happens.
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
            // Any failure while handling the broadcast falls back to a plain refresh.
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
                // The text is uncompleted/total. For example, 3 uncompleted and 2 completed give
                // "3/5".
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
                appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.listView)
            }
        }
    }

}
