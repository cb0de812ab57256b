/*
 * Models the server's envelope of code, message and data, and treats code 200 or 0 as success. The
 * data accessors call check first, so a failed status throws ApiException with the server message,
 * and data also throws when the payload is null. The top-level helpers test for success and return
 * the data, null or a default without throwing.
 */
package com.zendeza.base.network

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * description ：已经包含类型校验的接口返回泛型类
 * 200或0：成功，与具体业务无关
 */
@Keep
data class HttpResponse<out T>(
    val code: Int,
    val message: String?,
    @SerializedName("data") internal val result: T?
) {
    /**
     * This property has no backing field, so Gson maps only result, under "data".
     */
    @get:SerializedName("value")
    val data: T
        get() {
            check()
            return result ?: throw ApiException(code, "服务器返回数据为空", null)
        }

    fun getDataOrNull(): T? {
        check()
        return result
    }
}

internal fun <T> HttpResponse<T>?.check(): HttpResponse<T> {
    if (this == null) {
        throw IllegalArgumentException("HttpResponse == null")
    } else if (!isStatusSuccessful()) {
        throw ApiException(code, message ?: "请求失败", null)
    }
    return this
}

fun <T> HttpResponse<T>?.isStatusSuccessful() = this != null && (code == 200 || code == 0)

/**
 * 如果成功，该值不为空，否则为空
 */
fun <T> HttpResponse<T>?.isSuccessful() = this != null && (code == 200 || code == 0) && result != null

/** isSuccessful() read as a property, or with the response passed in. */
val <T> HttpResponse<T>?.isSuccessful: Boolean
    @JvmName("isSuccessfulProperty") get() = isSuccessful()

@JvmName("isSuccessfulOf")
fun <T> isSuccessful(response: HttpResponse<T>?) = response.isSuccessful()

fun <T> HttpResponse<T>?.getDataOrNull(): T? {
    // isSuccessful already requires a non-null result, so data cannot throw here.
    return if (this.isSuccessful()) this!!.data else null
}

fun <T> HttpResponse<T>?.getDataOrDefault(default: T): T {
    return if (this.isSuccessful()) this!!.data else default
}
