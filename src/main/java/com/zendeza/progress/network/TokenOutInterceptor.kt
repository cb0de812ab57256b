package com.zendeza.progress.network

import com.google.gson.Gson
import com.zendeza.base.network.HttpResponse
import com.zendeza.base.network.isStatusSuccessful
import com.zendeza.progress.common.EventMessage
import com.zendeza.progress.preferences.UserSp
import com.zendeza.progress.utilities.showShort
import okhttp3.Interceptor
import okhttp3.Response
import org.greenrobot.eventbus.EventBus

/**
 * The server answers HTTP 401 when the login token is no longer valid: the stored login is then
 * dropped (as a logout does) and screens are told, so the user signs in again. A request sent with
 * the header showErrorToast: true shows the server's message when its answer is an error.
 */
class TokenOutInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code() == 401 && UserSp.getInstance().loginInfo != null) {
            UserSp.getInstance().loginOut()
            EventBus.getDefault().post(EventMessage("EVENT_REFRESH_LOGIN_OUT", true))
        }
        if (chain.request().header("showErrorToast") == "true") {
            // peekBody leaves the body whole for the converter; a body that is no answer shows nothing
            val answer = runCatching { Gson().fromJson(response.peekBody(Long.MAX_VALUE).string(), HttpResponse::class.java) }.getOrNull()
            if (answer != null && !answer.isStatusSuccessful()) answer.message?.let { showShort(it) }
        }
        return response
    }
}
