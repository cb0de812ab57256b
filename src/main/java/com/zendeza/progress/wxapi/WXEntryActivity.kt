/*
 * Receives WeChat SDK callbacks: the shared App.wxApi parses the launching or redelivered intent
 * and calls back onReq or onResp on this activity. Only responses of type 2 or 1 close the
 * activity; any other type leaves it open.
 */
package com.zendeza.progress.wxapi

import android.content.Intent

import com.blankj.utilcode.util.LogUtils
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.zendeza.progress.base.App
import com.zendeza.progress.base.ViewBindingActivity
import com.zendeza.progress.databinding.ActivityWxentryBinding

class WXEntryActivity : ViewBindingActivity<ActivityWxentryBinding>(), IWXAPIEventHandler {


    override fun initView() {
        App.wxApi.handleIntent(intent, this)
    }

    override fun listener() {

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replacing the stored intent keeps getIntent in step with the latest delivery, which is
        // the same intent passed to handleIntent below.
        setIntent(intent)
        App.wxApi.handleIntent(intent, this)
    }

    override fun onReq(baseReq: BaseReq) {
        LogUtils.d("baseReq:" + baseReq.openId)
    }

    override fun onResp(baseResp: BaseResp) {
        // 2: message sent to WeChat, 1: auth response
        if (baseResp.type == 2) {
            finish()
        } else if (baseResp.type == 1) {
            LogUtils.d("返回授权" + baseResp.errCode)
            // The cast to SendAuth.Resp relies on type 1 being an auth response, and the log
            // records only whether a code arrived.
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                // the auth code is a credential and is not written to the log
                LogUtils.d("返回Code：" + ((baseResp as SendAuth.Resp).code != null))
            }
            finish()
        }
    }

}
