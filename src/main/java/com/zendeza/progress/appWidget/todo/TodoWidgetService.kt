/*
 * Gives the widget host a factory that builds the to-do list's rows.
 */
package com.zendeza.progress.appWidget.todo

import android.content.Intent
import android.widget.RemoteViewsService

class TodoWidgetService : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        // Each call builds a new factory from the given intent.
        return TodoListRemoteViewsFactory(applicationContext, intent)
    }

}
