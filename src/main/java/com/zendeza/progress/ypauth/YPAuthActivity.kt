/*
 * Starts a token fetch on the shared AliyunpanClient as soon as the activity is created, passing
 * this activity; if the client is null, nothing happens.
 */
package com.zendeza.progress.ypauth

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.alicloud.databox.opensdk.AliyunpanClient
import com.zendeza.progress.base.App

class YPAuthActivity: AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val aliyunpanClient: AliyunpanClient? = App.aliyunpanClient
        aliyunpanClient?.fetchToken(this)
    }
}
