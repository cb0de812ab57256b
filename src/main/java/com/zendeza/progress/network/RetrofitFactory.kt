package com.zendeza.progress.network

import retrofit2.u1427_2

import u2bfu2c9.uff9e_2

import u2c6u674.u2c8_2

class RetrofitFactory private constructor() {
    /**
     * Reassigning this later does not reach retrofit, which took the first client at construction.
     */
    var client = uff9e_2.u2bc()
        .ʻ(MyHeadInterceptor())
        .ʻ(LogInterceptor())
        .ʻ(TokenOutInterceptor())
        .ʾ()
    private val retrofit = u1427_2.u2bc()
        .ʽ("https://www.app.example/")
        .ʼ(u2c6u1427.u2bb.ˆ())
        .ʻ(u2c8_2.ʾ())
        .ˉ(client)
        .ʿ()

    companion object {
        // Built once on first access; the private constructor allows no other instance.
        val instance: RetrofitFactory by lazy { RetrofitFactory() }
    }

    fun <T> createRetrofit(clazz: Class<T>): T {
        return retrofit.ʼ(clazz)
    }
}
