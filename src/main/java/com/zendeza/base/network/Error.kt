/*
 * Pairs error codes with user-facing messages; AppException copies both the key and the value from
 * an entry.
 */
package com.zendeza.base.network

enum class Error(val key: Int, val value: String) {
    UNKNOWN(1000, "请求失败，请稍后再试"),
    PARSE_ERROR(1001, "解析错误，请稍后再试"),
    NETWORK_ERROR(1002, "服务器错误，请稍后重试"),
    NETWORK_ERROR_500(500, "服务器500错误，请稍后重试"),
    NETWORK_ERROR_404(404, "服务器404错误，请稍后重试"),
    NETWORK_ERROR_403(403, "服务器403错误，请稍后重试"),
    SSL_ERROR(1004, "证书出错，请稍后再试"),
    TIMEOUT_ERROR(1006, "网络连接超时，请稍后重试");
}
