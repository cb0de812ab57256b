package com.zendeza.progress.utilities

import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * dp to px with the screen density, rounded to the nearest pixel: 7.dp is 14 at density 2.
 * On the JVM the getter is named dp, as getDp would clash with getDp() below.
 */
val Int.dp: Int
    @JvmName("dp") get() = (this * Resources.getSystem().displayMetrics.density).roundToInt()

fun Int.getDp(): Int = dp
