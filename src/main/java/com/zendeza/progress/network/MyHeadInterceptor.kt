/*
 * OkHttp interceptor that adds an appId header, plus a token header when UserSp holds login info,
 * then picks where the request goes. A request carrying a urlName header is sent by host and takes
 * only that branch. Otherwise a path starting with diandi-service gets that first segment replaced
 * by a prefix chosen by AppConfig.isDebugMode.
 */
package com.zendeza.progress.network

import com.zendeza.progress.preferences.UserSp

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

class MyHeadInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val serverUrl = request.url()

        val requestBuilder = request.newBuilder()
        // 请求头添加appid
        requestBuilder.header("appId", "YOUR_APP_ID")

        //请求头增加Token
        val user = UserSp.getInstance().loginInfo
        if (user != null) {
            requestBuilder.header("token", user.token)
        }

        //获取自定义请求头
        val urlNames = request.headers("urlName")
        if (urlNames.isNotEmpty()) {
            // The urlName value is only a routing marker read here, so it is dropped before
            // sending.
            requestBuilder.removeHeader("urlName")

            // Only the first urlName value counts: "user" moves the call to the user host and
            // port, and any other value keeps the original host.
            val httpUrl = if ("user" == urlNames[0]) {
                HttpUrl.parse(AppConfig.USER_BASE_URL)
            } else {
                serverUrl
            }

            //重新定义请求地址
            val newBuilder =
                serverUrl.newBuilder().scheme("https").host(httpUrl!!.host()).port(httpUrl.port())
            val newRequest = requestBuilder.url(newBuilder.build()).build()

            return chain.proceed(newRequest)
        }

        //处理diandi-service服务参数
        val pathSegments = serverUrl.pathSegments()
        if (pathSegments.isNotEmpty() && "diandi-service" == pathSegments[0]
        ) {
            var prefix = AppConfig.APP_API_V1
            if (!AppConfig.isDebugMode) {
                prefix = "/diandi-service-pro/"
            }
            val sb = StringBuilder(prefix)
            for (i in 1 until pathSegments.size) {
                sb.append(pathSegments[i]).append("/")
            }
            //重新定义请求地址
            val newRequest =
                requestBuilder.url(
                    serverUrl.newBuilder().encodedPath(sb.toString()).build()
                ).build()

            return chain.proceed(newRequest)
        }

        return chain.proceed(requestBuilder.build())
    }

}
