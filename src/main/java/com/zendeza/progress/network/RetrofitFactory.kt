/*
 * A lazily created singleton builds one OkHttpClient with header, logging and token interceptors.
 * It builds one Retrofit on top of that client, using Gson conversion and RxJava2 call adapters,
 * and createRetrofit makes service implementations from this shared Retrofit.
 */
package com.zendeza.progress.network

import retrofit2.Retrofit

import okhttp3.OkHttpClient

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

class RetrofitFactory private constructor() {
    /**
     * OkHttp runs application interceptors in the order they were added, so the header interceptor
     * sees each request before logging does.
     */
    var client = OkHttpClient.Builder()
        .addInterceptor(MyHeadInterceptor())
        .addInterceptor(LogInterceptor())
        .addInterceptor(TokenOutInterceptor())
        .build()
    private val retrofit = Retrofit.Builder()
        .baseUrl("https://www.app.example/")
        .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .client(client)
        .build()

    companion object {
        val instance: RetrofitFactory by lazy { RetrofitFactory() }
    }

    fun <T> createRetrofit(clazz: Class<T>): T {
        return retrofit.create(clazz)
    }
}
