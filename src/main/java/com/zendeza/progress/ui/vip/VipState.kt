/*
 * Defines the closed set of results the VIP screen can receive, each wrapping one response bean:
 * product info, an Alipay or WeChat order, a redeem-code check result, or an activated code.
 */
package com.zendeza.progress.ui.vip

import com.zendeza.base.mvi.IState
import com.zendeza.progress.bean.MyVipInfoBean
import com.zendeza.progress.bean.ProInfoBean
import com.zendeza.progress.bean.RedemptionCodeBean
import com.zendeza.progress.ui.vip.pay.AliPayOrderBean
import com.zendeza.progress.ui.vip.pay.WxCreateOrderBean

sealed interface VipState : IState {
    data class VipProductInfoState(val info: ProInfoBean) : VipState

    data class AliPayState(val order: AliPayOrderBean) : VipState

    data class WechatPayState(val order: WxCreateOrderBean) : VipState

    data class CheckRedeemCodeState(val info: MyVipInfoBean) : VipState

    data class ActivateRedeemCodeState(val code: RedemptionCodeBean) : VipState
}
