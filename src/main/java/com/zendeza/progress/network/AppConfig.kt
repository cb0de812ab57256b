/*
 * Holds the API path prefixes and the app and user base URLs, each picking a test or production
 * host by isDebugMode.
 */
package com.zendeza.progress.network

import com.zendeza.progress.preferences.UserSp

object AppConfig {
    //App的API前缀
    const val APP_API_V1 = "/diandi-service/"

    //用户模块的API前缀
    const val USER_API_V1 = "/user/api/v1/"

    fun setDebugMode(value: Boolean) {
        UserSp.getInstance().isDebugMode = value
    }

    /**
     * As written this returns false, so both base URLs resolve to their production hosts.
     */
    val isDebugMode: Boolean
        get() {
            return false
        }


    val BASE_URL: String
        get() {
            if (isDebugMode) return "https://test.app-backend.example"
            return "https://www.app-backend.example"
        }

    val USER_BASE_URL: String
        get() {
            if (isDebugMode) return "https://test.app-backend.example"

            return "https://api.user-backend.example"
        }
}
