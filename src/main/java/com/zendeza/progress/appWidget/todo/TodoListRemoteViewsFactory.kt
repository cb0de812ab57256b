package com.zendeza.progress.appWidget.todo

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.widget.RemoteViews
import android.widget.RemoteViewsService

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.zendeza.base.R.color
import com.zendeza.progress.R
import com.zendeza.progress.db.AppDatabase
import com.zendeza.progress.db.entity.ToDoEntity
import com.zendeza.progress.preferences.UserSp

import java.util.Date

//小部件1列表适配类
class TodoListRemoteViewsFactory(val context: Context, val intent: Intent) :
    RemoteViewsService.RemoteViewsFactory {
    /**
     * Flattened display rows; each parent directly precedes its own children, so an index here is
     * a position in the widget list.
     */
    private val todoList: MutableList<ToDoEntity> = mutableListOf()
    /**
     * Title colour string, re-read from preferences on every refresh; the value "#000000" takes a
     * special path in getViewAt.
     */
    private var textColor = "#000000"

    /**
     * Runs synchronously inside onDataSetChanged, where the framework allows slow work, so the
     * database queries here finish before any row is read.
     */
    private fun requestData() {
        textColor = UserSp.getInstance().todoWidgetTextColor
        // Clearing first keeps repeated refreshes from appending the same items again.
        todoList.clear()
        LogUtils.d("小部件：请求数据")
        // Today's date in yyyy-MM-dd form is the key that both queries filter on.
        val nowDate = TimeUtils.date2String(Date(), "yyyy-MM-dd")
        val todoDao = AppDatabase.getInstance(context).taskDao()

        // The second argument 0 selects unfinished items; each one is appended and immediately
        // followed by whatever queryTodoChild returns for its id.
        val unCompleteTodoList = todoDao.queryTodoList(nowDate, 0)
        for (i in unCompleteTodoList.indices) {
            todoList.add(unCompleteTodoList[i])
            val childList =
                todoDao.queryTodoChild(unCompleteTodoList[i].todoId)
            todoList.addAll(childList)
        }

        // Completed items are appended only after all unfinished ones, again each followed by its
        // children.
        val completeTodoList = todoDao.queryCompleteTodoList(nowDate)
        for (i in completeTodoList.indices) {
            todoList.add(completeTodoList[i])
            val childList =
                todoDao.queryTodoChild(completeTodoList[i].todoId)
            todoList.addAll(childList)
        }

    }

    override fun onCreate() {
        LogUtils.d("小部件：onCreate")
    }

    /**
     * Called by the host after notifyAppWidgetViewDataChanged and before it reads rows again.
     */
    override fun onDataSetChanged() {
        LogUtils.d("小部件：onDataSetChanged")
        requestData()
    }

    override fun onDestroy() {
        todoList.clear()
    }

    override fun getCount() = todoList.size


    override fun getViewAt(position: Int): RemoteViews {
        val todoItem = todoList[position]
        // A parentId of "-1" marks a top-level item and gets item_todo_widget_1; any other value
        // gets the child layout, which is why getViewTypeCount returns 2.
        val remoteViews: RemoteViews = if (todoItem.parentId == "-1") {
            RemoteViews(context.packageName, R.layout.item_todo_widget_1)
        } else {
            RemoteViews(context.packageName, R.layout.item_todo_child_widget_1)
        }
        remoteViews.setTextViewText(R.id.tv_title, todoItem.title)
        // With the default "#000000", night mode switches to colorTextBlack from the base
        // resources while day mode keeps black. Any other stored colour, such as "#FF0000", is
        // applied unchanged in both modes. Color.parseColor throws on a string it cannot parse.
        if (textColor == "#000000") {
            // Reads the system-wide configuration rather than the app's own resources.
            val uiMode: Int = Resources.getSystem().configuration.uiMode
            if (uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) {
                remoteViews.setTextColor(R.id.tv_title, context.getColor(color.colorTextBlack))
            } else {
                remoteViews.setTextColor(R.id.tv_title, Color.parseColor(textColor))
            }
        } else {
            remoteViews.setTextColor(R.id.tv_title, Color.parseColor(textColor))
        }
        LogUtils.d("数据：" + todoItem.isChecked + "pos:" + position)
        // An isChecked of 1 picks the filled icon and anything else the outline one; rank 0 to 3
        // maps to gray, blue, yellow and red, and a rank outside 0 to 3 sets no icon.
        if (todoItem.isChecked == 1) {
            when (todoItem.rank) {
                0 -> {
                    remoteViews.setImageViewResource(
                        R.id.iv_check,
                        R.drawable.ic_gray_check
                    )
                }
                1 -> {
                    remoteViews.setImageViewResource(
                        R.id.iv_check,
                        R.drawable.ic_blue_check
                    )
                }
                2 -> {
                    remoteViews.setImageViewResource(
                        R.id.iv_check,
                        R.drawable.ic_yellow_check
                    )
                }
                3 -> {
                    remoteViews.setImageViewResource(
                        R.id.iv_check,
                        R.drawable.ic_red_check
                    )
                }
            }
        } else {
            when (todoItem.rank) {
                0 -> {
                    remoteViews.setImageViewResource(
                        R.id.iv_check,
                        R.drawable.ic_gray_uncheck
                    )
                }
                1 -> {
                    remoteViews.setImageViewResource(
                        R.id.iv_check,
                        R.drawable.ic_blue_uncheck
                    )
                }
                2 -> {
                    remoteViews.setImageViewResource(
                        R.id.iv_check,
                        R.drawable.ic_yellow_uncheck
                    )
                }
                3 -> {
                    remoteViews.setImageViewResource(
                        R.id.iv_check,
                        R.drawable.ic_red_uncheck
                    )
                }
            }
        }

        val clickIntent = Intent()
        clickIntent.putExtra("widget_operate_todo", todoItem.todoId)
        remoteViews.setOnClickFillInIntent(R.id.iv_check, clickIntent)
        return remoteViews
    }


    /**
     * Placeholder shown while rows load; it reuses the parent row layout.
     */
    override fun getLoadingView(): RemoteViews {
        return RemoteViews(context.packageName, R.layout.item_todo_widget_1)
    }

    override fun getViewTypeCount(): Int {
        return 2
    }

    override fun getItemId(position: Int) = todoList[position].todoId.hashCode().toLong()

    override fun hasStableIds() = true
}
