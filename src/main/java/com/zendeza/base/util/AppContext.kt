package com.zendeza.base.util

import android.app.Application
import android.content.Context

/**
 * Holds the application context for code that has no Context of its own (appContext).
 */
object AppContext {
    fun init(application: Application) {
        appContext = application
    }
}

lateinit var appContext: Context
    private set
