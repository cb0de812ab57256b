/*
 * Pairs a StateType with a message that defaults to empty and a string-resource tip that defaults
 * to 0.
 */
package com.zendeza.progress.network

import androidx.annotation.StringRes

data class State(
    var code: StateType,
    var message: String = "",
    @StringRes var tip: Int = 0
)
