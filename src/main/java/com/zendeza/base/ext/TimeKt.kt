/*
 * Formats epoch milliseconds in the default locale and time zone.
 */
package com.zendeza.base.ext

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun Long.toTimeString(): String = SimpleDateFormat(
    "yyyy-MM-dd HH:mm",
    Locale.getDefault()
).format(Date(this))
