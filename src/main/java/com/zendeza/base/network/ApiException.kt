/*
 * Exception for a failed API status code; a null or empty message falls back to the code's digits.
 */
package com.zendeza.base.network

/**
 * description ：接口返回异常
 */
class ApiException(val code: Int, message: String? = "", override val cause: Throwable? = null) : Exception(message.ifNullOrEmpty {
    /**
     * For example, code -1 with no message gives an empty message.
     */
    if (code == -1){
        null
    }else{
        code.toString()
    }
} ?: "",cause)

fun String?.ifNullOrEmpty(block: () -> String?): String? =
    if (this == null || isEmpty()) block() else this
