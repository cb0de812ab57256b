/*
 * Wraps a typed payload with a status code, which defaults to zero, and an optional message.
 */
package com.zendeza.progress.base

class BaseResponse<T> {
    var code: Int = 0
    var msg: String? = null
    var data: T? = null
}
