/*
 * Receives WeChat pay results through the shared App.wxApi and forwards them over the default
 * EventBus. Both onCreate and onNewIntent hand the intent to handleIntent, which calls onResp. For
 * type 5, the errCode is posted in an EventMessage tagged EVENT_WXPAY_CODE and the activity
 * finishes.
 */
package com.zendeza.progress.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.blankj.utilcode.util.LogUtils
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.zendeza.progress.base.App
import com.zendeza.progress.common.EventMessage

import org.greenrobot.eventbus.EventBus

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    private var api: IWXAPI? = null

    companion object {
        private const val TAG = "WXPayEntryActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = App.wxApi
        api!!.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        api?.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {

    }

    override fun onResp(resp: BaseResp) {
        LogUtils.d( "支付结束, errCode = " + resp.errCode)
        // 5: pay response
        if (resp.type == 5) {
            EventBus.getDefault().post(EventMessage("EVENT_WXPAY_CODE", resp.errCode))
            // Other response types are logged but leave the activity open.
            finish()
        }
    }
}
