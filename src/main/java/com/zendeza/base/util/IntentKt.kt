package com.zendeza.base.util

import android.content.Intent
import androidx.core.os.bundleOf

/**
 * Puts each pair as an extra, e.g. putExtras("id" to 1, "name" to "a").
 */
fun Intent.putExtras(vararg params: Pair<String, Any?>): Intent = putExtras(bundleOf(*params))

/**
 * The extra under [key], of whatever type it was put, or null.
 */
@Suppress("DEPRECATION")
operator fun Intent.get(key: String): Any? = extras?.get(key)
