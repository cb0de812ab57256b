/*
 * Zero-argument function that supplies the CreationExtras for a ViewModel lookup. It returns what
 * extrasProducer gives when that producer is set, and otherwise the activity's
 * defaultViewModelCreationExtras.
 */
package com.zendeza.progress.ui.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

/**
 * 优先使用 extrasProducer 提供的 CreationExtras，否则使用 Activity 默认值
 */
class `AnimDetailActivity$special$$inlined$viewModels$default$3`(
    private val extrasProducer: Function0<CreationExtras>?,
    private val thisViewModels: ComponentActivity
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override operator fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: thisViewModels.defaultViewModelCreationExtras
    }
}
