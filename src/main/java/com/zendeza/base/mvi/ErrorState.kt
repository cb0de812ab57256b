/*
 * Carries a failed intent's error code, message, throwable and optional prior state as an IState.
 */
package com.zendeza.base.mvi

/**
 * The message and both flags are var, so they can change after construction.
 */
data class ErrorState<I : IUIIntent, S : IState>(
    val intent: I?,
    val code: Int,
    var msg: String,
    val throwable: Throwable,
    var useDefaultErrorBlock: Boolean = true,
    var hasDealByDefaultBlock: Boolean = false,
    val state: S? = null
) : IState
