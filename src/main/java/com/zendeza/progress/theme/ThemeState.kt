/*
 * Holds one theme color as an int, published by ThemeViewModel.
 */
package com.zendeza.progress.theme

data class ThemeState(val primaryColor: kotlin.Int)
