/*
 * Gives each repository subclass a Retrofit ApiService, created lazily on first use.
 */
package com.zendeza.progress.base

import com.zendeza.progress.network.ApiService
import com.zendeza.progress.network.RetrofitFactory

abstract class ApiRepository : BaseRepository() {
    val apiService by lazy { RetrofitFactory.instance.createRetrofit(ApiService::class.java) }
}
