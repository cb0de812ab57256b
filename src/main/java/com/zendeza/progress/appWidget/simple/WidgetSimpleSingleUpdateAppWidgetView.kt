package com.zendeza.progress.appWidget.simple

import android.appwidget.AppWidgetManager
import android.content.Context
import com.zendeza.progress.db.entity.TaskEntity

internal 
 fun WidgetSimpleSingle.updateAppWidgetView(
    appWidgetManager: AppWidgetManager?,
    task: TaskEntity?,
    context: Context,
    appWidgetId: Int
) {
    // A null task or manager is passed on to getView unchanged.
    getView(appWidgetManager, task, context, appWidgetId)
}
