/*
 * Contract for UI state whose flag permits delivery below STARTED.
 */
package com.zendeza.base.mvi

interface IState {
    val canSendOnPause: Boolean
        get() = false
}
