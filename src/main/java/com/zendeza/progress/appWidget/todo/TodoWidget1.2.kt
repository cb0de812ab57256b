package com.zendeza.progress.appWidget.todo

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.widget.RemoteViews
import androidx.core.net.toUri

import com.blankj.utilcode.util.LogUtils
import com.zendeza.base.R.color
import com.zendeza.progress.R
import com.zendeza.progress.preferences.UserSp

internal fun updateAppWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
    val intent = Intent(context, TodoWidgetService::class.java)
    intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
    // Using the intent's own URI as its data makes each widget ID's intent distinct under
    // filterEquals, which ignores extras; otherwise every instance would share one list factory.
    intent.data = intent.toUri(Intent.URI_INTENT_SCHEME).toUri()

    val views = RemoteViews(context.packageName, R.layout.todo_widget1)
    val todoWidgetBgAlpha = UserSp.getInstance().todoWidgetBgAlpha
    LogUtils.d("待办小部件透明度:$todoWidgetBgAlpha")
    // ImageView's int setAlpha expects 0 to 255, so the stored value must stay in that range.
    views.setInt(R.id.iv_bg, "setAlpha", todoWidgetBgAlpha)
    views.setRemoteAdapter(R.id.listView, intent)
    val todoWidgetTextColor = UserSp.getInstance().todoWidgetTextColor
    // Exact string match only; any other value goes to Color.parseColor, which throws on a
    // malformed colour string.
    if (todoWidgetTextColor == "#000000") {
        views.setTextColor(R.id.tv_title, context.getColor(color.colorTextBlack))

    } else {
        if (Resources.getSystem().configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) {
            views.setTextColor(R.id.tv_title, Color.parseColor(todoWidgetTextColor))
        } else {
            views.setTextColor(R.id.tv_title, Color.parseColor(todoWidgetTextColor))
        }
    }

    val toastIntent = Intent(context, TodoWidget1::class.java)
    toastIntent.action = "widget_operate_todo"
    toastIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
    // Same per-widget data trick, so the request code 0 broadcast below stays separate for each
    // widget ID instead of being overwritten.
    toastIntent.data = toastIntent.toUri(Intent.URI_INTENT_SCHEME).toUri()

    // Bind the click intent for the launch buttons(using setPendingIntentTemplate).
    val appPendingIntent: PendingIntent = PendingIntent.getBroadcast(
        context, // widget的上下文
        0, // 常数
        toastIntent,
        PendingIntent.FLAG_MUTABLE
    )
    // The template must be mutable because the system merges each list row's fill-in intent into
    // it when that row is clicked.
    views.setPendingIntentTemplate(R.id.listView, appPendingIntent)

    // Instruct the widget manager to update the widget.
    appWidgetManager.updateAppWidget(appWidgetId, views)
    // Without this the list factory is not asked to reload, so an existing list keeps its old
    // rows.
    appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.listView)
}

private fun updateWidget(context: Context) {
    val thisWidgetIds = AppWidgetManager.getInstance(context)
        .getAppWidgetIds(ComponentName(context, TodoWidget1::class.java))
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
