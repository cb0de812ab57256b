// Stand-in for RetrofitUrlManager (me.jessyan.retrofiturlmanager), which no registry serves: with
// adds an interceptor that sends a request whose "Domain-Name" header names a domain put here to
// that domain's scheme, host and port.
package me.jessyan.retrofiturlmanager

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import java.util.concurrent.ConcurrentHashMap

class RetrofitUrlManager private constructor() {

    private val domains = ConcurrentHashMap<String, HttpUrl>()

    private val interceptor = Interceptor { chain ->
        val request = chain.request()
        val name = request.header(DOMAIN_NAME)
        val domain = name?.let { domains[it] }
        if (name == null) {
            chain.proceed(request)
        } else {
            val builder = request.newBuilder().removeHeader(DOMAIN_NAME)
            if (domain != null) {
                builder.url(request.url().newBuilder()
                    .scheme(domain.scheme()).host(domain.host()).port(domain.port()).build())
            }
            chain.proceed(builder.build())
        }
    }

    fun with(builder: OkHttpClient.Builder): OkHttpClient.Builder = builder.addInterceptor(interceptor)

    fun putDomain(domainName: String, domainUrl: String) {
        domains[domainName] = HttpUrl.get(domainUrl)
    }

    companion object {
        const val DOMAIN_NAME = "Domain-Name"

        private val INSTANCE = RetrofitUrlManager()

        @JvmStatic
        fun getInstance(): RetrofitUrlManager = INSTANCE
    }
}
