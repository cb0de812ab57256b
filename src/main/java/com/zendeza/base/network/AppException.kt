/*
 * Exception carrying an error code, a user-facing message and a log text, built from raw values or
 * copied from an Error entry.
 */
package com.zendeza.base.network

class AppException : Exception {
    var errCode: Int = 0

    var errorMsg: String = ""
    var errorLog: String? = null
    var throwable: Throwable? = null

    constructor(errCode: Int, error: String?, errorLog: String? = "", throwable: Throwable? = null) : super(error) {
        this.errorMsg = error ?: "请求失败，请稍后再试"
        this.errCode = errCode
        // The default "" is kept as is; only an explicit null makes the log copy the message.
        this.errorLog = errorLog ?: this.errorMsg
        this.throwable = throwable
    }

    constructor(error: Error, e: Throwable?) : super() {
        errCode = error.key
        errorMsg = error.value
        errorLog = e?.message
        throwable = e
    }
}
