package com.zendeza.progress.utilities

/**
 * Today's month as shown in titles, e.g. "3月" (see [getCurrentDate]).
 */
val currentDate: String
    get() = getCurrentDate()
