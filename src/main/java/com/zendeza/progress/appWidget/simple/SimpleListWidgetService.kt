/*
 * Hands the system a new list factory each time a collection widget binds to this service.
 */
package com.zendeza.progress.appWidget.simple

import android.content.Intent
import android.widget.RemoteViewsService

class SimpleListWidgetService : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        // Passes the application context and the binding intent to the factory.
        return SimpleListRemoteViewsFactory(applicationContext, intent)
    }
}
