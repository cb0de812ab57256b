/*
 * Gives Android's remote list widgets their item views by building a new
 * GeneralListRemoteViewsFactory from the application context and intent on each request.
 */
package com.zendeza.progress.appWidget.general

import android.content.Intent
import android.widget.RemoteViewsService

class GeneralListWidgetService : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        return GeneralListRemoteViewsFactory(applicationContext, intent)
    }
}
