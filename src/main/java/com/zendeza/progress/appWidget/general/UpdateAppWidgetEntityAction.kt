package com.zendeza.progress.appWidget.general

import android.appwidget.AppWidgetManager
import android.content.Context
import com.zendeza.progress.db.entity.TaskEntity

internal class UpdateAppWidgetEntityAction(
    private val widget: WidgetGeneralSingle,
    private val appWidgetManager: AppWidgetManager,
    private val task: TaskEntity,
    private val context: Context,
    private val appWidgetId: Int
) {
    /**
     * Draws the given task as passed, without reloading it, and on the caller's dispatcher rather
     * than Main.
     */
    suspend operator fun invoke() {
        widget.getView(
            appWidgetManager,
            task,
            context,
            appWidgetId
        )
    }
}
