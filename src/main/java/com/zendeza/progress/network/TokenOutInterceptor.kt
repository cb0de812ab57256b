package com.zendeza.progress.network

import com.zendeza.progress.common.EventMessage
import com.zendeza.progress.preferences.UserSp
import okhttp3.Interceptor
import okhttp3.Response
import org.greenrobot.eventbus.EventBus

/**
 * The server answers HTTP 401 when the login token is no longer valid: the stored login is then
 * dropped (as a logout does) and screens are told, so the user signs in again.
 */
class TokenOutInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code() == 401 && UserSp.getInstance().loginInfo != null) {
            UserSp.getInstance().loginOut()
            EventBus.getDefault().post(EventMessage("EVENT_REFRESH_LOGIN_OUT", true))
        }
        return response
    }
}
