package com.zendeza.base.mvi

/**
 * 错误异常基类
 * @param code 错误码Code
 * @param message 异常信息
 * @param cause  异常缘由
 */
open class ApiException(
    val code: Int,
    override val message: String? = null,
    override val cause: Throwable? = null
) : Exception(message, cause)
