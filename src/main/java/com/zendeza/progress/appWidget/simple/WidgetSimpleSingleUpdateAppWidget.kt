package com.zendeza.progress.appWidget.simple

import android.appwidget.AppWidgetManager
import android.content.Context
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.zendeza.progress.preferences.UserSp
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 更新单个小部件
 * 异步获取数据并更新UI
 */
internal suspend 
 fun WidgetSimpleSingle.updateAppWidgetForId(
    appWidgetManager: AppWidgetManager,
    appWidgetId: Int,
    context: Context
) {
    try {
        val now = Date()
        val data =
            TimeUtils.date2String(now, "yyyy-MM-dd")
        // The bound task id is stored under the widget id as key.
        val taskId = UserSp.getInstance().sp
            .getString(appWidgetId.toString(), "")
        // A widget with no stored task id is left as it is.
        if (!taskId.isNullOrEmpty()) {
            val task = getData(taskId, data)
            // The view is updated on Main after getData returns.
            withContext(Dispatchers.Main) {
                updateAppWidgetView(appWidgetManager, task, context, appWidgetId)
            }
        }
    } catch (e: Exception) {
        // Errors are only logged and never reach the caller.
        LogUtils.e("WidgetSimpleSingle Error in updateAppWidget for ID $appWidgetId", e)
    }
}
