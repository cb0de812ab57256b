package com.zendeza.progress.network

import com.zendeza.progress.base.ApiRepository

private object AppApiRepository : ApiRepository()

/** The ApiRepository member for callers that hold no repository of their own. */
val apiService: ApiService
    @JvmName("apiService") get() = AppApiRepository.apiService

fun getApiService(): ApiService = apiService
