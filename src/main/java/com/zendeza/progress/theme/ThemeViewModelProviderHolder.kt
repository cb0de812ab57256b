/*
 * Keeps one ViewModelStore for the whole process, so every get() call returns the same shared
 * ThemeViewModel instance.
 */
package com.zendeza.progress.theme

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

object ThemeViewModelProviderHolder {
    private val viewModelStore = ViewModelStore()
    private val provider by lazy { ViewModelProvider(viewModelStore, ViewModelProvider.NewInstanceFactory()) }

    fun get(): ThemeViewModel = provider[ThemeViewModel::class.java]
}
