/*
 * Builds Retrofit service proxies: subclasses customise the OkHttp and Retrofit builders, and
 * getApi assembles them around a base URL.
 */
package com.zendeza.base.network

import java.net.Proxy
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import okhttp3.OkHttpClient
import retrofit2.Retrofit

abstract class BaseNetworkApi {

    abstract fun setHttpClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder

    abstract fun setRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder

    private fun getOkHttpClient(): OkHttpClient {
        // The builder is wrapped by RetrofitUrlManager before the subclass hook runs.
        val builder = setHttpClientBuilder(RetrofitUrlManager.getInstance().with(OkHttpClient.Builder()))
        // Set after the hook, so it overrides any proxy a subclass configured.
        builder.proxy(Proxy.NO_PROXY)
        return builder.build()
    }

    fun <T> getApi(serviceClass: Class<T>, baseUrl: String): T {
        // Each call builds a new OkHttpClient and Retrofit instance.
        val retrofit = setRetrofitBuilder(Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(getOkHttpClient()))
            .build()
        return retrofit.create(serviceClass)
    }

}
