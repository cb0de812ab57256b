package com.zendeza.progress.network

import com.blankj.utilcode.util.LogUtils
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs each request as it is finally sent (after MyHeadInterceptor's rewriting) with its status
 * and time taken. Bodies are not read, so they still reach the converter whole.
 */
class LogInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val start = System.currentTimeMillis()
        val response = chain.proceed(request)
        LogUtils.d("${request.method()} ${request.url()} -> ${response.code()} (${System.currentTimeMillis() - start} ms)")
        return response
    }
}
