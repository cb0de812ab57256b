/*
 * Property delegate that reads an Activity intent extra by name on first access, caches it, and
 * falls back to a default value.
 */
package com.zendeza.base.util

import android.app.Activity
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class ActivityExtras<T>(
    private val extraName: String,
    private val defaultValue: T
) : ReadWriteProperty<Activity, T> {

    private var extra: T? = null

    override fun getValue(thisRef: Activity, property: KProperty<*>): T {
        return extra ?: thisRef.intent?.get(extraName)?.let {
            extra = it as T
            it as T
        } ?: defaultValue.also { extra = it }
    }

    override fun setValue(thisRef: Activity, property: KProperty<*>, value: T) {
        // Only the cached value changes; the activity's intent keeps its extra.
        extra = value
    }
}
