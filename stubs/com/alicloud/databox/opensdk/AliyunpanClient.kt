// Stand-in for the Aliyun drive open SDK (com.alicloud.databox.opensdk), which no registry serves.
// Sign-in is a sign-in service and is not rebuilt: it succeeds plainly.
package com.alicloud.databox.opensdk

import android.content.Context

class AliyunpanClient private constructor(val config: AliyunpanClientConfig) {
    private val sp = config.context.getSharedPreferences("aliyunpan_stand_in", Context.MODE_PRIVATE)

    val isAuthorized: Boolean get() = sp.getBoolean(KEY_AUTHORIZED, false)

    /** Finishes a sign-in started by oauth (the app's YPAuthActivity calls it on return). */
    fun fetchToken(context: Context) {
        sp.edit().putBoolean(KEY_AUTHORIZED, true).apply()
        AliyunpanBroadcastHelper.sendAction(context, AliyunpanAction.NOTIFY_LOGIN_SUCCESS)
    }

    fun clearOauth() {
        sp.edit().putBoolean(KEY_AUTHORIZED, false).apply()
        AliyunpanBroadcastHelper.sendAction(config.context, AliyunpanAction.NOTIFY_LOGOUT)
    }

    companion object {
        private const val KEY_AUTHORIZED = "authorized"

        @JvmStatic
        fun init(config: AliyunpanClientConfig) = AliyunpanClient(config)
    }
}
