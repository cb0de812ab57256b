/*
 * Publishes the current theme color as LiveData. initialize sets it only while no value exists,
 * setThemeColor emits only on a change, and setThemeColorForce always emits and re-notifies
 * observers.
 */
package com.zendeza.progress.theme

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ThemeViewModel : ViewModel() {

    private val _themeState = MutableLiveData<ThemeState>()
    val themeState: LiveData<ThemeState> = _themeState

    fun initialize(colorInt: kotlin.Int) {
        if (_themeState.value == null) {
            _themeState.value = ThemeState(colorInt)
        }
    }

    fun setThemeColor(colorInt: kotlin.Int) {
        val current = _themeState.value
        // Returning on an equal color avoids waking observers for nothing. When no value is held
        // yet, the color is always set.
        if (current != null && current.primaryColor == colorInt) return
        _themeState.value = ThemeState(colorInt)
    }

    fun setThemeColorForce(colorInt: kotlin.Int) {
        _themeState.value = ThemeState(colorInt)
    }

}
