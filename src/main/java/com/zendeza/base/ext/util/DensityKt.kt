package com.zendeza.base.ext.util

import android.content.Context
import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * dp to px with the screen density, rounded to the nearest pixel: 48.dp is 96 at density 2.
 * On the JVM the getter is named dp, as getDp would clash with getDp() below.
 */
val Int.dp: Int
    @JvmName("dp") get() = (this * Resources.getSystem().displayMetrics.density).roundToInt()

fun Int.getDp(): Int = dp

/**
 * Like [dp], but with the density of the given context.
 */
fun dp2px(context: Context, dp: Int): Int =
    (dp * context.resources.displayMetrics.density).roundToInt()
