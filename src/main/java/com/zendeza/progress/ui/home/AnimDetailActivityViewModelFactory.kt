/*
 * Zero-argument function that returns the wrapped activity's defaultViewModelProviderFactory on
 * each call, for use wherever a ViewModelProvider.Factory producer is expected.
 */
package com.zendeza.progress.ui.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

/**
 * 提供 Activity 默认的 ViewModel 工厂
 */
class `AnimDetailActivity$special$$inlined$viewModels$default$1`(
    private val thisViewModels: ComponentActivity
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override operator fun invoke() = thisViewModels.defaultViewModelProviderFactory
}
