/*
 * Zero-argument function that returns the wrapped activity's viewModelStore on each call, so
 * ViewModels are kept in the activity's own store.
 */
package com.zendeza.progress.ui.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

/**
 * 提供 Activity 的 ViewModelStore
 */
class `AnimDetailActivity$special$$inlined$viewModels$default$2`(
    private val thisViewModels: ComponentActivity
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override operator fun invoke() = thisViewModels.viewModelStore
}
