// Stand-in for the Aliyun drive open SDK (com.alicloud.databox.opensdk), which no registry serves:
// registers receivers for the AliyunpanAction notices and sends them.
package com.alicloud.databox.opensdk

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat

object AliyunpanBroadcastHelper {
    @JvmStatic
    fun registerReceiver(context: Context, receiver: BroadcastReceiver) {
        val filter = IntentFilter()
        AliyunpanAction.values().forEach { filter.addAction(it.name) }
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    @JvmStatic
    fun unregisterReceiver(context: Context, receiver: BroadcastReceiver) {
        context.unregisterReceiver(receiver)
    }

    internal fun sendAction(context: Context, action: AliyunpanAction, message: String = "") {
        context.sendBroadcast(
            Intent(action.name).setPackage(context.packageName).putExtra("message", message)
        )
    }
}
