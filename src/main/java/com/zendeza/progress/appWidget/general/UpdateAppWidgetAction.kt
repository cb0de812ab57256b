package com.zendeza.progress.appWidget.general

import android.appwidget.AppWidgetManager
import android.content.Context
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.zendeza.progress.preferences.UserSp
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UpdateAppWidgetAction (
    private val appWidgetId: Int,
    private val widget: WidgetGeneralSingle,
    private val appWidgetManager: AppWidgetManager,
    private val context: Context
){
    suspend operator fun invoke() {
        try {
            // Today's date in yyyy-MM-dd form is passed to getData.
            val date = TimeUtils.date2String(Date(), "yyyy-MM-dd")
            // The task id bound to this widget is stored under the widget id
            val idStr = UserSp.getInstance().getSp().getString(appWidgetId.toString(), "")
            // A widget with no stored task id keeps its current view.
            if (!idStr.isNullOrEmpty()) {
                val entity = widget.getData(idStr, date)
                // Loading runs on the caller's dispatcher; only drawing switches to Main.
                withContext(Dispatchers.Main) {
                    widget.getView(appWidgetManager, entity, context, appWidgetId)
                }
            }
        } catch (e: Exception) {
            LogUtils.e("WidgetGeneralSingle Error in updateAppWidget for ID $appWidgetId", e)
        }
    }
}
