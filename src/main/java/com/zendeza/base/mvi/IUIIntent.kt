/*
 * Contract for UI intents, which by default allow concurrent execution.
 */
package com.zendeza.base.mvi

interface IUIIntent {
    //是否可以在一个StateBased中并发执行
    val concurrent: Boolean
        get() = true
}
